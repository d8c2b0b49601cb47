// Stand-in for Firebase Cloud Messaging's service base (its library needs a Firebase project and Google's push service, which can't be had here): the app's service gets the messages and new tokens a caller hands it.
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public abstract class FirebaseMessagingService extends Service {
    /** A message that arrived for the app. */
    public void onMessageReceived(RemoteMessage message) {
    }

    /** The device's token changed. */
    public void onNewToken(String token) {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
