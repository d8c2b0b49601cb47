// Stand-in for Amazon's DTBMetricsConfiguration (the Amazon ads SDK is not served): the SDK never creates one here, so its steps have nothing to act on.
package com.amazon.device.ads;

public abstract class DTBMetricsConfiguration {
    /** Shrunk posted steps of the SDK. */
    public static void a(DTBMetricsConfiguration owner) {
    }
}
