// Stand-in for Amazon's DTBMetricsProcessor (the Amazon ads SDK is not served): the SDK records no metrics here.
package com.amazon.device.ads;

import java.util.List;

public abstract class DTBMetricsProcessor {
    /** Shrunk posted steps of the SDK; it never creates a processor here. */
    public static void a(DTBMetricsProcessor owner, List<?> metrics) {
    }

    public static void b(DTBMetricsProcessor owner) {
    }
}
