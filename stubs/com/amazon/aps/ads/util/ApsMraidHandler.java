// Stand-in for Amazon APS's ApsMraidHandler (the APS SDK is not served): no MRAID ad runs here.
package com.amazon.aps.ads.util;

public abstract class ApsMraidHandler {
    /** Shrunk step run when the custom close button changes; no ad is shown, so nothing changes. */
    public static void e(ApsMraidHandler handler) {
    }
}
