// Stand-in for the Facebook SDK's codeless view indexer (Facebook SDK not served): it keeps the timer that runs its index task every second; with no codeless session the task sends no view tree.
package indexing;

import java.util.Timer;
import java.util.TimerTask;

public class SearchIndexer {
    public static final String TAG = "SearchIndexer";

    /** The running index timer, if any. */
    public Timer indexTimer;
    /** The index task last scheduled, if any. */
    public TimerTask indexTask;

    /** One indexing pass over the current activity's views. */
    public static class IndexTask extends TimerTask {
        @Override
        public void run() {
        }
    }
}
