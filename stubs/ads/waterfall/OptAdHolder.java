// Stand-in for the Optimobi ad mediation SDK's waterfall loader of one placement (the SDK's engine, not served here; the app's copies of its loaders stay out of the build): no ad network fills here, so its pool stays empty and every load ends with "no fill" reported to its load listener.
package ads.waterfall;

import ads.AdEntry;
import com.optimobi.ads.optAdApi.bean.OptAdError;
import com.optimobi.ads.optAdApi.bean.OptAdErrorEnum;
import com.optimobi.ads.optAdApi.bean.OptStatus;
import com.optimobi.ads.optAdApi.listener.OptAdLoadListener;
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

    public OptAdHolder(String placementId, OptAdLoadListener loadListener) {
        this.placementId = placementId;
        this.loadListener = loadListener;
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

    /** The loaded ads of each placement; none here. */
    public static final class AdPool {
        private final List<AdEntry> ads = new ArrayList<>();

        public List<AdEntry> getAds(String placementId) {
            return Collections.unmodifiableList(ads);
        }
    }
}
