// Stand-in for TradPlus's GlobalTradPlus (the TradPlus SDK is not served): keeps the current activity for the SDK.
package com.tradplus.ads.base;

import android.content.Context;

public final class GlobalTradPlus {
    private static final GlobalTradPlus INSTANCE = new GlobalTradPlus();

    private Context context;

    public static GlobalTradPlus getInstance() {
        return INSTANCE;
    }

    public void refreshContext(Context context) {
        this.context = context;
    }
}
