// Stand-in for Google Mobile Ads' NativeAd (not served): no native ad ever loads here.
package com.google.android.gms.ads.nativead;

public abstract class NativeAd {
    public interface OnNativeAdLoadedListener {
        void onNativeAdLoaded(NativeAd ad);
    }
}
