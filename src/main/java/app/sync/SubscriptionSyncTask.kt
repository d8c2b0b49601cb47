/*
 * Runs one of three sync actions picked by kind. It either reads a scheduler receiver field,
 * passes each stored key's n value to v_2.f, or logs in-app purchases and then subscriptions
 * through PurchaseTracker. Each lookup that can throw is guarded by IgnoredCrashes, so a failure
 * is recorded and the step continues with null.
 */
package app.sync

import com.facebook.appevents.j_2
import com.facebook.internal.v_2
import com.google.android.datatransport.runtime.scheduling.jobscheduling.AlarmManagerSchedulerBroadcastReceiver
import iap.PurchaseEventManager
import iap.PurchaseTracker
import app.progress.AppContextProvider
import app.belvera.IgnoredCrashes

class SubscriptionSyncTask(val kind: Int) : Runnable {

    override fun run() {
        when (kind) {
            // Only touches the receiver class, nothing else to do.
            0 -> AlarmManagerSchedulerBroadcastReceiver.a
            // The HashSet collapses duplicate n values, so v_2.f is called once per distinct value
            // and never when no keys were found.
            1 -> HashSet<String>().apply {
                var keys: Set<com.facebook.appevents.a_2>? = null
                if (!IgnoredCrashes.isIgnored(j_2::class.java)) {
                    try {
                        keys = j_2.c.e()
                    } catch (e: Throwable) {
                        IgnoredCrashes.ignore(j_2::class.java, e)
                    }
                }
                // If the guard skipped the lookup or it threw, keys is null and nothing is
                // added.
                keys?.forEach { add(it.n) }
                forEach { v_2.f(it, true) }
            }

            else -> AppContextProvider.getContext().let {
                // In-app purchases are logged with false and subscriptions of type subs with true.
                // If the subscription lookup is skipped or throws, logPurchases still runs, with
                // null.
                val purchases = PurchaseEventManager.getInAppPurchases(it, PurchaseTracker.inAppBillingObject)
                PurchaseTracker.logPurchases(PurchaseTracker.INSTANCE, it, purchases, false)
                val billingObject = PurchaseTracker.inAppBillingObject
                var subscriptions: ArrayList<String>? = null
                if (!IgnoredCrashes.isIgnored(PurchaseEventManager::class.java)) {
                    try {
                        val manager = PurchaseEventManager.INSTANCE
                        subscriptions = manager.filterPurchases(manager.getPurchases(it, billingObject, "subs"))
                    } catch (e: Throwable) {
                        IgnoredCrashes.ignore(PurchaseEventManager::class.java, e)
                    }
                }
                PurchaseTracker.logPurchases(PurchaseTracker.INSTANCE, it, subscriptions, true)
            }
        }
    }
}
