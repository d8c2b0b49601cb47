// Stand-in for TradPlus's TPBanner (the TradPlus SDK is not served): an empty banner view whose load reports no fill.
package com.tradplus.ads.open.banner;

import android.content.Context;
import android.widget.FrameLayout;

import com.tradplus.ads.base.bean.TPAdError;
import com.tradplus.ads.open.LoadAdEveryLayerListener;

import java.util.Map;

/**
 * Every load here posts a no-fill failure and isReady stays false, unlike TradPlus's real banner,
 * which requests ads from its networks.
 */
public class TPBanner extends FrameLayout {
    private BannerAdListener adListener;
    private LoadAdEveryLayerListener layerListener;

    public TPBanner(Context context) {
        super(context);
    }

    public void setDefaultConfig(String adUnitId, String config) {
    }

    public void setCustomParams(Map<String, Object> params) {
    }

    public void setAutoLoadCallback(boolean autoLoadCallback) {
    }

    public void setAdListener(BannerAdListener listener) {
        adListener = listener;
    }

    public void setAllAdLoadListener(LoadAdEveryLayerListener listener) {
        layerListener = listener;
    }

    public void closeAutoShow() {
    }

    /** Nothing is ever loaded. */
    public boolean isReady() {
        return false;
    }

    public void loadAd(String adUnitId) {
        // View.post can hold the callback until the banner is attached.
        post(() -> {
            if (adListener != null) {
                adListener.onAdLoadFailed(new TPAdError(TPAdError.NO_FILL, "no fill for " + adUnitId));
            }
            if (layerListener != null) {
                layerListener.onAdAllLoaded(false);
            }
        });
    }

    public void showAd() {
    }

    public void onDestroy() {
        adListener = null;
        layerListener = null;
    }
}
