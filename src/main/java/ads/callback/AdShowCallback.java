/*
 * Handles show events for a rewarded placement. Each SDK callback reports to AdInfoReport under
 * "Reward", using the position id held in extra, and then forwards to the AdCallback held in
 * target. Shown and closed ads are removed from AdCache; a failed show completes the callback with
 * false and a close completes it with true. The listener methods cast target to AdCallback and
 * extra to String, and only the (AdCallback, String) constructor sets up those types; the other
 * constructors store an AdSource, an arbitrary object or an AdStateHolder in target.
 */
package ads.callback;

import com.optimobi.ads.optAdApi.bean.OptAdError;
import com.optimobi.ads.optAdApi.bean.OptAdInfo;
import com.optimobi.ads.optAdApi.bean.OptAdPlatform;
import com.optimobi.ads.optAdApi.listener.OptAdShowListener;

import java.util.ArrayList;

import ads.AdCallback;

import app.adtrack.AdCache;
import app.adtrack.AdInfoReport;

import source.AdSource;
import source.AdSourceWrapper;

public final class AdShowCallback implements OptAdShowListener {
    public final Object target;
    public final Object extra;

    public AdShowCallback(AdCallback adCallback, String positionId) {
        this.target = adCallback;
        this.extra = positionId;
    }

    /**
     * Stores the source in target, and in extra a one-element list holding an AdSourceWrapper
     * built with the array {1}.
     */
    public AdShowCallback(AdSource adSource) {
        this.target = adSource;
        ArrayList arrayList = new ArrayList();
        this.extra = arrayList;
        arrayList.add(new AdSourceWrapper(adSource, new int[]{1}));
    }

    @Override // com.optimobi.ads.optAdApi.listener.OptAdShowListener
    public void onAdmobPingBack(OptAdInfo optAdInfo) {
        AdInfoReport.reportAdValue(optAdInfo, true);
    }

    /**
     * Null info is dropped; otherwise the click is reported before the callback receives the eCPM
     * and platform id.
     */
    @Override // com.optimobi.ads.optAdApi.listener.OptAdShowListener
    public void onAdClicked(OptAdInfo optAdInfo) {
        if (optAdInfo == null) {
            return;
        }
        AdInfoReport.reportClick(optAdInfo.getPlatformId(), (String) this.extra, "Reward", false);
        ((AdCallback) this.target).onAdClick(optAdInfo.getEcpm(), optAdInfo.getPlatformId());
    }

    /**
     * The ad is removed from AdCache as soon as it is shown, not only on close. Null info still
     * reaches onAdShow, but without value or show reports.
     */
    @Override // com.optimobi.ads.optAdApi.listener.OptAdShowListener
    public void onAdShowSuccess(OptAdInfo optAdInfo) {
        if (optAdInfo != null) {
            AdCache.remove(optAdInfo);
        }
        AdCallback adCallback = (AdCallback) this.target;
        if (optAdInfo == null) {
            adCallback.onAdShow(null);
            return;
        }
        AdInfoReport.reportAdValue(optAdInfo, false);
        AdInfoReport.reportShow(optAdInfo.getPlatformId(), (String) this.extra, "Reward", false);
        adCallback.onAdShow(optAdInfo);
    }

    /**
     * Any failure, with or without info or error, ends the flow with onAdComplete(false).
     */
    @Override // com.optimobi.ads.optAdApi.listener.OptAdShowListener
    public void onAdShowFailed(OptAdInfo optAdInfo, OptAdError optAdError) {
        if (optAdInfo != null) {
            optAdInfo.getPlacementId();
        }
        if (optAdError != null) {
            optAdError.getErrorMsg();
        }
        ((AdCallback) this.target).onAdComplete(false);
    }

    @Override // com.optimobi.ads.optAdApi.listener.OptAdShowListener
    public void onAdClose(OptAdInfo optAdInfo) {
        if (optAdInfo != null) {
            AdCache.remove(optAdInfo);
        }
        ((AdCallback) this.target).onAdComplete(true);
    }

    /**
     * Null info is tolerated: the platform name lookup uses id 0, and the callback receives null
     * along with the reward amount. The target null check only matters when target was built as
     * null.
     */
    @Override // com.optimobi.ads.optAdApi.listener.OptAdShowListener
    public void onAdReward(OptAdInfo optAdInfo, int reward) {
        OptAdPlatform.getPlatFormName(optAdInfo != null ? optAdInfo.getPlatformId() : 0);
        if (optAdInfo != null) {
            optAdInfo.getMainInfo();
        }
        AdCallback adCallback = (AdCallback) this.target;
        if (adCallback != null) {
            adCallback.onAdReward(optAdInfo, reward);
        }
    }

    public AdShowCallback(Object obj) {
        this.target = obj;
        this.extra = Thread.currentThread();
    }

    /**
     * Pairs a new AdStateHolder with an AdEventCallback that targets the same holder, so both
     * fields share one state object.
     */
    public AdShowCallback() {
        this.target = new AdStateHolder();
        this.extra = new AdEventCallback(this.target);
    }
}
