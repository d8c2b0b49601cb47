package com.amazon.aps.ads;

import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.OnPaidEventListener;
import com.google.android.gms.ads.admanager.AdManagerAdView;
import com.optimobi.ads.admanager.log.AdLog;

import app.ads.params.AdPaidInfo;
import app.ads6.AdPaidInfoFactory;
import app.ads6.BannerAdWrapper;

/** The app's paid-event listener that BannerLoadTask sets on a banner view: hands AdMob's paid value to the wrapper. */
public final class a_2 implements OnPaidEventListener {
    public final BannerAdWrapper banner;
    public final AdManagerAdView adView;

    public a_2(BannerAdWrapper banner, AdManagerAdView adView) {
        this.banner = banner;
        this.adView = adView;
    }

    @Override
    public void onPaidEvent(AdValue adValue) {
        AdLog.d("third", "The ad was onPaidEvent.");
        AdPaidInfo info = AdPaidInfoFactory.create(5, adValue);
        banner.onPaid(info);
        banner.reportPaid(info);
    }
}
