package billing

import android.app.Activity
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.QueryPurchasesParams
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.coroutines.Continuation
import kotlin.jvm.internal.Ref

/**
 * Upgrading a subscription when the app kept no purchase token for it (the subscribe page's buy
 * click): asks the store for the account's subscriptions ([queryParams]), keeps in [tokenRef] the
 * token of the one that holds [originProductId], and with it launches the purchase of
 * [productParamsList] as a replacement of that subscription. Without such a subscription nothing
 * is launched.
 */
class UpgradeSubscriptionJob(
    private val queryParams: QueryPurchasesParams,
    private val originProductId: String,
    private val tokenRef: Ref.ObjectRef<String?>,
    private val productParamsList: List<BillingFlowParams.ProductDetailsParams>,
    private val activity: Activity,
    @Suppress("unused") private val continuation: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        BillingClientWrapper.awaitReady()
        val owned = CompletableDeferred<List<Purchase>>()
        BillingClientWrapper.billingClient.queryPurchasesAsync(queryParams) { _, purchases -> owned.complete(purchases) }
        tokenRef.element = owned.await().find { it.products.contains(originProductId) }?.purchaseToken
        val oldPurchaseToken = tokenRef.element ?: return
        val updateParams = BillingFlowParams.SubscriptionUpdateParams.newBuilder()
            .setOldPurchaseToken(oldPurchaseToken)
            .build()
        val flowParams = BillingFlowParams.newBuilder()
            .setObfuscatedAccountId(BillingClientWrapper.getAccountId())
            .setProductDetailsParamsList(productParamsList)
            .setSubscriptionUpdateParams(updateParams)
            .build()
        withContext(Dispatchers.Main) {
            BillingClientWrapper.billingClient.launchBillingFlow(activity, flowParams)
        }
    }
}
