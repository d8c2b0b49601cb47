// Stand-in for TradPlus's CustomLogUtils (the TradPlus SDK is not served): writes SDK log lines to Logcat.
package com.tradplus.ads.common.util;

import android.util.Log;

public final class CustomLogUtils {
    public void log(TradPlusLog kind, String message) {
        Log.d("TradPlus", (kind == null ? "" : kind + ": ") + message);
    }

    public static final class TradPlusLog {
    }
}
