// Stand-in for the ad log of the Optimobi ad mediation SDK (the ad mediation SDK is not served here).
package com.optimobi.ads.admanager.log;

import android.util.Log;

public final class AdLog {
    private AdLog() {
    }

    public static void d(String tag, String message) {
        Log.d(tag == null ? "AdLog" : tag, String.valueOf(message));
    }
}
