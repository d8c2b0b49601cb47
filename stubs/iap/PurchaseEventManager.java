// Stand-in for the Facebook SDK's in-app purchase event manager (Facebook SDK not served): with no billing service bound, there are no purchases to read; filterPurchases drops those already passed on once.
package iap;

import android.content.Context;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

public final class PurchaseEventManager {
    public static final PurchaseEventManager INSTANCE = new PurchaseEventManager();

    private final Set<String> seen = new HashSet<>();

    private PurchaseEventManager() {
    }

    /** The in-app purchases the billing service holds. */
    public static ArrayList<String> getInAppPurchases(Context context, Object billingObject) {
        return INSTANCE.getPurchases(context, billingObject, "inapp");
    }

    /** The purchases of the given type ("inapp" or "subs") the billing service holds: none without a bound service. */
    public ArrayList<String> getPurchases(Context context, Object billingObject, String type) {
        return new ArrayList<>();
    }

    /** The purchases not yet passed on. */
    public synchronized ArrayList<String> filterPurchases(ArrayList<String> purchases) {
        ArrayList<String> fresh = new ArrayList<>();
        for (String purchase : purchases) {
            if (seen.add(purchase)) fresh.add(purchase);
        }
        return fresh;
    }
}
