/*
 * Handles the end of a bid round for an ad waterfall, keeping its cached ad list in step with the
 * bid ads just won and deciding whether those ads still need loading. If no bids came back, all
 * bid-type ads are cleared from the cache. Otherwise stale bid ads are swapped for the new ones
 * and the cache is re-sorted by the layer controller. The top bid then goes to the waterfall's bid
 * callback, and the waterfall either loads the bid ads or finishes. Cache edits hold the cachedAds
 * lock, and the entry count holds the entry list's lock.
 */
package ads.waterfall;

import android.content.Context;

import cache.AdEntry;
import com.optimobi.ads.ad.data.OptAdInfoInner;
import com.optimobi.ads.admanager.log.AdLog;
import ads.strategy.AdLayerController;
import strategy.BidResultHolder;
import util.LogUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class BidCompleteListenerAlt implements BidResultHolder.Callback {

    /**
     * Ads returned by this bid round; index 0 is read as the top bid for reporting and for the
     * load decision.
     */
    public final ArrayList bidAds;

    public final Context context;

    /**
     * Told the top bid's weighted eCPM and platform id, or -1.0 and -1 on an empty round.
     */
    public final AdWaterfall.BidCallback bidCallback;

    public final AdWaterfall waterfall;

    public BidCompleteListenerAlt(AdWaterfall adWaterfall, ArrayList arrayList, AdWaterfall.BidCallback bidCallback, Context context) {
        this.waterfall = adWaterfall;
        this.bidAds = arrayList;
        this.bidCallback = bidCallback;
        this.context = context;
    }

    @Override
    public final void onBidResult(List list) {
        int i;
        Iterator iterator;
        AdWaterfall adWaterfall = this.waterfall;
        ArrayList arrayList = this.bidAds;
        AdWaterfall.BidCallback bidCallback = this.bidCallback;
        Context context = this.context;
        StringBuilder sb = new StringBuilder("[");
        sb.append(adWaterfall.tag);
        sb.append("] bid分支，bid完成");
        AdLog.d("algorithm", sb.toString());
        // Empty round: purge every cached ad with a non-zero bid type, keep non-bid ads, send the
        // -1.0/-1 pair, and finish the waterfall without loading anything.
        if (arrayList.isEmpty()) {
            LogUtil.log(new StringBuilder("["), adWaterfall.tag, "] bid分支，bid完成，加载列表为空", "algorithm");
            synchronized (adWaterfall.cachedAds) {
                iterator = adWaterfall.cachedAds.iterator();
                while (iterator.hasNext()) {
                    if (((OptAdInfoInner) iterator.next()).getBidType() != 0) {
                        iterator.remove();
                    }
                }
            }
            bidCallback.onBidResult(-1.0d, -1);
            adWaterfall.finish();
            return;
        }
        // The prune, merge and sort share one lock on cachedAds, so no reader sees bid ads removed
        // but not yet replaced. The contains check stops an ad that is already cached from being
        // added twice.
        synchronized (adWaterfall.cachedAds) {
            Iterator adIterator = adWaterfall.cachedAds.iterator();
            while (adIterator.hasNext()) {
                OptAdInfoInner optAdInfoInner = (OptAdInfoInner) adIterator.next();
                if (optAdInfoInner.getBidType() != 0 && !arrayList.contains(optAdInfoInner)) {
                    adIterator.remove();
                }
            }
            Iterator bidIterator = arrayList.iterator();
            while (bidIterator.hasNext()) {
                OptAdInfoInner optAdInfoInner2 = (OptAdInfoInner) bidIterator.next();
                if (!adWaterfall.cachedAds.contains(optAdInfoInner2)) {
                    adWaterfall.cachedAds.add(optAdInfoInner2);
                }
            }
            // Sorting here, before index 0 is read below, is what decides which ad
            // cachedAds.get(0) returns.
            AdLayerController.sortAdList(adWaterfall.cachedAds, adWaterfall.isPreBidEnabled());
        }
        StringBuilder sb3 = new StringBuilder("[");
        sb3.append(adWaterfall.tag);
        sb3.append("] Bid 后总列表：");
        sb3.append(BidResultHolder.formatList(adWaterfall.cachedAds));
        AdLog.d("algorithm", sb3.toString());
        StringBuilder sb4 = new StringBuilder("[");
        sb4.append(adWaterfall.tag);
        sb4.append("] Bid 后Bid列表：");
        sb4.append(BidResultHolder.formatList(arrayList));
        AdLog.d("algorithm", sb4.toString());
        // Reported before the load decision, so the callback sees the top bid even when the
        // waterfall then finishes.
        bidCallback.onBidResult(((OptAdInfoInner) arrayList.get(0)).getWeightEcpm(), ((OptAdInfoInner) arrayList.get(0)).getPlatformId());
        double weightEcpm = ((OptAdInfoInner) arrayList.get(0)).getWeightEcpm();
        double weightEcpm2 = ((OptAdInfoInner) adWaterfall.cachedAds.get(0)).getWeightEcpm();
        List entries = adWaterfall.adCache().getEntries(adWaterfall.tag);
        // Counts this tag's cached bid entries whose eCPM reaches the top bid, resetting i inside
        // the lock. Example: top bid 0.9 with cached bid entries 1.2 and 0.9 gives i = 2.
        synchronized (entries) {
            i = 0;
            for (AdEntry adEntry : (List<AdEntry>) entries) {
                if (adEntry.isBid && adEntry.getEcpm() >= weightEcpm) {
                    i++;
                }
            }
        }
        // Skip loading only when two cached bid entries already match the top bid and it does not beat the best cached ad
        if (i < 2.0d || weightEcpm > weightEcpm2) {
            LogUtil.log(new StringBuilder("["), adWaterfall.tag, "] Bid 需要执行Bid类型加载并缓存", "algorithm");
            // Loads the won bid ads with a -1.0 floor; this branch returns without calling finish.
            adWaterfall.loadAds(context, arrayList, -1.0d, false, true);
            return;
        }
        StringBuilder sb6 = new StringBuilder("[");
        sb6.append(adWaterfall.tag);
        sb6.append("] Bid 不 需要执行Bid类型加载并缓存 线程结束");
        AdLog.d("algorithm", sb6.toString());
        adWaterfall.finish();
    }
}
