// Stand-in for the ad mediation SDK's revenue tracking start-up (the SDK is not served): the revenue store needs no set-up beyond the app's context, so init only checks it is given one.
package revenue;

import android.content.Context;

public final class RevenueInitializer {
    private RevenueInitializer() {
    }

    public static void init(Context context) {
        if (context == null) throw new IllegalArgumentException("context is null");
    }
}
