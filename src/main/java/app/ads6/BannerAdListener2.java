/*
 * Turns the banner view's AdListener events into BannerAdWrapper calls, logging each with the ad
 * unit id. Load success, close and click (arriving as onAdOpened) map straight onto
 * callLoadSuccess, callAdClose and callAdClick. A load failure is reported as type -1001 with the
 * SDK error code.
 */
package app.ads6;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;
import com.optimobi.ads.admanager.log.AdLog;

import c5.LogUtils;

public final class BannerAdListener2 extends AdListener {
    public final BannerAdWrapper banner;
    public final String adUnitId;

    public BannerAdListener2(BannerAdWrapper banner, String adId) {
        this.banner = banner;
        this.adUnitId = adId;
    }

    @Override
    public final void onAdClosed() {
        LogUtils.appendAndLog(new StringBuilder("[A4G] [Banner] 关闭，adId："), adUnitId, "third");
        banner.callAdClose();
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError loadAdError) {
        AdLog.d("third", "[A4G] [Banner] 加载失败，adId：" + adUnitId + " code：" + loadAdError.getCode() + " message：" + loadAdError.toString());
        int errorCode = loadAdError.getCode();
        String detailMsg = "AdMob no msg, BannerAd Load Fail, errorMsg = " + loadAdError.toString();
        banner.callLoadError(-1001, errorCode, detailMsg);
    }

    @Override
    public final void onAdImpression() {
        // BannerLoadTask resets shown on every load. An impression that arrives before showAd
        // therefore only sets impressionPending, and showAd reports the success later. Example:
        // load, impression, showAd gives one callShowSuccess, made by showAd.
        if(banner.shown){
            AdLog.d("third", "[A4G] [Banner] show成功，adId：" + adUnitId);
            banner.callShowSuccess();
        } else {
            banner.impressionPending = true;
        }
    }

    @Override
    public final void onAdLoaded() {
        LogUtils.appendAndLog(new StringBuilder("[A4G] [Banner] 加载成功，adId："), adUnitId, "third");
        banner.callLoadSuccess();
    }

    @Override
    public final void onAdOpened() {
        LogUtils.appendAndLog(new StringBuilder("[A4G] [Banner] 点击，adId："), adUnitId, "third");
        banner.callAdClick();
    }
}
