// Stand-in for Amazon's DTBMRAIDCloseButtonListener (the Amazon ads SDK is not served), which the app implements.
package com.amazon.device.ads;

public interface DTBMRAIDCloseButtonListener {
    void useCustomButtonUpdated();
}
