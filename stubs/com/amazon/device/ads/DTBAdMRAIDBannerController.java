// Stand-in for Amazon's DTBAdMRAIDBannerController (the Amazon ads SDK is not served): the SDK never creates one here, so its steps have nothing to act on.
package com.amazon.device.ads;

import android.view.View;

public abstract class DTBAdMRAIDBannerController {
    /** Shrunk posted steps of the SDK. */
    public static void i(DTBAdMRAIDBannerController owner) {
    }

    public static void j(DTBAdMRAIDBannerController owner) {
    }

    public static void k(DTBAdMRAIDBannerController owner) {
    }

    public static void p(DTBAdMRAIDBannerController owner) {
    }

    public static void q(DTBAdMRAIDBannerController owner, View view) {
    }
}
