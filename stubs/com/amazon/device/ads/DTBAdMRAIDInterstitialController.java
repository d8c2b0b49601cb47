// Stand-in for Amazon's DTBAdMRAIDInterstitialController (the Amazon ads SDK is not served): the SDK never creates one here, so its steps have nothing to act on.
package com.amazon.device.ads;

public abstract class DTBAdMRAIDInterstitialController {
    /** Shrunk posted steps of the SDK. */
    public static void e(DTBAdMRAIDInterstitialController owner) {
    }

    public static void f(DTBAdMRAIDInterstitialController owner) {
    }
}
