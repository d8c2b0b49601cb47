/*
 * Loads and shows a Bigo splash ad for the shared ad base class. u records the slot id, builds a
 * request with the app name and, when one is set, the app logo, and hands the result to
 * SplashLoadListener, which stores the loaded ad in the ad field. x attaches a listener that
 * forwards clicks, closes, errors and impressions to base hooks, then posts the show to
 * ThreadHelper. s closes a Bigo activity that is still open, and r destroys and clears the ad. The
 * ad and adId fields are the state shared by these steps, so x returns false until an ad is
 * stored.
 */
package app.ads7;

import android.app.Activity;

import androidx.annotation.NonNull;

import app.dispatch2.ReportCollector;

import config.AppContextHolder;

import bid.BidInfo;

import com.amazon.device.ads.FallbackDispatchRunnable;
import com.optimobi.ads.ad.data.OptAdInfoInner;
import com.optimobi.ads.admanager.log.AdLog;
import com.optimobi.ads.optActualAd.impl.k_2;

import jn.ThreadHelper;

import java.util.HashMap;

import com.telrenia.android.localnews.AppConfig;

import c5.LogUtils;

import sg.bigo.ads.api.Ad;
import sg.bigo.ads.api.AdError;
import sg.bigo.ads.api.SplashAd;
import sg.bigo.ads.api.SplashAdInteractionListener;
import sg.bigo.ads.api.SplashAdLoader;
import sg.bigo.ads.api.SplashAdRequest;

import strings.BuilderHelper;

public final class BigoSplashAd extends com.optimobi.ads.optActualAd.impl.b_2<SplashAd>
{
    public static final int adType = 0;
    /**
     * Set by SplashLoadListener on a successful load and cleared by r; x refuses to show while it
     * is null.
     */
    public SplashAd ad;
    public String adId;

    public BigoSplashAd(k_2 params)
    {
        super(params);
    }

    @Override
    public final void r()
    {
        Ad ad1 = ad;
        if (ad1 != null)
        {
            ad1.destroy();
            // Clearing the field after destroy makes a later x return false instead of using a
            // destroyed ad, and makes repeated r calls do nothing.
            ad = null;
        }
    }

    /** Closes a still open Bigo ad activity. */
    @Override
    public final boolean s()
    {
        // The activity reference may itself be null or may no longer hold an activity; in either
        // case the method returns false.
        Activity activity = AppConfig.INSTANCE.getCurrentActivityRef() != null ? AppConfig.INSTANCE.getCurrentActivityRef().get() : null;
        // Only an activity that matches sg.bigo.ads. and is not already finishing gets closed.
        // After finish, f is called and true is returned; otherwise nothing changes.
        if (activity != null && ReportCollector.classNameContains(activity, "sg.bigo.ads.") && !activity.isFinishing())
        {
            activity.finish();
            f();
            return true;
        } else
        {
            return false;
        }
    }

    @Override
    public final void u(String adId, HashMap hashmap)
    {
        this.adId = adId;
        AdLog.d("third", "[Bigo] [\u5F00\u5C4F] \u5F00\u59CB\u52A0\u8F7D\uFF0CadId\uFF1A" + adId);
        OptAdInfoInner optadinfoinner = null;
        if (hashmap != null)
        {
            // A missing map, a missing key, or a value of another type leaves the ad info null,
            // and the load continues without bid reporting.
            try
            {
                optadinfoinner = (OptAdInfoInner)hashmap.get("arg_ad_data_info");
            }
            catch (Exception e)
            {
                // no ad info is passed on
            }
        }
        int appLogo = AppContextHolder.getInstance().appLogo;
        String appName = AppContextHolder.getInstance().appName;
        SplashAdRequest request;
        // An appLogo of -1 or below leaves the logo out of the request; a value of 0 or more is
        // passed to withAppLogo. The app name is sent in both cases.
        if (appLogo > -1)
        {
            request = new SplashAdRequest.Builder().withSlotId(adId).withAppLogo(appLogo).withAppName(appName).build();
        } else
        {
            request = new SplashAdRequest.Builder().withSlotId(adId).withAppName(appName).build();
        }
        (new SplashAdLoader.Builder()).withAdLoadListener(new SplashLoadListener(this, adId, optadinfoinner)).build().loadAd(request);
    }

