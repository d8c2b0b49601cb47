// Stand-in for Amazon APS's interstitial screen (the APS SDK is not served): never started here.
package com.amazon.aps.ads.activity;

import android.app.Activity;

public class ApsInterstitialActivity extends Activity {
    /** Shrunk posted close step of the screen. */
    public static void b(ApsInterstitialActivity activity) {
        activity.finish();
    }
}
