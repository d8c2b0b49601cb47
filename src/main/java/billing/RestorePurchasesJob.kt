package billing

import com.android.billingclient.api.QueryPurchasesParams
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * The subscribe page's restore ("resume purchase") run as a coroutine body: the owned purchases of
 * [params]' type go to the server again, and [callback] hears (every report went through, anything
 * was owned).
 */
class RestorePurchasesJob(
    private val params: QueryPurchasesParams,
    private val callback: (Boolean, Boolean) -> Unit,
    @Suppress("unused") private val continuation: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val (success, hasOrder) = BillingClientWrapper.restore(params)
        callback(success, hasOrder)
    }
}
