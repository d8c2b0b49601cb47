/*
 * Relays one ad's load, show and reward events back to an ElectionViewModel. Each load is timed
 * from startTime, and stats are recorded for supported platforms. The outcome then goes, with the
 * bid list and the fromBid, isSerial and useTimeout flags, to ElectionViewModel.handleResult. Show
 * failures, platform-22 shows and platform-20 rewarded closes queue recheck tasks on the
 * TaskExecutor when both recheckEnabled and bidEnabled are set. Win and loss reports go to the
 * ad's bid listener when it has one.
 */
package ads.waterfall;

import android.content.Context;

import androidx.activity.j_2;
import androidx.activity.l_2;
import bid.BidInfo;
import bid.BidListener;
import bid.BidLossInfo;
import ads.AdEntry;
import com.optimobi.ads.ad.data.OptAdInfoInner;
import com.optimobi.ads.admanager.log.AdLog;
import config.AppContextHolder;
import app.dispatch3.DispatchRunnable;
import executor.TaskExecutor;
import listener.AdEventListener;
import stats.StatsReporter;
import app.trend.DeferredTaskRunnable;

import java.util.ArrayList;

public final class WaterfallLoadListener implements AdEventListener {
    public final Context context;
    public final ElectionViewModel viewModel;
    /**
     * Entry re-added to the view model's ad cache on reload, keyed by the view model's context,
     * and handed to handleResult only on success.
     */
    public final AdEntry bidRequest;
    /**
     * Index 0 is named as winner in loss reports, index 1 as runner-up in win reports.
     */
    public final ArrayList bidList;
    public final OptAdInfoInner adInfo;
    public final boolean fromBid;
    public final boolean isSerial;
    public final long startTime;
    /**
     * Passed unchanged to handleResult on both success and failure.
     */
    public final boolean useTimeout;

    public WaterfallLoadListener(ElectionViewModel electionViewModel, OptAdInfoInner optAdInfoInner, long startTime, Context context, AdEntry adEntry, ArrayList arrayList, boolean fromBid, boolean isSerial, boolean useTimeout) {
        this.viewModel = electionViewModel;
        this.adInfo = optAdInfoInner;
        this.startTime = startTime;
        this.context = context;
        this.bidRequest = adEntry;
        this.bidList = arrayList;
        this.fromBid = fromBid;
        this.isSerial = isSerial;
        this.useTimeout = useTimeout;
    }

    @Override
    public final void onShow() {
    }

    @Override
    public final void onShowFailed(OptAdInfoInner optAdInfoInner) {
        ElectionViewModel electionViewModel = this.viewModel;
        // Recheck gating uses bidEnabled alongside recheckEnabled; platform 22 and platform 20
        // with ad type 4 each queue their own task.
        if (electionViewModel.recheckEnabled && electionViewModel.bidEnabled && optAdInfoInner.getPlatformId() == 22) {
            AdLog.d("algorithm", optAdInfoInner.getPlacementId() + " 展示失败Tradplus，准备重新检查");
            TaskExecutor.getInstance().execute(new DeferredTaskRunnable(this, 9));
        }
        ElectionViewModel electionViewModel2 = this.viewModel;
        if (electionViewModel2.recheckEnabled && electionViewModel2.bidEnabled && optAdInfoInner.getPlatformId() == 20 && optAdInfoInner.getAdType() == 4) {
            AdLog.d("algorithm", optAdInfoInner.getPlacementId() + " 展示失败Max Reward，准备重新检查");
            TaskExecutor.getInstance().execute(new l_2(this, 11));
        }
    }

