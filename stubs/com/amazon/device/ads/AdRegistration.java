// Stand-in for Amazon's AdRegistration (the Amazon ads SDK is not served): the SDK is never registered here.
package com.amazon.device.ads;

public final class AdRegistration {
    private AdRegistration() {
    }
}
