// Stand-in for TradPlus's BaseHttpRequest (the TradPlus SDK is not served): no TradPlus request is ever sent here.
package com.tradplus.ads.base.network;

public class BaseHttpRequest {
    private boolean cancelled;

    /** Shrunk posted step of a request: the stand-in sends nothing, so the request just ends. */
    public static void a(BaseHttpRequest request) {
        request.cancelled = true;
    }
}
