// Stand-in for the ad mediation SDK's tracking-URL pinger (the SDK is not served): bid win, bill and loss notices go to no ad network here; each URL is only logged.
package tracking;

import android.util.Log;

public final class UrlTracker {
    private UrlTracker() {
    }

    public static void report(String url) {
        Log.d("UrlTracker", "not sent: " + url);
    }
}
