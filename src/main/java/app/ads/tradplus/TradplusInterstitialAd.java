/*
 * Wraps a TradPlus TPInterstitial and loads it by ad id. Ids that have not been recorded first go
 * through a TradplusInterstitialConfigTask on AsyncRunner; recorded ids call loadInterstitial
 * directly. loadInterstitial builds the SDK object and its listeners only once, then sets
 * immersive params and calls loadAd on every call. showAd works only on a ready ad. The platform
 * 22 loaded-id set is cleared whenever the ad is not ready or a reload is requested.
 */
package app.ads.tradplus;

import android.app.Activity;
import android.content.Context;

import ads.AdCallback;

import com.optimobi.ads.adapter.tradplus.TradplusPlatform;
import com.optimobi.ads.admanager.log.AdLog;
import com.optimobi.ads.optActualAd.impl.AdEventListener;
import com.optimobi.ads.optActualAd.impl.AdPlatform;
import com.optimobi.ads.optActualAd.impl.BaseInterstitialAd;
import com.tradplus.ads.open.interstitial.TPInterstitial;

import config.AppContextHolder;

import java.util.HashMap;
import java.util.Map;

import platform.AdPlatformManager;

import worker.AsyncRunner;

/**
 * Holds one TPInterstitial per instance. It is created on the first load and reused until
 * releaseAd().
 */
public final class TradplusInterstitialAd extends BaseInterstitialAd<TPInterstitial> {
    public final String TAG = TradplusInterstitialAd.class.getSimpleName();
    public TPInterstitial interstitialAd;

    //广告id
    public String adId = "";

    public double price = 0.0;

    public TradplusInterstitialAd(AdEventListener ad) {
        super(ad);
    }

    @Override
    public void loadAd(String adId, Map<String, Object> params) {
        Context context = AppContextHolder.getInstance().getContext();

        // Same routing as the banner: a new id goes through the async config task, and a recorded
        // id loads right away with no preset config.
        if (!AdNetworkIdMapper.recordedAdIds.contains(adId)) {
            AsyncRunner.execute(new TradplusInterstitialConfigTask(this, adId, (HashMap) params));
        } else {
            loadInterstitial(adId, null);
        }
    }

    public void loadInterstitial(String adId, String preloadResult) {
        AdNetworkIdMapper.recordAdId(adId);
        this.adId = adId;

        AdLog.d("third", "[Tradplus] [插页] 开始加载，adId：" + adId);

        Context context = AppContextHolder.getInstance().getContext();
        // The SDK object is tied to the id of the first load. A later load with a different id
        // reuses it and only changes this.adId, which clearLoadedId uses.
        if (interstitialAd == null) {
            interstitialAd = new TPInterstitial(context, adId);

            // The preset config is applied only when the object is created; on later loads
            // preloadResult is ignored.
            if (null != preloadResult) {
                // 为广告位设置本地预存储的config
                AdLog.d("third", "[Tradplus] [插页] 设置预置策略，adId：" + adId + ", size：" + preloadResult.length());
                interstitialAd.setDefaultConfig(preloadResult);
            }

            // Clearing the id while the ad is not ready keeps the listener's duplicate check from
            // rejecting the coming load.
            if (!interstitialAd.isReady()) {
                clearLoadedId();
            }
            interstitialAd.setAutoLoadCallback(true);
            //设置单条广告的广告回调
            interstitialAd.setAdListener(new TradplusInterstitialListener(this, adId));
            //设置所有广告加载的回调
            interstitialAd.setAllAdLoadListener(new TradplusInterstitialLoadListener(this, adId));
        } else if (!interstitialAd.isReady()) {
            // The same clear applies on reloads of an existing object.
            clearLoadedId();
        }

        // The custom params are set again before each loadAd call, with immersive mode set to 1.
        HashMap<String, Object> customParams = new HashMap<>();
        customParams.put("immersive_mode", 1);
        interstitialAd.setCustomParams(customParams);
        interstitialAd.loadAd();
    }

    @Override
    public boolean reloadIfNotReady() {
        if (null != interstitialAd) {
            boolean zoomOutFlag = !interstitialAd.isReady();
            if (zoomOutFlag) {
                clearLoadedId();
            }
            return zoomOutFlag;
        } else {
            clearLoadedId();
            return true;
        }
    }

    @Override
    public boolean showAd(Activity activity) {
        AdLog.d("third", "[Tradplus] [插页] 开始调用show，adId：" + adId);
        // Returns false with no SDK call when there is no ad or it is not ready.
        if (null != interstitialAd && interstitialAd.isReady()) {
            AdLog.d("third", "[Tradplus] [插页] 开始show，adId：" + adId);
            // Shows with an empty string as the second argument.
            interstitialAd.showAd(activity, "");
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void reloadAd() {
        // A reload request only frees the id; the next loadAd does the actual loading.
        clearLoadedId();
    }

    @Override
    public void releaseAd() {
        // After this, the next loadInterstitial builds a new TPInterstitial and new listeners.
        if (interstitialAd != null) {
            interstitialAd.onDestroy();
            interstitialAd = null;
        }
    }

    @Override
    public void loadAdWithCallback(String platformId, AdCallback callback) {
    }

    /**
     * 清除缓存的广告id，允许重新加载
     */
    public void clearLoadedId() {
        AdPlatform p = AdPlatformManager.getInstance().getPlatform(22);
        if (p instanceof TradplusPlatform) {
            ((TradplusPlatform) p).removeLoadedAdId(adId);
        }
    }
}
