// Stand-in for TradPlus's interstitial ad listener (the TradPlus SDK is not served): events of one interstitial.
package com.tradplus.ads.open.interstitial;

import com.tradplus.ads.base.bean.TPAdError;
import com.tradplus.ads.base.bean.TPAdInfo;

public abstract class InterstitialAdListener {
    public void onAdLoaded(TPAdInfo adInfo) {
    }

    public void onAdFailed(TPAdError error) {
    }
}
