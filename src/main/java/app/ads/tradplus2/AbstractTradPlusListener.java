/*
 * Base TradPlus every-layer listener that writes bidding and per-layer load events to AdLog under
 * the "third" tag. Each line is prefixed with the layer name and ad id given at construction. The
 * layer callbacks and the all-loaded and is-loading hooks are final. onAdStartLoad, onBiddingStart
 * and onBiddingEnd can be overridden.
 */
package app.ads.tradplus2;

import android.text.TextUtils;

import com.optimobi.ads.admanager.log.AdLog;
import com.tradplus.ads.base.bean.TPAdError;
import com.tradplus.ads.base.bean.TPAdInfo;
import com.tradplus.ads.open.LoadAdEveryLayerListener;

import c5.LogUtils;

public abstract class AbstractTradPlusListener implements LoadAdEveryLayerListener {
    /**
     * Ad id and layer name appear in every log line this class writes.
     */
    public final String adId;
    public final String layerName;

    /**
     * The argument order is layerName then adId, the reverse of the field order.
     */
    public AbstractTradPlusListener(String layerName, String adId) {
        this.layerName = layerName;
        this.adId = adId;
    }

    /**
     * No-op by default; left open for subclasses.
     */
    @Override
    public void onAdStartLoad(String s) {
    }

    @Override
    public void onBiddingEnd(TPAdInfo adInfo, TPAdError adError) {
        if (adInfo != null) {
            String adId = this.adId;
            String layerName = this.layerName;
            if (adError != null && adError.getErrorCode() != 0) {
                AdLog.d("third", "[Tradplus] [" + layerName + "] Source竞价失败，adId：" + adId + ", adSource：[" + adInfo.adSourceName + "][" + adInfo.adSourceId + "], code：" + adError.getErrorCode() + ", msg：" + adError.getErrorMsg());
                return;
            }
            StringBuilder sb = new StringBuilder();
            sb.append("[Tradplus] [");
            sb.append(layerName);
            sb.append("] Source竞价成功，adId：");
            sb.append(adId);
            sb.append(", adSource：[");
            sb.append(adInfo.adSourceName);
            sb.append("][");
            sb.append(adInfo.adSourceId);
            sb.append("], ecpm：");
            // LogUtils is given the builder, the ecpm and the tag to finish and emit the line.
            LogUtils.appendAndLog(sb, adInfo.ecpm, "third");
        }
    }

    @Override
    public void onBiddingStart(TPAdInfo adInfo) {
        if (adInfo != null) {
            StringBuilder sb = new StringBuilder();
            sb.append("[Tradplus] [");
            sb.append(this.layerName);
            sb.append("] Source开始竞价，adId：");
            sb.append(this.adId);
            sb.append(", adSource：[");
            sb.append(adInfo.adSourceName);
            sb.append("][");
            // The source id and closing bracket are passed with the tag to end the
            // start-of-bidding line.
            LogUtils.appendAndLog(sb, adInfo.adSourceId, "]", "third");
        }
    }

    /**
     * Final no-op, so subclasses cannot hook the all-loaded event.
     */
    @Override
    public final void onAdAllLoaded(boolean z) {
    }

    @Override
    public final void onAdIsLoading(String s) {
    }

    @Override
    public final void oneLayerLoadFailed(TPAdError adError, TPAdInfo adInfo) {
        // Logs only when the source id is non-empty and an error object is present; otherwise the
        // failure is silent.
        if (adInfo != null && !TextUtils.isEmpty(adInfo.adSourceId) && adError != null) {
            String adId = this.adId;
            String layerName = this.layerName;
            StringBuilder sb = new StringBuilder();
            sb.append("[Tradplus] [");
            sb.append(layerName);
            sb.append("] oneLayerLoadFailed，adId：");
            sb.append(adId);
            sb.append(", adSource：[");
            sb.append(adInfo.adSourceName);
            sb.append("][");
            sb.append(adInfo.adSourceId);
            sb.append("], code：");
            sb.append(adError.getErrorCode());
            sb.append(", message：");
            sb.append(adError.getErrorMsg());
            AdLog.d("third", sb.toString());
        }
    }

    @Override
    public final void oneLayerLoadStart(TPAdInfo adInfo) {
        // Entries without a source id are not logged.
        if (adInfo != null && !TextUtils.isEmpty(adInfo.adSourceId)) {
            StringBuilder sb = new StringBuilder();
            sb.append("[Tradplus] [");
            sb.append(this.layerName);
            sb.append("] oneLayerLoadStart，adId：");
            sb.append(this.adId);
            sb.append(", adSource：[");
            sb.append(adInfo.adSourceName);
            sb.append("][");
            LogUtils.appendAndLog(sb, adInfo.adSourceId, "]", "third");
        }
    }

    @Override
    public final void oneLayerLoaded(TPAdInfo adInfo) {
        // Same guard as the start callback; a loaded layer is logged with its ecpm.
        if (adInfo != null && !TextUtils.isEmpty(adInfo.adSourceId)) {
            StringBuilder sb = new StringBuilder();
            sb.append("[Tradplus] [");
            sb.append(this.layerName);
            sb.append("] oneLayerLoaded，adId：");
            sb.append(this.adId);
            sb.append(", adSource：[");
            sb.append(adInfo.adSourceName);
            sb.append("][");
            sb.append(adInfo.adSourceId);
            sb.append("], ecpm：");
            LogUtils.appendAndLog(sb, adInfo.ecpm, "third");
        }
    }
}
