/*
 * Runs in the parallel phase once a bid round reports its top bid, deciding whether to start an
 * early load of the holder's fallback ads with the bid's eCPM as the floor. The load starts only
 * for platform 11 with a positive eCPM, and loadFlags[0] records that it started. When
 * hasDuplicateAdmob is true or the bid does not qualify, the holder's latch is counted down
 * instead.
 */
package ads.waterfall;

import android.content.Context;

import com.optimobi.ads.admanager.log.AdLog;
import com.optimobi.ads.optBean.net.AdPlacementData;
import util.LogUtil;

import java.util.ArrayList;

public final class ParallelAdmobPreBidListener implements OptAdHolder.PreBidCallback {

    public final Context context;

    /**
     * Array shared with the caller; element 0 is set to true only when the early load starts.
     */
    public final boolean[] loadFlags;

    public final OptAdHolder holder;

    public ParallelAdmobPreBidListener(OptAdHolder optAdHolder, boolean[] zArr, Context context, AdPlacementData.AdPlacementRule adPlacementRule) {
        this.holder = optAdHolder;
        this.loadFlags = zArr;
        this.context = context;
    }

    @Override
    public final void onBidResult(double d, int i) {
        OptAdHolder optAdHolder = this.holder;
        // With pre-bid disabled it returns without counting the latch down.
        if (!optAdHolder.isPreBidEnabled()) {
            return;
        }
        if (optAdHolder.hasDuplicateAdmob()) {
            LogUtil.log(new StringBuilder("["), optAdHolder.tag, "] 并行阶段前置非Bid类型Admob平台有两个了，Pass", "admob动态底价");
            optAdHolder.latch.countDown();
        } else if (i == 11 && d > 0.0d) {
            this.loadFlags[0] = true;
            StringBuilder sb2 = new StringBuilder("[");
            sb2.append(optAdHolder.tag);
            sb2.append("] 并行阶段前置请求Admob，开始。  bidEcpm：");
            sb2.append(d);
            AdLog.d("admob动态底价", sb2.toString());
            ArrayList arrayList = optAdHolder.fallbackAds;
            optAdHolder.loadAds(this.context, arrayList, d, false, false);
            LogUtil.log(new StringBuilder("["), optAdHolder.tag, "] 并行阶段前置请求Admob，结束", "admob动态底价");
        } else {
            LogUtil.log(new StringBuilder("["), optAdHolder.tag, "] 并行阶段非Meta竞价成功，放弃前置请求", "admob动态底价");
            optAdHolder.latch.countDown();
        }
    }
}
