// Stand-in for the TP ADX SDK's impression tracker under an app package (the SDK is not served): the ad's impression URLs would be pinged; no ad loads here, so there is nothing to ping and nothing is sent.
package app.dialog;

import android.util.Log;
import com.tp.adx.sdk.InnerEventSender;

public final class ImpressionTracker {
    private ImpressionTracker() {
    }

    /** Reports an impression of the ad with this tracking data and media URL. */
    public static void track(Object trackingData, InnerEventSender sender, String mediaUrl) {
        Log.d("ImpressionTracker", "impression not sent: " + mediaUrl);
    }
}
