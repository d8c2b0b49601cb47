// Stand-in for the Bigo SDK's shrunk logger sg.bigo.ads.common.t.a (not served): writes the line to Logcat.
package sg.bigo.ads.common.t;

import android.util.Log;

public final class a_2 {
    private a_2() {
    }

    /** Logs message under tag; first and second are the SDK's level and category, kept in the line. */
    public static void a(int first, int second, String tag, String message) {
        Log.d(tag == null ? "BigoAds" : tag, "[" + first + "/" + second + "] " + message);
    }
}
