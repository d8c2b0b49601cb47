// Stand-in for TradPlus's splash ad listener (the TradPlus SDK is not served): events of one splash ad.
package com.tradplus.ads.open.splash;

import com.tradplus.ads.base.bean.TPAdError;
import com.tradplus.ads.base.bean.TPAdInfo;

public abstract class SplashAdListener {
    public void onAdLoaded(TPAdInfo adInfo) {
    }

    public void onAdLoadFailed(TPAdError error) {
    }
}
