// Stand-in for the Optimobi ad mediation SDK's waterfall loader in the form its other listener (WaterfallLoadListener) names it (the SDK's engine, not served here): the same no-fill loader as OptAdHolder, with the bidding switch and context that listener reads.
package ads.waterfall;

import android.content.Context;
import ads.AdEntry;
import com.optimobi.ads.ad.data.OptAdInfoInner;
import com.optimobi.ads.optAdApi.listener.OptAdLoadListener;
import java.util.List;

public class ElectionViewModel extends OptAdHolder {
    public final Context context;
    /** Whether the placement takes bids; off here. */
    public boolean bidEnabled;

    public ElectionViewModel(Context context, String placementId, OptAdLoadListener loadListener) {
        super(placementId, loadListener);
        this.context = context;
    }

    /** As OptAdHolder.handleResult; [useTimeout] (the waterfall's time limit) changes nothing when nothing fills. */
    public static void handleResult(ElectionViewModel loader, Context context, OptAdInfoInner adInfo, AdEntry entry, List bidList,
                                    boolean success, boolean fromBid, int code, int subCode, String message, boolean isSerial, boolean useTimeout) {
        OptAdHolder.handleResult(loader, context, adInfo, entry, bidList, success, fromBid, code, subCode, message, isSerial);
    }
}
