// Stand-in for the error text helper of the Optimobi ad mediation SDK (the ad mediation SDK is not served here).
package com.optimobi.ads.admanager.log;

import android.util.Log;

public final class ThrowableLogHelper {
    private ThrowableLogHelper() {
    }

    /** The throwable with its stack trace, as text. */
    public static String exception(Throwable throwable) {
        return Log.getStackTraceString(throwable);
    }
}
