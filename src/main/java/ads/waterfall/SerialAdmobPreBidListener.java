/*
 * Runs in the serial phase once a bid round reports its top bid, starting the early load of the
 * holder's fallback ads and choosing that load's floor price. When pre-bid is enabled and
 * hasDuplicateAdmob is false, the floor is the first pre-bid ad's real eCPM if it beats the bid,
 * otherwise the bid's eCPM. A duplicate releases the holder's latch instead of loading.
 */
package ads.waterfall;

import android.content.Context;

import com.optimobi.ads.ad.data.OptAdInfoInner;
import com.optimobi.ads.admanager.log.AdLog;
import com.optimobi.ads.optBean.net.AdPlacementData;
import util.LogUtil;

import java.util.ArrayList;

public final class SerialAdmobPreBidListener implements OptAdHolder.PreBidCallback {

    public final Context context;

    public final OptAdHolder holder;

    public SerialAdmobPreBidListener(OptAdHolder optAdHolder, Context context, AdPlacementData.AdPlacementRule adPlacementRule) {
        this.holder = optAdHolder;
        this.context = context;
    }

    @Override
    public final void onBidResult(double d, int i) {
        OptAdHolder optAdHolder = this.holder;
        // Nothing happens when pre-bid is off, not even a latch countdown.
        if (!optAdHolder.isPreBidEnabled()) {
            return;
        }
        if (optAdHolder.hasDuplicateAdmob()) {
            LogUtil.log(new StringBuilder("["), optAdHolder.tag, "] 串行阶段前置非Bid类型Admob平台有两个了，Pass", "admob动态底价");
            optAdHolder.latch.countDown();
            return;
        }
        ArrayList arrayList = optAdHolder.fallbackAds;
        // Example: a first pre-bid ad at 1.2 and a bid of 0.7 give floor 1.2; a bid of 1.5 gives
        // floor 1.5. With no pre-bid ads, an empty-round bid of -1.0 is passed as the floor.
        if (optAdHolder.preBidAds.size() > 0 && ((OptAdInfoInner) optAdHolder.preBidAds.get(0)).getRealEcpm() > d) {
            StringBuilder sb2 = new StringBuilder("[");
            sb2.append(optAdHolder.tag);
            sb2.append("] 串行阶段前置请求Admob，开始。  使用列表,bidEcpm：");
            sb2.append(d);
            AdLog.d("admob动态底价", sb2.toString());
            optAdHolder.loadAds(this.context, arrayList, ((OptAdInfoInner) optAdHolder.preBidAds.get(0)).getRealEcpm(), false, false);
            LogUtil.log(new StringBuilder("["), optAdHolder.tag, "] 串行阶段前置请求Admob，结束", "admob动态底价");
            return;
        }
        StringBuilder sb4 = new StringBuilder("[");
        sb4.append(optAdHolder.tag);
        sb4.append("] 串行阶段前置请求Admob，开始。  使用bid,bidEcpm：");
        sb4.append(d);
        AdLog.d("admob动态底价", sb4.toString());
        // Neither load path counts the latch down here.
        optAdHolder.loadAds(this.context, arrayList, d, false, false);
        LogUtil.log(new StringBuilder("["), optAdHolder.tag, "] 串行阶段前置请求Admob，结束", "admob动态底价");
    }
}
