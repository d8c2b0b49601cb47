// Stand-in for TradPlus's TPDataCenter (the TradPlus SDK is not served): only its network-type callback is used.
package com.tradplus.ads.base.common;

public final class TPDataCenter {
    private TPDataCenter() {
    }

    public interface OnTPNetworkTypeListener {
        void onResult(int networkType);
    }
}
