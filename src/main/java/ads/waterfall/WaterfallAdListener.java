/*
 * Receives load, show and reward events for one ad that an OptAdHolder started loading, and turns
 * them into stats, bid win/loss reports, cache re-adds and recheck tasks. Load success or failure
 * is timed from startTime and recorded when the app context supports the platform. The outcome
 * then goes, with the listener's bid list and flags, to OptAdHolder.handleResult. Show-failed,
 * platform-22 show and platform-20 rewarded-close events queue a recheck task on the shared
 * TaskExecutor, but only while the holder has both recheckEnabled and parallelEnabled set. Bid
 * start/end, click and plain show events do nothing.
 */
package ads.waterfall;

import android.content.Context;

import androidx.activity.d_2;
import androidx.emoji2.text.o_2;
import bid.BidInfo;
import bid.BidListener;
import bid.BidLossInfo;
import ads.AdEntry;
import com.amazon.device.ads.s_2;
import com.optimobi.ads.ad.data.OptAdInfoInner;
import com.optimobi.ads.admanager.log.AdLog;
import config.AppContextHolder;
import executor.TaskExecutor;
import listener.AdEventListener;
import stats.StatsReporter;
import trend.TrendRunnable;

import java.util.List;

public final class WaterfallAdListener implements AdEventListener {

    public final Context context;

    /**
     * Entry re-added to the holder's ad cache under its tag on reload, and passed to handleResult
     * only on a successful load.
     */
    public final AdEntry adEntry;

    /**
     * Ranked bid ads: index 0 is named as winner in loss reports, index 1 as runner-up in win
     * reports.
     */
    public final List bidList;

    public final OptAdInfoInner adInfo;

    public final boolean fromBid;

    /**
     * Epoch millis when the load began; the recorded load duration is the current time minus this.
     */
    public final long startTime;

    public final boolean isSerial;

    public final OptAdHolder holder;

    public WaterfallAdListener(OptAdHolder optAdHolder, OptAdInfoInner optAdInfoInner, long startTime, Context context, AdEntry adEntry, List list, boolean fromBid, boolean isSerial) {
        this.holder = optAdHolder;
        this.adInfo = optAdInfoInner;
        this.startTime = startTime;
        this.context = context;
        this.adEntry = adEntry;
        this.bidList = list;
        this.fromBid = fromBid;
        this.isSerial = isSerial;
    }

    @Override
    public final void onBidEnd(double d) {
    }

    @Override
    public final void onBidStart(double d) {
    }

    @Override
    public final void onClick() {
    }

    @Override
    public final void onLoadFailed(int i, int i2, String str, String str2) {
        OptAdInfoInner optAdInfoInner = this.adInfo;
        // Stats record the failure only for supported platforms; e.g. a load started at 1,000 ms
        // that fails at 1,350 ms records 350 ms.
        if (AppContextHolder.getInstance().isSupported(optAdInfoInner.getPlatformId())) {
            StatsReporter.recordLoad(optAdInfoInner, System.currentTimeMillis() - this.startTime, false);
        }
        BidInfo bidInfo = optAdInfoInner.getBidInfo();
        if (bidInfo != null) {
            BidListener bidListener = bidInfo.listener;
            // Error code -2009 sends no loss report. Otherwise the loss names bidList's first ad
            // as winner, or null when the list is empty.
            if (bidListener != null && i != -2009) {
                List list = this.bidList;
                if (list.size() > 0) {
                    bidListener.reportLoss(optAdInfoInner, (OptAdInfoInner) list.get(0), BidLossInfo.AD_LOAD_FAIL);
                } else {
                    bidListener.reportLoss(optAdInfoInner, null, BidLossInfo.AD_LOAD_FAIL);
                }
            }
        }
        // Failure goes to handleResult with a null cache entry and success false, carrying the
        // platform's two error codes and first message.
        OptAdHolder.handleResult(this.holder, this.context, optAdInfoInner, null, this.bidList, false, this.fromBid, i, i2, str, this.isSerial);
    }

