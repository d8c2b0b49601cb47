/*
 * Loads and shows a Bigo banner on behalf of a shared ad base class. t records the slot id, builds
 * a request sized by format, and hands the result to BigoBannerLoadListener, which stores the
 * loaded banner back into bannerAd. w then attaches a BannerInteractionListener and posts the view
 * insertion to ThreadHelper. bannerAd and adId are the state shared by loading, showing and the
 * callbacks, so w returns false while bannerAd is null. r destroys the banner if one is held.
 */
package app.ads7;

import app.ads.tradplus.TaskRunnable;

import android.view.ViewGroup;

import androidx.annotation.NonNull;

import bid.BidInfo;

import com.optimobi.ads.ad.data.OptAdInfoInner;
import com.optimobi.ads.admanager.log.AdLog;
import com.optimobi.ads.optActualAd.impl.k_2;

import jn.ThreadHelper;

import java.util.HashMap;

import c5.LogUtils;

import sg.bigo.ads.api.Ad;
import sg.bigo.ads.api.AdError;
import sg.bigo.ads.api.AdInteractionListener;
import sg.bigo.ads.api.AdSize;
import sg.bigo.ads.api.BannerAd;
import sg.bigo.ads.api.BannerAdLoader;
import sg.bigo.ads.api.BannerAdRequest;

import strings.BuilderHelper;

public final class BigoBannerAd extends com.optimobi.ads.optActualAd.impl.c_2<BannerAd> {

    /**
     * Set on each t call: MEDIUM_RECTANGLE for format 1002, and BANNER for every other format.
     */
    public AdSize adSize;
    public BannerAd bannerAd;
    /**
     * Starts empty, so log lines written before t runs show an empty id instead of null.
     */
    public String adId = "";
    public final String tag = BigoBannerAd.class.getSimpleName();

    public BigoBannerAd(k_2 params) {
        super(params);
    }

    @Override
    public final void r() {
        Ad ad = bannerAd;
        // When no banner has loaded yet, there is nothing to destroy.
        if (ad != null) {
            ad.destroy();
        }
    }

    @Override
    public final void t(int format, String adId, HashMap hashMap) {
        AdSize adSize2;
        this.adId = adId;
        AdLog.d("third", "[Bigo] [Banner] \u5F00\u59CB\u52A0\u8F7D\uFF0CadId\uFF1A" + adId);
        OptAdInfoInner optAdInfoInner2 = null;
        if (hashMap != null) {
            // Bid info comes only from the arg_ad_data_info key. A null map, a missing key, or a
            // value of another type (whose cast throws and is caught) leaves it null, and the load
            // still goes ahead without bid reporting.
            try {
                optAdInfoInner2 = (OptAdInfoInner) hashMap.get("arg_ad_data_info");
            } catch (Exception unused) {
                // no ad info is passed on
            }
        }
        // Example: format 1002 yields a 300x250-style medium rectangle, while any other value,
        // such as 1001, falls to the standard banner size.
        if (format == 1002) {
            adSize2 = AdSize.MEDIUM_RECTANGLE;
        } else {
            adSize2 = AdSize.BANNER;
        }
        this.adSize = adSize2;
        BannerAdRequest build = new BannerAdRequest.Builder().withSlotId(adId).withAdSizes(this.adSize).build();
        // Each call builds a new loader. The listener carries this instance, the slot id and the
        // ad info, so the load result is written back to this object.
        new BannerAdLoader.Builder().withAdLoadListener(new BigoBannerLoadListener(this, adId, optAdInfoInner2)).build().loadAd(build);
    }

    /**
     * Loading from a bid payload does nothing for this network; only t starts a load.
     */
    @Override
    public final void u(String str, int format, BidInfo bidInfo, HashMap hashMap) {
    }

    @Override
    public final boolean w(ViewGroup viewGroup) {
        LogUtils.appendAndLog(new StringBuilder("[Bigo] [Banner] \u5F00\u59CB\u8C03\u7528show\uFF0CadId\uFF1A"), this.adId, "third");
        // The listener is attached before the adView check, so it is set even on calls where w
        // then returns false.
        if (this.bannerAd != null) {
            this.bannerAd.setAdInteractionListener(new BannerInteractionListener());
        }
        BannerAd ad = this.bannerAd;
        if (ad == null || ad.adView() == null) {
            return false;
        }
        // Adding the view is posted to ThreadHelper, so true means scheduled, not displayed.
        ThreadHelper.getInstance().post(new TaskRunnable(6, this, viewGroup));
        return true;
    }

    /**
     * Forwards display events to the base class: errors go to l with -4002 and the SDK code,
     * clicks go to d, close goes to f, and an impression calls m and then p.
     */
    public final class BannerInteractionListener implements AdInteractionListener {

        @Override
        public void onAdError(@NonNull AdError error) {
            int code = error.getCode();
            StringBuilder builder = new StringBuilder("[Bigo] [Banner] show\u5931\u8D25\uFF0CadId\uFF1A");
            BuilderHelper.appendAll(builder, BigoBannerAd.this.adId, " code\uFF1A", code, " message\uFF1A");
            AdLog.d("third", builder.append(error.getMessage()).toString());
            // The message is prefixed with the simple class name, giving "BigoBannerAd | "
            // followed by the SDK message.
            BigoBannerAd.this.l(-4002, code, BigoBannerAd.this.tag + " | " + error.getMessage());
        }

        @Override
        public void onAdClicked() {
            AdLog.d("third", "[Bigo] [Banner] \u70B9\u51FB\uFF0CadId\uFF1A" + BigoBannerAd.this.adId);
            BigoBannerAd.this.d();
        }

        @Override
        public void onAdClosed() {
            AdLog.d("third", "[Bigo] [Banner] \u5173\u95ED\uFF0CadId\uFF1A" + BigoBannerAd.this.adId);
            BigoBannerAd.this.f();
        }

        @Override
        public void onAdOpened() {
        }

        @Override
        public void onAdImpression() {
            AdLog.d("third", "[Bigo] [Banner] show\u6210\u529F\uFF0CadId\uFF1A" + BigoBannerAd.this.adId);
            BigoBannerAd.this.m();
            BigoBannerAd.this.p();
        }
    }
}
