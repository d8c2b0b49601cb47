// Stand-in for a shrunk native-ad-loaded callback that the release build left under the Facebook package (the ad SDKs are not served): no native ad ever loads, so it is never called; it keeps its loader and ad id.
package com.facebook.login;

import com.google.android.gms.ads.nativead.NativeAd;

public final class k_2 implements NativeAd.OnNativeAdLoadedListener {
    public final Object loader;
    public final String adId;

    public k_2(Object loader, String adId) {
        this.loader = loader;
        this.adId = adId;
    }

    @Override
    public void onNativeAdLoaded(NativeAd nativeAd) {
    }
}
