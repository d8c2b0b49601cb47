// Stand-in for TradPlus's TPDataManager (the TradPlus SDK is not served): the SDK's own data manager never runs here.
package com.tradplus.ads.base.common;

public final class TPDataManager {
    private int networkType;

    /** Shrunk setter: records the network type the data center reported. */
    public static void a(TPDataManager manager, int networkType) {
        manager.networkType = networkType;
    }
}
