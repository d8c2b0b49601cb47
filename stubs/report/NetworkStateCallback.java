// Stand-in for the maker's analytics SDK's network watcher (its server can't be had): when a network comes up, the reporter gets another chance to send.
package report;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;

public class NetworkStateCallback extends ConnectivityManager.NetworkCallback {
    private final AnalysisReporter reporter;
    private final Context context;

    public NetworkStateCallback(AnalysisReporter reporter, Context context) {
        this.reporter = reporter;
        this.context = context;
    }

    @Override
    public void onAvailable(Network network) {
        reporter.report(context, 0);
    }
}
