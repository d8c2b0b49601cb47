// Stand-in for Amazon's DTBAdMRAIDController (the Amazon ads SDK is not served): the SDK never creates one here.
package com.amazon.device.ads;

public abstract class DTBAdMRAIDController {
    /** Shrunk posted step that runs a script in the ad; no ad runs here. */
    public static void b(DTBAdMRAIDController owner, String script) {
    }
}
