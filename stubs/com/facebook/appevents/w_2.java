// Stand-in for the Facebook SDK's UserDataStore under its shrunk name (Facebook SDK not served): d tells whether the store is loaded, a.b() loads it, c is its preferences.
package com.facebook.appevents;

import android.app.ActivityThread;
import android.content.Context;
import android.content.SharedPreferences;
import java.util.concurrent.atomic.AtomicBoolean;

public final class w_2 {
    public static final AtomicBoolean d = new AtomicBoolean(false);
    public static final Loader a = new Loader();
    public static SharedPreferences c;

    public static final class Loader {
        public synchronized void b() {
            if (d.get()) return;
            c = ActivityThread.currentApplication()
                    .getSharedPreferences("com.facebook.appevents.SessionInfo.userData", Context.MODE_PRIVATE);
            d.set(true);
        }
    }
}