    @Override
    public final void onLoaded(OptAdInfoInner optAdInfoInner) {
        if (AppContextHolder.getInstance().isSupported(optAdInfoInner.getPlatformId())) {
            // The duration is recorded against this listener's own adInfo, while the support check
            // and handleResult use the loaded ad passed in.
            StatsReporter.recordLoad(this.adInfo, System.currentTimeMillis() - this.startTime, true);
        }
        OptAdHolder.handleResult(this.holder, this.context, optAdInfoInner, this.adEntry, this.bidList, true, this.fromBid, 0, 0, "", this.isSerial);
    }

    @Override
    public final void onReload() {
        OptAdHolder optAdHolder = this.holder;
        // Reload re-registers the same entry so the ad cache holds it again under this holder's
        // tag.
        optAdHolder.adCache().add(optAdHolder.tag, this.adEntry);
    }

    @Override
    public final void onRewardClosed(OptAdInfoInner optAdInfoInner) {
        OptAdHolder optAdHolder = this.holder;
        // Recheck after a rewarded close applies only to platform 20 with ad type 4, and only when
        // both holder flags are set.
        if (optAdHolder.recheckEnabled && optAdHolder.parallelEnabled && optAdInfoInner.getPlatformId() == 20 && optAdInfoInner.getAdType() == 4) {
            StringBuilder sb = new StringBuilder();
            sb.append(optAdInfoInner.getPlacementId());
            sb.append(" 关闭Max Reward，准备重新检查");
            AdLog.d("algorithm", sb.toString());
            TaskExecutor.getInstance().execute(new s_2(this, 4));
        }
    }

    @Override
    public final void onShow() {
    }

    @Override
    public final void onShowFailed(OptAdInfoInner optAdInfoInner) {
        OptAdHolder optAdHolder = this.holder;
        // Two independent checks: platform 22 queues one recheck task, and platform 20 with ad
        // type 4 queues another.
        if (optAdHolder.recheckEnabled && optAdHolder.parallelEnabled && optAdInfoInner.getPlatformId() == 22) {
            StringBuilder sb = new StringBuilder();
            sb.append(optAdInfoInner.getPlacementId());
            sb.append(" 展示失败Tradplus，准备重新检查");
            AdLog.d("algorithm", sb.toString());
            TaskExecutor.getInstance().execute(new TrendRunnable(this, 5));
        }
        OptAdHolder optAdHolder2 = this.holder;
        if (optAdHolder2.recheckEnabled && optAdHolder2.parallelEnabled && optAdInfoInner.getPlatformId() == 20 && optAdInfoInner.getAdType() == 4) {
            StringBuilder sb2 = new StringBuilder();
            sb2.append(optAdInfoInner.getPlacementId());
            sb2.append(" 展示失败Max Reward，准备重新检查");
            AdLog.d("algorithm", sb2.toString());
            TaskExecutor.getInstance().execute(new d_2(this, 5));
        }
    }

    @Override
    public final void onShownTradplus(OptAdInfoInner optAdInfoInner) {
        OptAdHolder optAdHolder = this.holder;
        // Platform 22 queues a recheck under the same two flags before the show is reported.
        if (optAdHolder.recheckEnabled && optAdHolder.parallelEnabled && optAdInfoInner.getPlatformId() == 22) {
            StringBuilder sb = new StringBuilder();
            sb.append(optAdInfoInner.getPlacementId());
            sb.append(" 展示成功Tradplus，准备重新检查");
            AdLog.d("algorithm", sb.toString());
            TaskExecutor.getInstance().execute(new o_2(this, 6));
        }
        if (optAdInfoInner != null) {
            BidInfo bidInfo = optAdInfoInner.getBidInfo();
            // Without a bid listener, the show is recorded only for supported platforms. With one,
            // the win is reported against bidList's second ad, or null for a single-entry list,
            // and the show is recorded regardless of platform support.
            if (bidInfo == null || bidInfo.listener == null) {
                if (AppContextHolder.getInstance().isSupported(optAdInfoInner.getPlatformId())) {
                    StatsReporter.recordShow(optAdInfoInner);
                    return;
                }
                return;
            }
            List list = this.bidList;
            if (list.size() > 1) {
                bidInfo.listener.reportWin(optAdInfoInner, (OptAdInfoInner) list.get(1));
            } else {
                bidInfo.listener.reportWin(optAdInfoInner, null);
            }
            StatsReporter.recordShow(optAdInfoInner);
        }
    }
}
