// Stand-in for the Open Measurement SDK's error log (the ad SDKs' measurement library is not served here): errors go to Logcat.
package logging;

import android.util.Log;

public final class AdLogger {
    private AdLogger() {
    }

    public static void error(String message, Exception exception) {
        Log.e("OMIDLIB", message, exception);
    }
}
