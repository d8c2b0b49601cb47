package bl

import billing.BillingClientWrapper
import cl.ProductQueryRequest
import cl.PurchaseQuery
import com.android.billingclient.api.QueryPurchasesParams
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

/** The VIP page's store requests, over the app's store connection (billing.BillingClientWrapper). */
class BillingManager private constructor() {
    val client = Client()

    class Client {
        private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

        /** The request in force; its listener hears the purchases the store reports. */
        var request: ProductQueryRequest? = null
            private set

        /** Takes [request] as the one in force and sets up the store connection. */
        fun getBuild(request: ProductQueryRequest) {
            this.request = request
            scope.launch { BillingClientWrapper.awaitReady() }
        }

        /** Has the server take back the account's owned purchases of [query]'s product type. */
        fun getHistoryPurchases(query: PurchaseQuery) {
            scope.launch {
                BillingClientWrapper.restore(QueryPurchasesParams.newBuilder().setProductType(query.productType).build())
            }
        }
    }

    companion object {
        @JvmStatic
        val instance = BillingManager()
    }
}
