// Stand-in for Amazon's DTBAdRequest (the Amazon ads SDK is not served): the SDK never creates one here, so its steps have nothing to act on.
package com.amazon.device.ads;

public abstract class DTBAdRequest {
    /** Shrunk posted steps of the SDK. */
    public static void a(DTBAdRequest owner) {
    }

    public static void c(DTBAdRequest owner) {
    }
}
