// Stand-in for Firebase Installations (not served, no server here): an installation token made on this device.
package com.google.firebase.installations;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import java.util.UUID;

public class FirebaseInstallations {
    private static final FirebaseInstallations INSTANCE = new FirebaseInstallations();

    String token;

    public static FirebaseInstallations getInstance() {
        return INSTANCE;
    }

    public synchronized Task<String> getToken(boolean forceRefresh) {
        if (token == null || forceRefresh) token = UUID.randomUUID().toString();
        return Tasks.forResult(token);
    }

    /** Shrunk runnable body that refreshes the token in the background. */
    public static void d(FirebaseInstallations installations) {
        installations.getToken(true);
    }
}
