// Stand-in for TradPlus's PrivacyDataInfo (the TradPlus SDK is not served): the device facts the app reads.
package com.tradplus.ads.base.util;

import android.os.Build;

public final class PrivacyDataInfo {
    private static final PrivacyDataInfo INSTANCE = new PrivacyDataInfo();

    public static PrivacyDataInfo getInstance() {
        return INSTANCE;
    }

    /** The Android API level. */
    public int getOSVersion() {
        return Build.VERSION.SDK_INT;
    }
}
