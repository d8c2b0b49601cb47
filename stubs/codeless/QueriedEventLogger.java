// Stand-in for the Facebook SDK's suggested-event logger (Facebook SDK not served): a predicted event would be logged to the Facebook app; none backs this build, so it is only written to the log.
package codeless;

import android.util.Log;

public final class QueriedEventLogger {
    private QueriedEventLogger() {
    }

    public static final class Processor {
        private Processor() {
        }

        /** Logs the predicted event for the button text with its feature vector. */
        public static void logSuggestedEvent(String eventName, String buttonText, float[] features) {
            Log.d("QueriedEventLogger", "not sent: " + eventName + " for " + buttonText);
        }
    }
}
