/*
 * Forwards each full-screen event of a loaded interstitial to its InterstitialAdWrapper, logging
 * it with the ad unit id first. The wrapper is reached through the InterstitialLoadCallback that
 * created this callback. Click, dismissal, show success and show failure map one-to-one onto
 * callAdClick, callAdClose, callShowSuccess and callShowError.
 */
package app.ads6;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.optimobi.ads.admanager.log.AdLog;

import c5.LogUtils;

public final class InterstitialFullScreenCallback extends FullScreenContentCallback {
    public final InterstitialLoadCallback loadCallback;

    public InterstitialFullScreenCallback(InterstitialLoadCallback interstitialLoadCallback) {
        this.loadCallback = interstitialLoadCallback;
    }

    @Override
    public final void onAdClicked() {
        super.onAdClicked();
        LogUtils.appendAndLog(new StringBuilder("[A4G] [插页] 点击，adId："), loadCallback.adUnitId, "third");
        loadCallback.wrapper.callAdClick();
    }

    @Override
    public final void onAdDismissedFullScreenContent() {
        LogUtils.appendAndLog(new StringBuilder("[A4G] [插页] 关闭，adId："), loadCallback.adUnitId, "third");
        loadCallback.wrapper.callAdClose();
    }

    @Override
    public final void onAdFailedToShowFullScreenContent(AdError adError) {
        AdLog.d("third", "[A4G] [插页] show失败，adId：" + loadCallback.adUnitId + " code：" + adError.getCode() + " message：" + adError.toString());
        // Reports fixed type -4001 with the SDK error code. The message reads like
        // "InterstitialAdWrapper | adId = X | " followed by the error text.
        loadCallback.wrapper.callShowError(-4001,
                adError.getCode(),
                loadCallback.wrapper.logTag + " | adId = " + loadCallback.adUnitId + " | " + adError.toString());
    }

    @Override
    public final void onAdShowedFullScreenContent() {
        LogUtils.appendAndLog(new StringBuilder("[A4G] [插页] show成功，adId："), loadCallback.adUnitId, "third");
        loadCallback.wrapper.callShowSuccess();
    }
}
