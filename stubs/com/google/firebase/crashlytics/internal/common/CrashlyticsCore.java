// Stand-in for Crashlytics' core (not served): the shrunk lambda bodies that the app's merged dispatchers call, handing on to the FirebaseCrashlytics stand-in.
package com.google.firebase.crashlytics.internal.common;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.firebase.crashlytics.internal.settings.SettingsProvider;
import java.util.Map;

public class CrashlyticsCore {
    /** Records a non-fatal throwable. */
    public static void c(CrashlyticsCore core, Throwable throwable) {
        if (throwable != null) FirebaseCrashlytics.getInstance().recordException(throwable);
    }

    /** Adds a log line. */
    public static void d(CrashlyticsCore core, String message) {
        FirebaseCrashlytics.getInstance().log(message);
    }

    /** Runs the collection with the given settings: nothing is sent anywhere here. */
    public static void f(CrashlyticsCore core, SettingsProvider settings) {
    }

    /** Sets custom keys. */
    public static void i(CrashlyticsCore core, Map<?, ?> keys) {
        if (keys == null) return;
        for (Map.Entry<?, ?> e : keys.entrySet()) {
            FirebaseCrashlytics.getInstance().setCustomKey(String.valueOf(e.getKey()), String.valueOf(e.getValue()));
        }
    }
}