    @Override
    public final void onShownTradplus(OptAdInfoInner optAdInfoInner) {
        ElectionViewModel electionViewModel = this.viewModel;
        if (electionViewModel.recheckEnabled && electionViewModel.bidEnabled && optAdInfoInner.getPlatformId() == 22) {
            AdLog.d("algorithm", optAdInfoInner.getPlacementId() + " 展示成功Tradplus，准备重新检查");
            TaskExecutor.getInstance().execute(new j_2(this, 8));
        }
        if (optAdInfoInner != null) {
            BidInfo bidInfo = optAdInfoInner.getBidInfo();
            BidListener bidListener;
            // With no bid listener, the show is recorded for supported platforms only; when a
            // listener exists, the win is reported and recordShow is not called in that branch.
            if (bidInfo == null || (bidListener = bidInfo.listener) == null) {
                if (AppContextHolder.getInstance().isSupported(optAdInfoInner.getPlatformId())) {
                    StatsReporter.recordShow(optAdInfoInner);
                }
            } else if (this.bidList.size() > 1) {
                bidListener.reportWin(optAdInfoInner, (OptAdInfoInner) this.bidList.get(1));
            } else {
                bidListener.reportWin(optAdInfoInner, null);
            }
        }
    }

    @Override
    public final void onClick() {
    }

    @Override
    public final void onRewardClosed(OptAdInfoInner optAdInfoInner) {
        ElectionViewModel electionViewModel = this.viewModel;
        // Rewarded close on platform 20 with ad type 4 queues a recheck only when both view-model
        // flags are set.
        if (electionViewModel.recheckEnabled && electionViewModel.bidEnabled && optAdInfoInner.getPlatformId() == 20 && optAdInfoInner.getAdType() == 4) {
            AdLog.d("algorithm", optAdInfoInner.getPlacementId() + " 关闭Max Reward，准备重新检查");
            TaskExecutor.getInstance().execute(new DispatchRunnable(this, 10));
        }
    }

    @Override
    public final void onBidStart(double d) {
    }

    @Override
    public final void onBidEnd(double d) {
    }

    @Override
    public final void onReload() {
        ElectionViewModel electionViewModel = this.viewModel;
        // Reload puts bidRequest back in the cache under the view model's context.
        electionViewModel.adCache().add(electionViewModel.context, this.bidRequest);
    }

    @Override
    public final void onLoadFailed(int i, int i2, String str, String str2) {
        OptAdInfoInner optAdInfoInner = this.adInfo;
        // Example: a load begun at 2,000 ms that fails at 2,600 ms records 600 ms, but only for a
        // supported platform.
        if (AppContextHolder.getInstance().isSupported(optAdInfoInner.getPlatformId())) {
            StatsReporter.recordLoad(optAdInfoInner, System.currentTimeMillis() - this.startTime, false);
        }
        BidInfo bidInfo = optAdInfoInner.getBidInfo();
        BidListener bidListener;
        // Code -2009 suppresses the loss report; otherwise bidList's first ad is named winner, or
        // null if the list is empty.
        if (bidInfo != null && (bidListener = bidInfo.listener) != null && i != -2009) {
            if (this.bidList.size() > 0) {
                bidListener.reportLoss(optAdInfoInner, (OptAdInfoInner) this.bidList.get(0), BidLossInfo.AD_LOAD_FAIL);
            } else {
                bidListener.reportLoss(optAdInfoInner, null, BidLossInfo.AD_LOAD_FAIL);
            }
        }
        // The failure path passes a null entry and success false, together with the error codes
        // and first message.
        ElectionViewModel.handleResult(this.viewModel, this.context, optAdInfoInner, null, this.bidList, false, this.fromBid, i, i2, str, this.isSerial, this.useTimeout);
    }

    @Override
    public final void onLoaded(OptAdInfoInner optAdInfoInner) {
        if (AppContextHolder.getInstance().isSupported(optAdInfoInner.getPlatformId())) {
            // The duration is recorded against this listener's adInfo, while platform support is
            // checked on the loaded ad.
            StatsReporter.recordLoad(this.adInfo, System.currentTimeMillis() - this.startTime, true);
        }
        ElectionViewModel.handleResult(this.viewModel, this.context, optAdInfoInner, this.bidRequest, this.bidList, true, this.fromBid, 0, 0, "", this.isSerial, this.useTimeout);
    }
}
