/*
 * Wraps one TradPlus TPBanner so the ad manager can load it, show it in a container and release
 * it. loadAd hands a not-yet-recorded ad id to a TradplusBannerConfigTask on AsyncRunner, and
 * otherwise calls loadBanner at once with no preset config. loadBanner discards any earlier
 * banner, builds a new one sized from bannerWidth, attaches the listeners and starts loading with
 * auto show off. showAd only posts a TradplusMainThreadTask that attaches the banner later. The
 * loaded-id set on the platform registered under 22 is shared with TradplusBannerListener, and
 * clearLoadedId removes this ad's id from it.
 */
package app.ads.tradplus;

import android.content.Context;
import android.view.ViewGroup;

import ads.AdCallback;

import com.optimobi.ads.adapter.tradplus.TradplusPlatform;
import com.optimobi.ads.admanager.log.AdLog;
import com.optimobi.ads.optActualAd.impl.AdEventListener;
import com.optimobi.ads.optActualAd.impl.AdPlatform;
import com.optimobi.ads.optActualAd.impl.BaseBannerAd;
import com.tradplus.ads.open.banner.TPBanner;

import config.AppContextHolder;

import java.util.HashMap;

import jn.ThreadHelper;

import platform.AdPlatformManager;

import worker.AsyncRunner;

public final class TradplusBannerAd extends BaseBannerAd<TPBanner> {
    public TPBanner banner;
    public double price;
    /**
     * Layout height in dp, 250 or 50, set in loadBanner and converted to pixels when the banner is
     * attached.
     */
    public int height;
    public String adId;

    public TradplusBannerAd(AdEventListener ad) {
        super(ad);
    }

    @Override
    public void loadAd(int bannerWidth, String adId, HashMap params) {
        Context context = AppContextHolder.getInstance().getContext();
        // The first load of an id takes the asynchronous config path; once loadBanner has recorded
        // the id, later loads skip it.
        if (!AdNetworkIdMapper.recordedAdIds.contains(adId)) {
            AsyncRunner.execute(new TradplusBannerConfigTask(this, adId, bannerWidth, params));
        } else {
            loadBanner(bannerWidth, adId, null);
        }
    }

    public void loadBanner(int bannerWidth, String adId, String preloadResult) {
        // Recording the id here makes the next loadAd for it call loadBanner directly.
        AdNetworkIdMapper.recordAdId(adId);
        this.adId = adId;

        AdLog.d("third", "[Tradplus] [Banner] 开始加载，adId：" + adId);

        Context context = AppContextHolder.getInstance().getContext();
        // Each load destroys the previous banner and starts from a new TPBanner, so no listeners
        // or state carry over between loads.
        releaseAd();
        banner = new TPBanner(context);

        if (null != preloadResult) {
            // 为广告位设置本地预存储的config
            AdLog.d("third", "[Tradplus] [Banner] 设置预置策略，adId：" + adId + ", size：" + preloadResult.length());
            banner.setDefaultConfig(adId, preloadResult);
        }
        HashMap<String, Object> customParams = new HashMap<>();
        // + 尺寸配置 开始
        if (bannerWidth == 1002) {
            customParams.put("width", 300);// Medium 300*250 , BANNER 320*50
            customParams.put("height", 250);
            height = 250;
        } else {
            customParams.put("width", 320);// Medium 300*250 , BANNER 320*50
            customParams.put("height", 50);
            height = 50;
        }
        // - 尺寸配置 结束
        banner.setCustomParams(customParams);

        // While the banner is not ready, the id is dropped from the loaded set so that
        // onAdLoaded's duplicate check does not reject this load.
        if (!banner.isReady()) {
            clearLoadedId();
        }

        banner.setAutoLoadCallback(true);

        banner.setAdListener(new TradplusBannerListener(this, adId));

        // 设置所有广告加载的回调
        banner.setAllAdLoadListener(new ElectionCandidateSource("横幅", adId));

        // Auto show is off. The banner appears only when showAd() posts the attach task.
        banner.closeAutoShow();
        banner.loadAd(adId);
    }

    @Override
    public boolean reloadIfNotReady() {
        // Returns true when a reload is needed: there is no banner yet or it is not ready. In both
        // cases the loaded id is cleared first.
        if (null != banner) {
            boolean zoomOutFlag = !banner.isReady();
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
    public boolean showAd(ViewGroup container) {
        AdLog.d("third", "[Tradplus] [Banner] 开始调用show，adId：" + adId);
        if (banner != null) {
            // true means the attach was posted, not that the banner is on screen; results arrive
            // through the listener.
            ThreadHelper.getInstance().post(new TradplusMainThreadTask(0, this, container));
            return true;
        }
        return false;
    }

    @Override
    public void reloadAd() {
        clearLoadedId();
    }

    /**
     * After this, showAd() returns false until loadBanner runs again.
     */
    @Override
    public void releaseAd() {
        if (banner != null) {
            banner.onDestroy();
            banner = null;
        }
    }

    /**
     * Intentionally empty; loading only goes through loadAd.
     */
    @Override
    public void loadAdWithCallback(String platformId, int bannerWidth, AdCallback callback, HashMap params) {
    }

    /**
     * 清除缓存的广告id，允许重新加载
     */
    public void clearLoadedId() {
        // If the platform under 22 is not a TradplusPlatform, nothing is cleared.
        AdPlatform p = AdPlatformManager.getInstance().getPlatform(22);
        if (p instanceof TradplusPlatform) {
            ((TradplusPlatform) p).removeLoadedAdId(adId);
        }
    }
}
