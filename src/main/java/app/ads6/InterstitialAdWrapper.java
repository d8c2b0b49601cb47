/*
 * Wraps an Ad Manager interstitial behind the interstitial base class. loadAd records the ad unit
 * id and posts a load task to ThreadHelper. When a load succeeds, InterstitialLoadCallback stores
 * the ad in interstitialAd. showAd shows it only when both the ad and an Activity are present, and
 * releaseAd clears it.
 */
package app.ads6;

import android.app.Activity;

import com.google.android.gms.ads.admanager.AdManagerInterstitialAd;
import com.optimobi.ads.optActualAd.impl.AdConfig;
import com.optimobi.ads.optActualAd.impl.BaseInterstitialAd;

import c5.LogUtils;
import ads.AdCallback;
import jn.ThreadHelper;

import java.util.Map;

public final class InterstitialAdWrapper extends BaseInterstitialAd<AdManagerInterstitialAd> {
    /**
     * The class's simple name, which InterstitialFullScreenCallback puts at the front of
     * show-error messages.
     */
    public final String logTag = InterstitialAdWrapper.class.getSimpleName();

    public String adUnitId = "";
    public AdManagerInterstitialAd interstitialAd;

    public InterstitialAdWrapper(AdConfig config) {
        super(config);
    }

    @Override
    public final boolean showAd(Activity activity) {
        LogUtils.appendAndLog(new StringBuilder("[A4G] [插页] 开始调用show，adId："), adUnitId, "third");
        // Returns false before any successful load or after releaseAd. Show results arrive through
        // InterstitialFullScreenCallback.
        if (interstitialAd != null && activity != null) {
            LogUtils.appendAndLog(new StringBuilder("[A4G] [插页] 开始show，adId："), adUnitId, "third");
            interstitialAd.show(activity);
            return true;
        }
        return false;
    }

    @Override
    public final void loadAd(String adId, Map<String, Object> params) {
        adUnitId = adId;
        // The id is stored first, so logs and callbacks use the id of the latest request.
        ThreadHelper.getInstance().post(new com.google.android.exoplayer2.video.c_2(6, this, adId));
    }

    @Override
    public final void releaseAd() {
        // Once cleared, showAd returns false until a new load fills interstitialAd.
        if (interstitialAd != null) {
            interstitialAd = null;
        }
    }

    @Override
    public final void loadAdWithCallback(String adId, AdCallback callback) {

    }
}