    /**
     * Loading from a bid payload does nothing for this network; only u starts a load.
     */
    @Override
    public final void v(String s, BidInfo bidInfo)
    {
    }

    @Override
    public final boolean x(Activity activity)
    {
        LogUtils.appendAndLog(new StringBuilder("[Bigo] [\u5F00\u5C4F] \u5F00\u59CB\u8C03\u7528show\uFF0CadId\uFF1A"), adId, "third");
        // A null activity fails the show before any listener is attached. Beyond this check, the
        // activity is not passed to the posted show.
        if (activity == null)
        {
            return false;
        }
        if (ad == null)
        {
            return false;
        } else
        {
            // Each x call installs a new listener. Clicks go to d, closes to f, errors to l with
            // -4002 and a "b | " prefix on the message, and impressions to m and then p. Finish
            // and skip are only logged, and open is ignored.
            ad.setAdInteractionListener(new SplashAdInteractionListener() {

                @Override
                public final void onAdClicked()
                {
                    StringBuilder stringbuilder = new StringBuilder();
                    stringbuilder.append("[Bigo] [\u5F00\u5C4F] \u70B9\u51FB\uFF0CadId\uFF1A");
                    stringbuilder.append(adId);
                    AdLog.d("third", stringbuilder.toString());
                    d();
                }

                @Override
                public final void onAdClosed()
                {
                    StringBuilder stringbuilder = new StringBuilder();
                    stringbuilder.append("[Bigo] [\u5F00\u5C4F] \u5173\u95ED\uFF0CadId\uFF1A");
                    stringbuilder.append(adId);
                    AdLog.d("third", stringbuilder.toString());
                    f();
                }

                @Override
                public final void onAdError(@NonNull AdError aderror)
                {
                    int i = aderror.getCode();
                    StringBuilder stringbuilder = new StringBuilder("[Bigo] [\u5F00\u5C4F] show\u5931\u8D25\uFF0CadId\uFF1A");
                    BuilderHelper.appendAll(stringbuilder, adId, " code\uFF1A", i, " message\uFF1A");
                    AdLog.d("third", stringbuilder.append(aderror.getMessage()).toString());
                    l(-4002, i, "b | " + aderror.getMessage());
                }

                @Override
                public final void onAdFinished()
                {
                    LogUtils.appendAndLog(new StringBuilder("[Bigo] [\u5F00\u5C4F] Finish\uFF0CadId\uFF1A"), adId, "third");
                }

                @Override
                public final void onAdImpression()
                {
                    StringBuilder stringbuilder = new StringBuilder();
                    stringbuilder.append("[Bigo] [\u5F00\u5C4F] show\u6210\u529F\uFF0CadId\uFF1A");
                    stringbuilder.append(adId);
                    AdLog.d("third", stringbuilder.toString());
                    m();
                    p();
                }

                @Override
                public final void onAdOpened()
                {
                }

                @Override
                public final void onAdSkipped()
                {
                    LogUtils.appendAndLog(new StringBuilder("[Bigo] [\u5F00\u5C4F] Skip\uFF0CadId\uFF1A"), adId, "third");
                }
            });
            // The show itself is posted to ThreadHelper, so true means it was scheduled, not
            // that it appeared.
            if (ad != null)
            {
                AdLog.d("third", "[Bigo] [\u5F00\u5C4F] \u5F00\u59CBshow\uFF0CadId\uFF1A" + adId);
                // The posted runnable receives this object and the value 9, and runs when
                // ThreadHelper handles it, after x has already returned.
                ThreadHelper.getInstance().post(new FallbackDispatchRunnable(this, 9));
                return true;
            } else
            {
                return false;
            }
        }
    }

}
