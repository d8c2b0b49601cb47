package com.amazon.aps.shared.util;

import com.google.android.gms.ads.admanager.AdManagerAdRequest;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.optimobi.ads.admanager.log.AdLog;
import com.telrenia.android.localnews.NewsApplication;

import app.ads6.AppOpenAdWrapper;
import app.ads6.AppOpenLoadCallback;

/**
 * The app's runnable that AppOpenAdWrapper.loadAd posts (kind 6): loads the open-screen ad of the
 * ad unit, whose outcome goes to an AppOpenLoadCallback.
 */
public final class a_2 implements Runnable {
    /**
     * kind picks the action of run, target is the AppOpenAdWrapper and arg is the ad unit id
     * string; only kind 6 uses them.
     */
    public final int kind;
    public final Object target;
    public final Object arg;

    public a_2(int kind, Object target, Object arg) {
        this.kind = kind;
        this.target = target;
        this.arg = arg;
    }

    @Override
    public void run() {
        // Other kinds make run a no-op. With kind 6, wrong types in target or arg throw
        // ClassCastException.
        if (kind == 6) {
            AppOpenAdWrapper wrapper = (AppOpenAdWrapper) target;
            String adId = (String) arg;
            AdLog.d("third", "[A4G] [开屏] 开始加载，adId：" + adId);
            // Uses the application context and a plain AdManagerAdRequest. Load success or failure
            // reaches the AppOpenLoadCallback, which is tied to this wrapper and ad unit id.
            AppOpenAd.load(NewsApplication.getContext(), adId,
                    new AdManagerAdRequest.Builder().build(), new AppOpenLoadCallback(wrapper, adId));
        }
    }
}
