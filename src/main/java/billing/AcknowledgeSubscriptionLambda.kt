/*
 * Turns the callback-based acknowledgePurchase call into a suspend function: the callback
 * completes a deferred, and the caller awaits it.
 */
package billing

import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingResult
import kotlinx.coroutines.CompletableDeferred

/**
 * 确认订阅
 */
suspend fun acknowledgeSubscriptionLambda(params: AcknowledgePurchaseParams): BillingResult {
    val deferred = CompletableDeferred<BillingResult>()
    BillingClientWrapper.billingClient.acknowledgePurchase(params) { billingResult ->
        deferred.complete(billingResult)
    }
    // Suspends until the billing client invokes the callback.
    return deferred.await()
}
