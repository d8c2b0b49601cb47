/*
 * Turns the callback-based consumeAsync call into a suspend function by completing a deferred from
 * the callback.
 */
package billing

import com.android.billingclient.api.ConsumeParams
import com.android.billingclient.api.ConsumeResult
import kotlinx.coroutines.CompletableDeferred

/**
 *发货，内购、一次性商品
 */
suspend fun consumePurchaseLambda(params: ConsumeParams): ConsumeResult {
    val deferred = CompletableDeferred<ConsumeResult>()
    // Both callback values go into one ConsumeResult, so the caller gets the status and the token
    // together.
    BillingClientWrapper.billingClient.consumeAsync(
        params
    ) { billingResult, outToken ->
        deferred.complete(ConsumeResult(billingResult, outToken))
    }
    return deferred.await()
}
