// Stand-in for Amazon's interstitial screen (the Amazon ads SDK is not served): never started here.
package com.amazon.device.ads;

import android.app.Activity;

public class DTBInterstitialActivity extends Activity {
    /** Shrunk posted close step of the screen. */
    public static void a(DTBInterstitialActivity activity) {
        activity.finish();
    }
}
