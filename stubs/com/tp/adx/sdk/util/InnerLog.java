// Stand-in for the TP ADX SDK's InnerLog (not served): writes to Logcat.
package com.tp.adx.sdk.util;

import android.util.Log;

public final class InnerLog {
    private InnerLog() {
    }

    public static void v(String tag, String message) {
        Log.v(tag, message);
    }
}
