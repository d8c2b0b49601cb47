/*
 * Receives the outcome of one app-open ad load for a fixed ad unit id and reports it to the
 * AppOpenAdWrapper. A failure is reported as type -1001 with the SDK error code. On success the ad
 * is set to immersive mode, stored in the wrapper and given listeners before the wrapper hears of
 * it.
 */
package app.ads6;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.optimobi.ads.admanager.log.AdLog;

import app.dispatch.CallbackDispatcherC;
import c5.LogUtils;

public final class AppOpenLoadCallback extends AppOpenAd.AppOpenAdLoadCallback {
    public final AppOpenAdWrapper wrapper;

    public final String adUnitId;

    public AppOpenLoadCallback(AppOpenAdWrapper appOpenAdWrapper, String adId) {
        this.wrapper = appOpenAdWrapper;
        this.adUnitId = adId;
    }

    @Override
    public final void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
        super.onAdFailedToLoad(loadAdError);
        // The detail text is prefixed here, so load errors read "AdMob no msg,  onAdFailedToLoad
        // errorMsg = " followed by the error.
        String detailMsg = "AdMob no msg,  onAdFailedToLoad errorMsg = " + loadAdError.toString();
        AdLog.d("third", "[A4G] [开屏] 加载失败，adId：" + adUnitId + " code：" + loadAdError.getCode() + " message：" + loadAdError.toString());
        wrapper.callLoadError(-1001, loadAdError.getCode(), detailMsg);
    }

    @Override
    public final void onAdLoaded(@NonNull AppOpenAd appOpenAd) {
        super.onAdLoaded(appOpenAd);
        appOpenAd.setImmersiveMode(true);
        LogUtils.appendAndLog(new StringBuilder("[A4G] [开屏] 加载成功，adId："), adUnitId, "third");
        // The ad is stored and its paid-event and full-screen callbacks are attached before
        // callLoadSuccess. By the time success is reported, wrapper.ad is set and fully wired.
        wrapper.ad = appOpenAd;
        appOpenAd.setOnPaidEventListener(new CallbackDispatcherC(this, 14));
        wrapper.ad.setFullScreenContentCallback(new AppOpenFullScreenCallback(this));
        wrapper.callLoadSuccess();
    }
}
