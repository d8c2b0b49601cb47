/*
 * Wraps a Google app-open ad behind the splash-ad base class. loadAd records the ad unit id and
 * posts a load task to ThreadHelper. When a load succeeds, AppOpenLoadCallback stores the
 * AppOpenAd in ad. showAd shows that ad only when both it and an Activity are present, and
 * releaseAd clears the reference.
 */
package app.ads6;

import android.app.Activity;

import com.google.android.gms.ads.appopen.AppOpenAd;
import com.optimobi.ads.optActualAd.impl.AdConfig;
import com.optimobi.ads.optActualAd.impl.BaseSplashAd;

import c5.LogUtils;
import ads.AdCallback;
import jn.ThreadHelper;

import java.util.HashMap;

public final class AppOpenAdWrapper extends BaseSplashAd<AppOpenAd> {
    /**
     * The class's simple name, "AppOpenAdWrapper", which AppOpenFullScreenCallback puts at the
     * front of show-error messages.
     */
    public final String logTag = AppOpenAdWrapper.class.getSimpleName();

    public String adUnitId = "";
    public AppOpenAd ad;

    public AppOpenAdWrapper(AdConfig config) {
        super(config);
    }

    @Override
    public final boolean showAd(Activity activity) {
        LogUtils.appendAndLog(new StringBuilder("[A4G] [开屏] 开始调用show，adId："), adUnitId, "third");
        // Returns false when nothing has loaded yet or releaseAd has run. Show results come back
        // through the AppOpenFullScreenCallback attached at load time.
        if (ad != null && activity != null) {
            LogUtils.appendAndLog(new StringBuilder("[A4G] [开屏] 开始show，adId："), adUnitId, "third");
            ad.show(activity);
            return true;
        }
        return false;
    }

    @Override
    public final void loadAd(String adId, HashMap customInfo) {
        adUnitId = adId;
        // The id is stored before the task is posted, so show-time logs and callbacks see the id
        // of the latest request.
        ThreadHelper.getInstance().post(new com.amazon.aps.shared.util.a_2(6, this, adId));
    }

    @Override
    public final void releaseAd() {
        // Once cleared, showAd returns false until the next successful load sets ad again.
        if (ad != null) {
            ad = null;
        }
    }

    @Override
    public final void loadAdWithCallback(String adId, AdCallback callback) {

    }
}
