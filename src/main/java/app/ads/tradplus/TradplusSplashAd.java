/*
 * Wraps a TradPlus TPSplash for splash ads. loadAd sends an id that has not been recorded to a
 * TradplusSplashConfigTask on AsyncRunner; a recorded id goes straight to loadSplash. loadSplash
 * creates the SDK object and its listeners only on the first call, then sets custom params and
 * loads on every call. showAd refreshes the TradPlus context with the activity and shows a ready
 * ad in a container. That container is either the container field or a view looked up by a name
 * passed in the activity's intent. Loaded-id bookkeeping on platform 22 is cleared whenever the ad
 * is not ready or a reload is requested.
 */
package app.ads.tradplus;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import ads.AdCallback;

import com.optimobi.ads.adapter.tradplus.TradplusPlatform;
import com.optimobi.ads.admanager.log.AdLog;
import com.optimobi.ads.optActualAd.impl.AdEventListener;
import com.optimobi.ads.optActualAd.impl.AdPlatform;
import com.optimobi.ads.optActualAd.impl.BaseSplashAd;
import com.tradplus.ads.base.GlobalTradPlus;
import com.tradplus.ads.open.splash.TPSplash;

import config.AppContextHolder;

import java.util.HashMap;

import platform.AdPlatformManager;

import worker.AsyncRunner;

/**
 * Holds one TPSplash per instance. It is built on the first load and reused for later loads until
 * releaseAd() drops it.
 */
public final class TradplusSplashAd extends BaseSplashAd<TPSplash> {
    public TPSplash splashAd;
    public String adId;
    public double price;
    /**
     * The view the splash is shown in. It is replaced whenever showAd finds a custom container
     * through the intent, and is used as it stands otherwise.
     */
    public ViewGroup container;

    public TradplusSplashAd(AdEventListener ad) {
        super(ad);
    }

    @Override
    public void loadAd(String adId, HashMap params) {
        Context context = AppContextHolder.getInstance().getContext();

        if (!AdNetworkIdMapper.recordedAdIds.contains(adId)) {
            AsyncRunner.execute(new TradplusSplashConfigTask(this, adId, params));
        } else {
            loadSplash(adId, null);
        }
    }

    public void loadSplash(String adId, String preloadResult) {
        AdNetworkIdMapper.recordAdId(adId);
        this.adId = adId;

        AdLog.d("third", "[Tradplus] [开屏] 开始加载，adId：" + adId);

        Context context = AppContextHolder.getInstance().getContext();
        // The object is bound to the first load's id, and later loads reuse it along with its
        // listeners.
        if (splashAd == null) {
            splashAd = new TPSplash(context, adId);

            // The preset config applies only when the object is first built.
            if (null != preloadResult) {
                // 为广告位设置本地预存储的config
                AdLog.d("third", "[Tradplus] [开屏] 设置预置策略，adId：" + adId + ", size：" + preloadResult.length());
                splashAd.setDefaultConfig(preloadResult);
            }

            // Frees the id so the listener's duplicate check accepts the upcoming load.
            if (!splashAd.isReady()) {
                clearLoadedId();
            }
            splashAd.setAutoLoadCallback(true);
            //设置单条广告的广告回调
            splashAd.setAdListener(new TradplusSplashListener(this, adId));
            //设置所有广告加载的回调
            splashAd.setAllAdLoadListener(new TradplusSplashLoadListener(this, adId));
        } else if (!splashAd.isReady()) {
            clearLoadedId();
        }
        HashMap<String, Object> customParams = new HashMap<>();
        customParams.put("immersive_mode", 1);
        splashAd.setCustomParams(customParams);
        // Starts loading, with null passed to loadAd.
        splashAd.loadAd(null);
    }

    @Override
    public boolean reloadIfNotReady() {
        if (null != splashAd) {
            boolean zoomOutFlag = !splashAd.isReady();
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
        // Gives TradPlus the showing activity before any show attempt, even one that then returns
        // false.
        GlobalTradPlus.getInstance().refreshContext(activity);

        AdLog.d("third", "[Tradplus] [开屏] 开始调用show，adId：" + adId);

        if (null != splashAd && splashAd.isReady()) {
            AdLog.d("third", "[Tradplus] [开屏] 开始show，adId：" + adId);

            Intent intent = activity.getIntent();
            // Falls back to an empty intent so the extra lookup below cannot fail on a null
            // intent.
            if (intent == null) {
                intent = new Intent();
            }
            // An optional resource id name chosen by the launching code, naming the container to
            // use.
            String adContainerName = intent.getStringExtra("mintegral_intent_key_splash_ad_container");

            if (TextUtils.isEmpty(adContainerName)) {
                splashAd.showAd(container);
            } else { // 使用自定义广告容器的方式
                // getIdentifier returns 0 when no id resource has that name, so an unknown name
                // fails the show.
                int id = activity.getResources().getIdentifier(adContainerName, "id", activity.getPackageName());
                if (id <= 0) {
                    return false;
                }
                ViewGroup v = activity.findViewById(id);
                if (v == null) {
                    return false;
                }
                // A container found this way is stored, made visible and used for this and later
                // plain shows.
                container = v;
                container.setVisibility(View.VISIBLE);
                splashAd.showAd(container);
            }
        } else {
            // There is no splash or it is not ready, so nothing is shown.
            return false;
        }
        return true;
    }

    @Override
    public void reloadAd() {
        // Only frees the id; actual loading waits for the next loadAd.
        clearLoadedId();
    }

    @Override
    public void releaseAd() {
        // Destroying and nulling the splash makes the next loadSplash build a new one, applying
        // preloadResult again.
        if (splashAd != null) {
            splashAd.onDestroy();
            splashAd = null;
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
