/*
 * Forwards each store purchase update, unchanged, to the SubscribeViewModel of the activity passed
 * in, which does the handling.
 */
package y1

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import lk.SubscribeViewModel

/** Hands the store's purchase updates to the VIP page's view model. */
class PurchaseUpdateListener(private val activity: FragmentActivity) : PurchasesUpdatedListener {
    override fun onPurchasesUpdated(result: BillingResult, purchases: List<Purchase>?) {
        // ViewModelProvider hands back the activity's existing SubscribeViewModel, creating it on
        // first use, so every update reaches the one instance bound to that activity.
        ViewModelProvider(activity)[SubscribeViewModel::class.java].onPurchasesUpdated(result, purchases)
    }
}
