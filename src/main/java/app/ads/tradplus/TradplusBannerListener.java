/*
 * Receives TradPlus banner events for one TradplusBannerAd and forwards them as the base class's
 * load, show, click, close and error callbacks. It shares the platform 22 loaded-id set with the
 * ad: a successful load adds the id, while an impression or any failure removes it so the id can
 * load again. It also stores the ad's eCPM price, which is later used for paid-revenue reporting.
 */
package app.ads.tradplus;

import com.optimobi.ads.adapter.tradplus.TradplusPlatform;
import com.optimobi.ads.admanager.log.AdLog;
import com.optimobi.ads.optActualAd.impl.AdPlatform;
import com.tradplus.ads.base.bean.TPAdError;
import com.tradplus.ads.base.bean.TPAdInfo;
import com.tradplus.ads.open.banner.BannerAdListener;

import jn.ThreadHelper;

import platform.AdPlatformManager;

public final class TradplusBannerListener extends BannerAdListener {

    public final TradplusBannerAd bannerAd;
    public final String adId;

    public TradplusBannerListener(TradplusBannerAd bannerAd, String adId) {
        this.bannerAd = bannerAd;
        this.adId = adId;
    }


    @Override
    public void onAdLoaded(TPAdInfo tpAdInfo) {
        // A load result for an id already in the loaded set is reported as error -2009 and not
        // passed on as a success.
        AdPlatform p = AdPlatformManager.getInstance().getPlatform(22);
        if (p instanceof TradplusPlatform) {
            if (((TradplusPlatform) p).hasLoadedAdId(adId)) {
                AdLog.d("third", "[Tradplus] [Banner] 已经调用加载，不允许重复加载，adId：" + adId);
                bannerAd.callLoadError(-2009, 0, "load interstitial exception, platformId = 22error : ad has loaded adId : " + adId);
                return;
            }
        }

        // Adds bannerAd.adId, the id of the ad's latest load, rather than the id this listener was
        // built with.
        AdPlatform platform = AdPlatformManager.getInstance().getPlatform(22);
        if (platform instanceof TradplusPlatform) {
            ((TradplusPlatform) platform).addLoadedAdId(bannerAd.adId);
        }

        AdLog.d("third", "[Tradplus] [Banner] 加载成功，adId：" + adId);

        // Price errors are caught and printed, so a bad eCPM never blocks the load callback that
        // follows.
        if (tpAdInfo != null) {
            try {
                bannerAd.price = AdNetworkIdMapper.getEcpm(tpAdInfo);
                bannerAd.setEcpm(bannerAd.price);
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }

        // The loaded notification is posted through ThreadHelper rather than made on the SDK
        // callback's thread.
        ThreadHelper.getInstance().post(new TradplusListenerTask(0, this, tpAdInfo));
    }

    @Override
    public void onAdImpression(TPAdInfo tpAdInfo) {
        bannerAd.clearLoadedId();

        AdLog.d("third", "[Tradplus] [Banner] show成功，adId：" + adId);
        // A non-negative index reports the impression per network; -1 falls back to a plain show
        // success.
        int index = AdNetworkIdMapper.getNetworkIndex(tpAdInfo.adNetworkId);
        if (index > -1) {
            bannerAd.notifyShownByNetwork(index);
        } else {
            bannerAd.callShowSuccess();
        }

        // Only network index 4 also reports paid revenue, computed from the stored price.
        if (index == 4) {
            bannerAd.onPaid(AdNetworkIdMapper.getRevenue(tpAdInfo, 1, bannerAd.price));
        }
    }

    @Override
    public void onAdClicked(TPAdInfo tpAdInfo) {
        AdLog.d("third", "[Tradplus] [Banner] 点击，adId：" + adId);
        bannerAd.callAdClick();
    }

    @Override
    public void onAdClosed(TPAdInfo tpAdInfo) {
        AdLog.d("third", "[Tradplus] [Banner] 关闭，adId：" + adId);
        bannerAd.callAdClose();
    }

    @Override
    public void onAdLoadFailed(TPAdError tpAdError) {
        // The id is cleared even when tpAdError is null, but in that case no error callback is
        // sent.
        bannerAd.clearLoadedId();
        if (tpAdError != null) {
            int code = tpAdError.getErrorCode();
            AdLog.d("third", "[Tradplus] [Banner] 加载失败，adId：" + adId + " code：" + code + " message：" + tpAdError.getErrorMsg());
            bannerAd.callLoadError(-1001, code, tpAdError.getErrorMsg());
        }
    }

    @Override
    public void onAdShowFailed(TPAdError tpAdError, TPAdInfo tpAdInfo) {
        // A failed show frees the id for reloading before the error is reported as -4001.
        bannerAd.clearLoadedId();
        if (tpAdError != null) {
            AdLog.d("third", "[Tradplus] [Banner] show失败，adId：" + adId + " code：" + tpAdError.getErrorCode() + " message：" + tpAdError.getErrorMsg());
            bannerAd.callShowError(-4001, tpAdError.getErrorCode(), tpAdError.getErrorMsg());
        }
    }
}
