// Stand-in for TradPlus's TPInterstitial (the TradPlus SDK is not served): every load reports no fill.
package com.tradplus.ads.open.interstitial;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.tradplus.ads.base.bean.TPAdError;
import com.tradplus.ads.open.LoadAdEveryLayerListener;

import java.util.Map;

/**
 * Every loadAd posts a no-fill failure to the main thread and showAd does nothing, unlike
 * TradPlus's real interstitial, which requests and shows ads.
 */
public class TPInterstitial {
    private final String adUnitId;
    private InterstitialAdListener adListener;
    private LoadAdEveryLayerListener layerListener;

    public TPInterstitial(Context context, String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setDefaultConfig(String config) {
    }

    public void setCustomParams(Map<String, Object> params) {
    }

    public void setAutoLoadCallback(boolean autoLoadCallback) {
    }

    public void setAdListener(InterstitialAdListener listener) {
        adListener = listener;
    }

    public void setAllAdLoadListener(LoadAdEveryLayerListener listener) {
        layerListener = listener;
    }

    /** Nothing is ever loaded. */
    public boolean isReady() {
        return false;
    }

    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (adListener != null) {
                adListener.onAdFailed(new TPAdError(TPAdError.NO_FILL, "no fill for " + adUnitId));
            }
            if (layerListener != null) {
                layerListener.onAdAllLoaded(false);
            }
        });
    }

    public void showAd(Activity activity, String sceneId) {
    }

    public void onDestroy() {
        adListener = null;
        layerListener = null;
    }
}
