/*
 * Reconciles an ad holder's cached ad list with the result of a bid round, then decides whether
 * the bid ads still need loading. When the round completes, stale bid-type ads are dropped from
 * the cached list and the new bid ads are merged in. The list is re-sorted, and the top bid's
 * weighted eCPM and platform go to the pre-bid callback. The round then ends either by loading the
 * bid ads or by finishing the holder. Edits to the cached list hold that list's lock, and the
 * cache-entry scan holds the entry list's lock.
 */
package ads.waterfall;

import android.content.Context;

import cache.AdEntry;
import com.optimobi.ads.ad.data.OptAdInfoInner;
import com.optimobi.ads.admanager.log.AdLog;
import strategy.AdListSorter;
import strategy.BidListFormatter;
import strategy.BidResultHolder;
import util.LogUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class BidCompleteListener implements BidResultHolder.Callback {

    /**
     * Bid ads from this round, read as OptAdInfoInner; index 0 is treated as the top bid wherever
     * its eCPM or platform is read.
     */
    public final ArrayList bidAds;

    public final Context context;

    /**
     * Receives the top bid's weighted eCPM and platform id, or the pair -1.0 and -1 when the round
     * produced no bid ads.
     */
    public final OptAdHolder.PreBidCallback preBidCallback;

    public final OptAdHolder holder;

    public BidCompleteListener(OptAdHolder optAdHolder, ArrayList arrayList, OptAdHolder.PreBidCallback preBidCallback, Context context) {
        this.holder = optAdHolder;
        this.bidAds = arrayList;
        this.preBidCallback = preBidCallback;
        this.context = context;
    }

    @Override
    public final void onBidResult(List list) {
        OptAdHolder optAdHolder = this.holder;
        ArrayList arrayList = this.bidAds;
        OptAdHolder.PreBidCallback preBidCallback = this.preBidCallback;
        Context context = this.context;
        AdLog.d("algorithm", "[" + optAdHolder.tag + "] bid分支，bid完成");
        // With no bid ads, every cached ad whose bid type is non-zero is purged, so only non-bid
        // ads remain. The callback gets -1.0/-1 and the holder finishes without loading.
        if (arrayList.isEmpty()) {
            LogUtil.log(new StringBuilder("["), optAdHolder.tag, "] bid分支，bid完成，加载列表为空", "algorithm");
            synchronized (optAdHolder.cachedAds) {
                Iterator iterator = optAdHolder.cachedAds.iterator();
                while (iterator.hasNext()) {
                    if (((OptAdInfoInner) iterator.next()).getBidType() != 0) {
                        iterator.remove();
                    }
                }
            }
            preBidCallback.onBidResult(-1.0d, -1);
            optAdHolder.finish();
            return;
        }
        // Pruning stale bid ads, adding new ones and sorting all happen in one lock hold, so no
        // other thread sees bid ads removed but not yet replaced. The contains check keeps an
        // already cached ad from being added twice.
        synchronized (optAdHolder.cachedAds) {
            Iterator iterator = optAdHolder.cachedAds.iterator();
            while (iterator.hasNext()) {
                OptAdInfoInner optAdInfoInner = (OptAdInfoInner) iterator.next();
                if (optAdInfoInner.getBidType() != 0 && !arrayList.contains(optAdInfoInner)) {
                    iterator.remove();
                }
            }
            for (OptAdInfoInner optAdInfoInner : (ArrayList<OptAdInfoInner>) arrayList) {
                if (!optAdHolder.cachedAds.contains(optAdInfoInner)) {
                    optAdHolder.cachedAds.add(optAdInfoInner);
                }
            }
            AdListSorter.sortAdList(optAdHolder.cachedAds, optAdHolder.isPreBidEnabled());
        }
        AdLog.d("algorithm", "[" + optAdHolder.tag + "] Bid 后总列表：" + BidListFormatter.formatList(optAdHolder.cachedAds));
        AdLog.d("algorithm", "[" + optAdHolder.tag + "] Bid 后Bid列表：" + BidListFormatter.formatList(arrayList));
        int i = 0;
        // The callback fires before the load decision, so it runs whether or not a load follows.
        preBidCallback.onBidResult(((OptAdInfoInner) arrayList.get(0)).getWeightEcpm(), ((OptAdInfoInner) arrayList.get(0)).getPlatformId());
        double weightEcpm = ((OptAdInfoInner) arrayList.get(0)).getWeightEcpm();
        // First ad of the merged, sorted cached list, compared against the top bid below.
        double weightEcpm2 = ((OptAdInfoInner) optAdHolder.cachedAds.get(0)).getWeightEcpm();
        List entries = optAdHolder.adCache().getEntries(optAdHolder.tag);
        // Counts this tag's cache entries that are bids with eCPM at or above the top bid; e.g.
        // top bid 1.5 against cached bid entries 2.0, 1.5 and 0.8 gives i = 2.
        synchronized (entries) {
            for (AdEntry adEntry : (List<AdEntry>) entries) {
                if (adEntry.isBid && adEntry.getEcpm() >= weightEcpm) {
                    i++;
                }
            }
        }
        // Skip loading only when two cached bid entries already match the top bid and it does not beat the best cached ad
        if (i < 2.0d || weightEcpm > weightEcpm2) {
            LogUtil.log(new StringBuilder("["), optAdHolder.tag, "] Bid 需要执行Bid类型加载并缓存", "algorithm");
            // Loads the bid ads with a floor of -1.0; this branch returns without calling finish
            // itself.
            optAdHolder.loadAds(context, arrayList, -1.0d, false, true);
            return;
        }
        AdLog.d("algorithm", "[" + optAdHolder.tag + "] Bid 不 需要执行Bid类型加载并缓存 线程结束");
        optAdHolder.finish();
    }
}
