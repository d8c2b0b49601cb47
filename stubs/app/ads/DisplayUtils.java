// Stand-in for the ad mediation SDK's display helper (the ad mediation SDK is not served here): its AdMob adapter sizes banners with it.
package app.ads;

import android.content.res.Resources;

public final class DisplayUtils {
    private DisplayUtils() {
    }

    /** dp in whole pixels of the device's screen. */
    public static int dpToPx(float dp) {
        return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
    }
}
