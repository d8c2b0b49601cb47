// Stand-in for Google Mobile Ads' AdManagerInterstitialAdLoadCallback (not served): the outcome of an interstitial load.
package com.google.android.gms.ads.admanager;

import com.google.android.gms.ads.LoadAdError;

public abstract class AdManagerInterstitialAdLoadCallback {
    public void onAdFailedToLoad(LoadAdError error) {
    }

    public void onAdLoaded(AdManagerInterstitialAd ad) {
    }
}
