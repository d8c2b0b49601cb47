/*
 * Receives the outcome of one interstitial load for a fixed ad unit id and reports it to the
 * InterstitialAdWrapper. A failure is reported as type -1001 with the SDK error code. On success
 * the ad is set to immersive mode, stored in the wrapper and wired with a paid-event listener and
 * an InterstitialFullScreenCallback.
 */
package app.ads6;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.admanager.AdManagerInterstitialAd;
import com.google.android.gms.ads.admanager.AdManagerInterstitialAdLoadCallback;
import com.optimobi.ads.admanager.log.AdLog;

import c5.LogUtils;

public final class InterstitialLoadCallback extends AdManagerInterstitialAdLoadCallback {
    public final InterstitialAdWrapper wrapper;

    public final String adUnitId;

    public InterstitialLoadCallback(InterstitialAdWrapper interstitialAdWrapper, String adId) {
        this.wrapper = interstitialAdWrapper;
        this.adUnitId = adId;
    }

    @Override
    public final void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
        super.onAdFailedToLoad(loadAdError);
        // Unlike the app-open and banner paths, the detail message is only the error's text, with
        // no prefix.
        String detailMsg = loadAdError.toString();
        AdLog.d("third", "[A4G] [插页] 加载失败，adId：" + adUnitId + " code：" + loadAdError.getCode() + " message：" + loadAdError.toString());
        wrapper.callLoadError(-1001, loadAdError.getCode(), detailMsg);
    }

    @Override
    public final void onAdLoaded(@NonNull AdManagerInterstitialAd adManagerInterstitialAd) {
        super.onAdLoaded(adManagerInterstitialAd);
        adManagerInterstitialAd.setImmersiveMode(true);
        LogUtils.appendAndLog(new StringBuilder("[A4G] [插页] 加载成功，adId："), adUnitId, "third");
        // The ad is stored and its callbacks attached before callLoadSuccess, so the wrapper
        // already holds a wired ad when success is reported.
        wrapper.interstitialAd = adManagerInterstitialAd;
        adManagerInterstitialAd.setOnPaidEventListener(new com.amazon.aps.ads.b_2(6, this, adManagerInterstitialAd));
        adManagerInterstitialAd.setFullScreenContentCallback(new InterstitialFullScreenCallback(this));
        wrapper.callLoadSuccess();
    }
}
