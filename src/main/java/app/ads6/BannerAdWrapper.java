/*
 * Holds the banner view that BannerLoadTask creates and places it into a container when showAd
 * runs. shown and impressionPending are shared with BannerAdListener2, so the show success is
 * reported once whether the impression comes before or after showAd. releaseAd destroys the view
 * and resets shown.
 */
package app.ads6;

import android.view.ViewGroup;

import com.google.android.gms.ads.admanager.AdManagerAdView;
import com.optimobi.ads.optActualAd.impl.AdConfig;
import com.optimobi.ads.optActualAd.impl.BaseBannerAd;

import app.ads.DisplayUtils;
import c5.LogUtils;
import ads.AdCallback;
import jn.ThreadHelper;

import java.util.HashMap;

public final class BannerAdWrapper extends BaseBannerAd<AdManagerAdView> {
    public String adUnitId;

    public AdManagerAdView adView;
    /**
     * Copied from the requested size by BannerLoadTask. Value 1002 means the view was built as
     * MEDIUM_RECTANGLE and is added at a fixed 300 x 250 dp.
     */
    public int adSizeType = 0;
    public boolean shown;
    public boolean impressionPending;

    public BannerAdWrapper(AdConfig config) {
        super(config);
    }

    @Override
    public final void loadAd(int adSize, String adId, HashMap customInfo) {
        adUnitId = adId;
        ThreadHelper.getInstance().post(new BannerLoadTask(this, adSize, adId));
    }

    @Override
    public final void loadAdWithCallback(String adId, int adSize, AdCallback callback, HashMap customInfo) {

    }

    @Override
    public final boolean showAd(ViewGroup adContainer) {
        LogUtils.appendAndLog(new StringBuilder("[A4G] [Banner] 开始调用show，adId："), adUnitId, "third");
        shown = true;
        // With no view built yet, nothing is added and false is returned, although shown has
        // already been set.
        if (adView != null) {
            // The container is emptied first so it holds only this banner.
            adContainer.removeAllViews();
            if (adSizeType == 1002) {
                adContainer.addView(adView, DisplayUtils.dpToPx(300.0F), DisplayUtils.dpToPx(250.0F));
            } else {
                adContainer.addView(adView);
            }
            LogUtils.appendAndLog(new StringBuilder("[A4G] [Banner] 开始show，直接回调show成功，adId："), adUnitId, "third");
            // Uses up an impression recorded before this call, so that impression yields exactly
            // one callShowSuccess.
            if(impressionPending) {
                impressionPending = false;
                callShowSuccess(); // banner view延迟show, 残留onAdImpression事件回调
            }
            return true;
        }
        return false;
    }

    @Override
    public final void releaseAd() {
        if (adView != null) {
            // The view is destroyed before the reference is dropped. shown is reset only when a
            // view existed.
            adView.destroy();
            adView = null;
            shown = false;
        }
    }
}
