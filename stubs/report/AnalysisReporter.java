// Stand-in for the maker's analytics SDK's report uploader (its server can't be had): it keeps its report store (database and device parameters) and its network watcher; a report run has no server to send to, so the events stay with the analytics stand-in (AnalysisTracker), which keeps them to be read back.
package report;

import android.content.Context;
import java.util.Map;
import reportdb.ReportDbHelper;

public class AnalysisReporter {
    public final Store store = new Store();
    public NetworkStateCallback networkCallback;

    /** Sends the stored reports ([reason]: why now; -10 at start-up, 0 when the network is back): no server here. */
    public void report(Context context, int reason) {
    }

    /** Where the reports wait: their database and the device's parameters sent with them. */
    public static final class Store {
        public ReportDbHelper dbHelper;
        public Map<String, String> params;
    }
}
