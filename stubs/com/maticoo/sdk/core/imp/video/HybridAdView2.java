// Stand-in for the hybrid video ad view of the Maticoo SDK (the Maticoo SDK is not served here and never starts).
package com.maticoo.sdk.core.imp.video;

public abstract class HybridAdView2 {
    /** Shrunk supplier step of the view; none is ever made here. */
    public static Object c(HybridAdView2 view) {
        return null;
    }
}
