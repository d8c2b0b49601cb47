// Stand-in for TradPlus's AutoLoadManager (the TradPlus SDK is not served): the stand-in loads nothing by itself.
package com.tradplus.ads.mgr.autoload;

public final class AutoLoadManager {
    private static final AutoLoadManager INSTANCE = new AutoLoadManager();

    public static AutoLoadManager getInstance() {
        return INSTANCE;
    }
}
