// Stand-in for TradPlus's TPSplash (the TradPlus SDK is not served): every load reports no fill.
package com.tradplus.ads.open.splash;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;

import com.tradplus.ads.base.bean.TPAdError;
import com.tradplus.ads.open.LoadAdEveryLayerListener;

import java.util.Map;

/**
 * loadAd ignores its container and always posts a no-fill failure, and showAd draws nothing,
 * unlike TradPlus's real splash, which loads and shows ads.
 */
public class TPSplash {
    private final String adUnitId;
    private SplashAdListener adListener;
    private LoadAdEveryLayerListener layerListener;

    public TPSplash(Context context, String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setDefaultConfig(String config) {
    }

    public void setCustomParams(Map<String, Object> params) {
    }

    public void setAutoLoadCallback(boolean autoLoadCallback) {
    }

    public void setAdListener(SplashAdListener listener) {
        adListener = listener;
    }

    public void setAllAdLoadListener(LoadAdEveryLayerListener listener) {
        layerListener = listener;
    }

    /** Nothing is ever loaded. */
    public boolean isReady() {
        return false;
    }

    public void loadAd(ViewGroup container) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (adListener != null) {
                adListener.onAdLoadFailed(new TPAdError(TPAdError.NO_FILL, "no fill for " + adUnitId));
            }
            if (layerListener != null) {
                layerListener.onAdAllLoaded(false);
            }
        });
    }

    public void showAd(ViewGroup container) {
    }

    public void onDestroy() {
        adListener = null;
        layerListener = null;
    }
}
