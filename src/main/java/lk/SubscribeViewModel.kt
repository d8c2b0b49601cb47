package lk

import android.app.Activity
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import billing.BillingClientWrapper
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.QueryPurchasesParams
import com.telrenia.android.localnews.network.rsp.pay.SkuItem
import com.telrenia.android.localnews.ui.vip.ProductTask
import kotlinx.coroutines.CompletableDeferred

/** The VIP page's plans: the ones the server sells, and which of them the account has bought. */
class SubscribeViewModel : ViewModel() {
    /** Posted when the plans or the store can't be had. */
    val errorLiveData = MutableLiveData<String>()

    val skuListLiveData = MutableLiveData<List<SkuItem>?>()

    /** The plan bought (empty when none) with the plans on offer. */
    val purchasedLiveData = MutableLiveData<Pair<String, List<SkuItem>?>>()

    /** Asks the server for its plans; without an answer an error is posted. */
    suspend fun fetchSkuList() {
        val list = ProductTask.reqProductItemList()
        if (list == null) {
            errorLiveData.postValue("")
            return
        }
        skuListLiveData.postValue(list.list.map { SkuItem(it.itemId) })
    }

    /** The first list: the plan the account owns, else [subSku], is posted as bought. */
    suspend fun handleFirstSkus(activity: Activity, skus: List<SkuItem>, subSku: String) =
        purchasedLiveData.postValue((ownedSku(skus) ?: subSku) to skus)

    /** A later list: the plan the account owns, if any, is posted as bought. */
    suspend fun handleSkus(activity: Activity, skus: List<SkuItem>) =
        purchasedLiveData.postValue((ownedSku(skus) ?: "") to skus)

    /** A purchase the store reports done is posted as bought. */
    fun onPurchasesUpdated(result: BillingResult, purchases: List<Purchase>?) {
        if (result.responseCode != BillingClient.BillingResponseCode.OK) return
        val sku = purchases?.firstOrNull()?.products?.firstOrNull() ?: return
        purchasedLiveData.postValue(sku to skuListLiveData.value)
    }

    private suspend fun ownedSku(skus: List<SkuItem>): String? {
        BillingClientWrapper.awaitReady()
        val owned = CompletableDeferred<List<Purchase>>()
        val params = QueryPurchasesParams.newBuilder().setProductType(BillingClient.ProductType.SUBS).build()
        BillingClientWrapper.billingClient.queryPurchasesAsync(params) { _, purchases -> owned.complete(purchases) }
        val ids = owned.await().flatMap { it.products }
        return skus.firstOrNull { it.sku in ids }?.sku
    }
}
