// Stand-in for Firebase Cloud Messaging (its library needs a Firebase project and Google's push service, which can't be had here): hands out a token made on this device and delivers to its listeners the messages a caller sends it.
package com.google.firebase.messaging;

import com.google.android.gms.cloudmessaging.CloudMessage;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class FirebaseMessaging {
    private static final FirebaseMessaging INSTANCE = new FirebaseMessaging();

    String token;
    final List<CloudMessage> delivered = new ArrayList<>();

    public static FirebaseMessaging getInstance() {
        return INSTANCE;
    }

    synchronized String currentToken() {
        if (token == null) token = UUID.randomUUID().toString();
        return token;
    }

    /** Shrunk new-token listener body: keeps the token the instance id hands over. */
    public static void d(FirebaseMessaging messaging, String newToken) {
        synchronized (messaging) {
            messaging.token = newToken;
        }
    }

    /** The device's token (made on first use). */
    public Task<String> getToken() {
        TaskCompletionSource<String> result = new TaskCompletionSource<>();
        f(this, result);
        return result.getTask();
    }

    /** Shrunk deleteToken body: forgets the token, the next request makes a new one. */
    public static void e(FirebaseMessaging messaging, TaskCompletionSource<Void> result) {
        synchronized (messaging) {
            messaging.token = null;
        }
        result.trySetResult(null);
    }

    /** Shrunk getToken body. */
    @SuppressWarnings("unchecked")
    public static void f(FirebaseMessaging messaging, TaskCompletionSource<?> result) {
        ((TaskCompletionSource<String>) result).trySetResult(messaging.currentToken());
    }

    /** Shrunk body that takes a message that arrived for the app. */
    public static void j(FirebaseMessaging messaging, CloudMessage message) {
        synchronized (messaging) {
            messaging.delivered.add(message);
        }
    }
}
