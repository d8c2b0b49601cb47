package billing

import app.user.ApiClient
import app.user.NewsApiHolder
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.Purchase
import com.telrenia.android.localnews.ui.vip.ProductTask
import android.os.Looper
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import server.StandInServer

/**
 * The VIP products against the stand-in server and the stand-in store, which sells nothing unless a
 * test records a purchase: the plans come from the server, restoring finds no order, and a purchase
 * the server refuses restores nothing.
 */
@OptIn(ExperimentalCoroutinesApi::class, kotlinx.coroutines.DelicateCoroutinesApi::class)
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["server"])
class BillingRulesTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun startServer() {
            StandInServer.start()
        }
    }

    /** Waits for [deferred] while the main looper runs (the store answers on the main thread). */
    private fun <T> await(deferred: Deferred<T>): T {
        val end = System.currentTimeMillis() + 30_000
        while (!deferred.isCompleted && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        return deferred.getCompleted()
    }

    private fun restore(): Pair<Boolean, Boolean> {
        val heard = CompletableDeferred<Pair<Boolean, Boolean>>()
        BillingClientWrapper.restorePurchases { success, hasOrder -> heard.complete(success to hasOrder) }
        return await(heard)
    }

    @Test
    fun plansComeFromTheServerAndTheStoreKnowsNoneOfThem() = runBlocking {
        NewsApiHolder.apiService = ApiClient.create(RuntimeEnvironment.getApplication())
        val plans = ProductTask.reqProductItemList()!!
        assertEquals(listOf("vip_month", "vip_year"), plans.list.map { it.itemId })
        assertEquals(plans, BillingClientWrapper.getProductItemList())
        val details = GlobalScope.async(Dispatchers.IO) { BillingClientWrapper.queryProductDetails(plans.list) }
        assertTrue(await(details).isEmpty())
    }

    @Test
    fun restoringNeedsAnOrderTheServerConfirms() {
        NewsApiHolder.apiService = ApiClient.create(RuntimeEnvironment.getApplication())
        assertEquals(true to false, restore())

        // Owned in the store, but of a product the server doesn't sell: the server refuses the order.
        BillingClient.recordTestPurchase(Purchase("""{"orderId":"GPA.1","productId":"vip_week","purchaseToken":"t1"}""", ""))
        val (success, hasOrder) = restore()
        assertTrue(hasOrder)
        assertFalse(success)
    }
}
