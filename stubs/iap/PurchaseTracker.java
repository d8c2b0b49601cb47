// Stand-in for the Facebook SDK's in-app purchase auto-logging tracker (Facebook SDK not served): no billing service is bound, so inAppBillingObject stays null, and purchases are logged to no Facebook app.
package iap;

import android.content.Context;
import android.util.Log;
import java.util.ArrayList;

public final class PurchaseTracker {
    public static final PurchaseTracker INSTANCE = new PurchaseTracker();

    /** The bound billing service: none here. */
    public static Object inAppBillingObject;

    private PurchaseTracker() {
    }

    /** Logs each purchase as an in-app purchase or, with isSubscription, a subscription; no Facebook app backs this build, so nothing is sent. */
    public static void logPurchases(PurchaseTracker tracker, Context context, ArrayList<String> purchases, boolean isSubscription) {
        if (purchases == null || purchases.isEmpty()) return;
        Log.d("PurchaseTracker", "not sent: " + purchases.size() + (isSubscription ? " subscriptions" : " purchases"));
    }
}
