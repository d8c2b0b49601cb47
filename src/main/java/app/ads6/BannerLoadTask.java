/*
 * Builds a fresh banner view for a BannerAdWrapper and starts loading it. It resets the wrapper's
 * shown flag, creates an AdManagerAdView on the application context and picks a size. It attaches
 * BannerAdListener2 and a paid-event listener, then requests an ad. An exception thrown by the
 * request becomes a load error of type -2006.
 */
package app.ads6;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.admanager.AdManagerAdRequest;
import com.google.android.gms.ads.admanager.AdManagerAdView;
import com.optimobi.ads.admanager.log.AdLog;
import com.optimobi.ads.admanager.log.ThrowableLogHelper;

import com.telrenia.android.localnews.NewsApplication;

public final class BannerLoadTask implements Runnable {
    public final BannerAdWrapper banner;
    public final int adSizeType;
    public final String adUnitId;

    public BannerLoadTask(BannerAdWrapper banner, int adSizeType, String adUnitId) {
        this.banner = banner;
        this.adSizeType = adSizeType;
        this.adUnitId = adUnitId;
    }

    @Override
    public final void run() {
        // Resetting shown for each load means an impression from the new view waits in
        // impressionPending until showAd runs.
        banner.shown = false;
        Context mContext = NewsApplication.getContext();
        banner.adView = new AdManagerAdView(mContext);
        AdSize mAdSize = null;
        banner.adSizeType = adSizeType;
        // Size type 1002 selects MEDIUM_RECTANGLE. Any other value gets an anchored adaptive
        // banner as wide as the screen.
        if (adSizeType == 1002) {
            mAdSize = AdSize.MEDIUM_RECTANGLE;
        } else {
            WindowManager wm = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
            DisplayMetrics dm = new DisplayMetrics();
            // Without a WindowManager, the resource display metrics are used, so dm is filled
            // either way.
            if (wm != null) {
                wm.getDefaultDisplay().getMetrics(dm);
            } else {
                dm = mContext.getResources().getDisplayMetrics();
            }
            float adWidthPixels = dm.widthPixels;
            float density = dm.density;
            // Converts to dp and truncates. For example, 1080 px at density 2.75 gives 392.7, so
            // the width is 392.
            int adWidth = (int) (adWidthPixels / density);
            mAdSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(mContext, adWidth);
        }
        banner.adView.setAdSize(mAdSize);
        banner.adView.setAdUnitId(adUnitId);
        banner.adView.setAdListener(new BannerAdListener2(banner, adUnitId));
        banner.adView.setOnPaidEventListener(new com.amazon.aps.ads.a_2(banner, banner.adView));
        try {
            AdLog.d("third", "[A4G] [Banner] 开始加载，adId：" + adUnitId);
            banner.adView.loadAd(new AdManagerAdRequest.Builder().build());
        } catch (Throwable t) {
            // The inner try keeps a failure raised while reporting the error from leaving run.
            try {
                int errorType = -2006;
                AdLog.d("third", "[A4G] [Banner] 加载失败，adId：" + adUnitId + " code：" + errorType + " message：" + ThrowableLogHelper.exception(t));
                banner.callLoadError(errorType, 0,
                        "load banner exception, platformId = 4" + "error : " + ThrowableLogHelper.exception(t));
            } catch (Throwable ignored) {}
        }
    }
}
