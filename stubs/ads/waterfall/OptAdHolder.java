// Stand-in for the Optimobi ad mediation SDK's waterfall loader of one placement (the SDK's engine, not served here; the app's copies of its loaders stay out of the build): no ad network fills here, so its pool stays empty and every load ends with "no fill" reported to its load listener.
package ads.waterfall;

import ads.AdEntry;
import com.optimobi.ads.optAdApi.bean.OptAdError;
import com.optimobi.ads.optAdApi.bean.OptAdErrorEnum;
import com.optimobi.ads.optAdApi.bean.OptStatus;
import com.optimobi.ads.optAdApi.listener.OptAdLoadListener;
import android.content.Context;
import com.optimobi.ads.ad.data.OptAdInfoInner;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public class OptAdHolder {
    public final String placementId;
    public OptAdLoadListener loadListener;
    public final AtomicBoolean isLoading = new AtomicBoolean(false);
    public final AtomicBoolean isFinished = new AtomicBoolean(false);
    private final AdPool adPool = new AdPool();
    /** The placement's key in the ad pool. */
    public final String tag;
    /** Whether a closed or failed ad makes the engine check the placement again; off here. */
    public boolean recheckEnabled;
    /** Whether the placement's networks load side by side; off here. */
    public boolean parallelEnabled;

    public OptAdHolder(String placementId, OptAdLoadListener loadListener) {
        this.placementId = placementId;
        this.loadListener = loadListener;
        this.tag = placementId;
    }

    /** The pool the placement's loaded ads go to. */
    public AdPool adCache() {
        return adPool;
    }

    /**
     * One network's load ended for [holder]: a loaded ad ([success] with its [entry]) goes to the
     * pool; either way the waterfall ends and reports what the pool holds.
     */
    public static void handleResult(OptAdHolder holder, Context context, OptAdInfoInner adInfo, AdEntry entry, List bidList,
                                    boolean success, boolean fromBid, int code, int subCode, String message, boolean isSerial) {
        if (success && entry != null) {
            holder.adPool.add(holder.tag, entry);
        }
        holder.finishLoad(false);
    }

    public AdPool getAdPool() {
        return adPool;
    }

    /** Starts a waterfall load; nothing fills here, so it ends at once. */
    public void load(boolean autoLoad) {
        isFinished.set(false);
        isLoading.set(true);
        finishLoad(false);
    }

    /** Ends the load ([timedOut]: the waterfall's time ran out) and reports its outcome. */
    public void finishLoad(boolean timedOut) {
        isLoading.set(false);
        isFinished.set(true);
        postReceived(true);
    }

    /** Checks the placement again ([recheck]: after an ad closed or failed to show): a new waterfall load, which ends as [load] does. */
    public void refresh(boolean recheck) {
        load(false);
    }

    /** Reports the placement's first pooled ad to the load listener, or "no fill" when the pool is empty. */
    public void postReceived(boolean ended) {
        OptAdLoadListener listener = loadListener;
        if (listener == null) return;
        List<AdEntry> ads = adPool.getAds(placementId);
        if (!ads.isEmpty()) {
            listener.onAdLoadEnd(OptStatus.STATUS_SUCCESS, ads.get(0).ad.adInfo, null);
        } else {
            OptAdErrorEnum noFill = OptAdErrorEnum.ERROR_LOAD_WF_NO_AD;
            listener.onAdLoadEnd(OptStatus.STATUS_FAILED, null, new OptAdError(noFill.getCode(), 0, noFill.getMsg()));
        }
    }

    /** The loaded ads of the placement; none here, since no network fills. */
    public static final class AdPool {
        private final List<AdEntry> ads = new ArrayList<>();

        public List<AdEntry> getAds(String placementId) {
            return Collections.unmodifiableList(ads);
        }

        /** Puts a loaded ad (back) into the pool under the placement's tag. */
        public void add(String tag, AdEntry entry) {
            ads.add(entry);
        }

        /** Puts a loaded ad (back) into the pool. */
        public void add(Context context, AdEntry entry) {
            ads.add(entry);
        }
    }
}
