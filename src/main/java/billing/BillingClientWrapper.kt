package billing

import app.dimen.CacheStore
import app.user.NewsApiHolder
import app.user.UserCenter
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ConsumeParams
import com.android.billingclient.api.f0_2
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryPurchasesParams
import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.model.AuthModel
import com.telrenia.android.localnews.network.rsp.BaseResponse
import com.telrenia.android.localnews.network.rsp.pay.ProductItemList
import com.telrenia.android.localnews.network.rsp.pay.SubscriptionProduct
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob

/**
 * The app's one connection to the store: the subscription products the server sells (kept once
 * fetched), their store details, and restoring what the account bought. Whether the user is VIP
 * is the server's answer alone; nothing here grants it.
 */
object BillingClientWrapper {
    /** Where the subscription page was opened from, for its events. */
    var source = ""

    /** The ids of the weekly, monthly and yearly plans the subscription page shows. */
    var weekItemId = ""
    var monthItemId = ""
    var yearItemId = ""

    /** What the purchase flow being launched buys: 1 a subscription, 2 a one-time product (0 before any). */
    var purchaseType = 0

    /** The products of the server's last answer (ProductTask). */
    @Volatile
    var products: ProductItemList? = null

    private val purchasesListener = PurchasesUpdatedListener { result, purchases ->
        result.logBillingResult()
        purchases?.forEach { it.logPurchase() }
        // Only a paid purchase goes on to the server; a cancelled or failed flow ends here.
        if (result.responseCode == BillingClient.BillingResponseCode.OK) {
            purchases?.filter { it.purchaseState == Purchase.PurchaseState.PURCHASED }?.forEach {
                CoroutineScope(SupervisorJob() + Dispatchers.IO).launch { handlePurchase(it) }
            }
        }
    }

    /**
     * A purchase the store reports paid: the server verifies it (handlePurchaseLambda); once it took
     * it, the store is told (a subscription acknowledged, a one-time product consumed), the user's
     * rights are loaded again and the user hears it worked. A refused order shows the failure.
     */
    suspend fun handlePurchase(purchase: Purchase) {
        val verified = NewsApiHolder.collectAll {
            @Suppress("UNCHECKED_CAST")
            handlePurchaseLambda(receipt(purchase)) as BaseResponse<Any?>
        }
        if (verified.error != null) {
            handlePurchaseFailToastA()
            return
        }
        if (purchaseType == 2) {
            consumePurchaseLambda(ConsumeParams.newBuilder().setPurchaseToken(purchase.purchaseToken).build())
        } else if (!purchase.isAcknowledged) {
            acknowledgeSubscriptionLambda(AcknowledgePurchaseParams.newBuilder().setPurchaseToken(purchase.purchaseToken).build())
        }
        refreshUserPower()
        handlePurchaseSuccessToastA()
    }

    /** What the server is asked to take: the store's order of [purchase]. */
    private fun receipt(purchase: Purchase): HashMap<String, Any> = hashMapOf(
        "packageName" to purchase.packageName,
        "productId" to purchase.products.firstOrNull().orEmpty(),
        "purchaseToken" to purchase.purchaseToken,
        "orderId" to purchase.orderId.orEmpty()
    )

    /** The user's paid rights as the server now has them, kept in the stored account (RefreshPowerEvent when VIP changed). */
    private suspend fun refreshUserPower() {
        val power = NewsApiHolder.collectAll { fetchUserPower() }.response?.data ?: return
        val model = f0_2.getGson().fromJson(CacheStore.getString("key_auth_model"), AuthModel::class.java) ?: return
        model.userPower = power.userPower
        UserCenter.saveAuthModel(model, true)
    }

    val billingClient: BillingClient by lazy {
        BillingClient.newBuilder(NewsApplication.getContext())
            .setListener(purchasesListener)
            .enablePendingPurchases()
            .build()
    }

    fun getProductItemList(): ProductItemList? = products

    /** Returns once the store connection is set up (at once when it already is). */
    suspend fun awaitReady() {
        if (billingClient.isReady) return
        val done = CompletableDeferred<Unit>()
        billingClient.startConnection(object : BillingClientStateListener {
            override fun onBillingSetupFinished(result: BillingResult) {
                result.logBillingResult()
                done.complete(Unit)
            }

            override fun onBillingServiceDisconnected() {
                done.complete(Unit)
            }
        })
        done.await()
    }

    /** The store's details of [list]'s subscriptions; products the store doesn't know are left out. */
    suspend fun queryProductDetails(list: List<SubscriptionProduct>): List<ProductDetails> {
        if (list.isEmpty()) return emptyList()
        awaitReady()
        val params = QueryProductDetailsParams.newBuilder().setProductList(list.map {
            QueryProductDetailsParams.Product.newBuilder()
                .setProductId(it.itemId)
                .setProductType(BillingClient.ProductType.SUBS)
                .build()
        }).build()
        val found = CompletableDeferred<List<ProductDetails>>()
        billingClient.queryProductDetailsAsync(params) { result, details ->
            result.logBillingResult()
            found.complete(if (result.responseCode == BillingClient.BillingResponseCode.OK) details else emptyList())
        }
        return found.await()
    }

    /**
     * Looks up the account's subscriptions in the store and has the server take each one back.
     * [onResult] hears whether that worked (false when the store or the server refused) and
     * whether there was any order at all.
     */
    fun restorePurchases(onResult: (success: Boolean, hasOrder: Boolean) -> Unit) = refresh(1, onResult)

    /**
     * The account's purchases of [type] (1: subscriptions, else one-time products) go to the server
     * again, e.g. after a sign-in (app.dimen.ThirdLoginContinuation); [callback] hears as
     * restorePurchases' does.
     */
    fun refresh(type: Int, callback: (success: Boolean, hasOrder: Boolean) -> Unit) {
        val productType = if (type == 1) BillingClient.ProductType.SUBS else BillingClient.ProductType.INAPP
        CoroutineScope(SupervisorJob() + Dispatchers.IO).launch {
            val (success, hasOrder) = restore(QueryPurchasesParams.newBuilder().setProductType(productType).build())
            callback(success, hasOrder)
        }
    }

    /**
     * Reports every owned purchase of [params]' product type to the server again (recoverPayOrder);
     * answers (every report went through, anything was owned).
     */
    suspend fun restore(params: QueryPurchasesParams): Pair<Boolean, Boolean> {
        awaitReady()
        val owned = CompletableDeferred<Pair<BillingResult, List<Purchase>>>()
        billingClient.queryPurchasesAsync(params) { result, purchases -> owned.complete(result to purchases) }
        val (result, purchases) = owned.await()
        if (result.responseCode != BillingClient.BillingResponseCode.OK) {
            result.logBillingResult()
            return false to false
        }
        var success = true
        for (purchase in purchases) {
            purchase.logPurchase()
            val answer = NewsApiHolder.collectAll {
                recoverPayOrder(receipt(purchase))
            }
            if (answer.error != null) success = false
        }
        return success to purchases.isNotEmpty()
    }
}
