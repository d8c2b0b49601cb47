package com.telrenia.android.localnews.ui.vip

import android.content.Intent
import android.os.Looper
import app.user.NewsApiHolder
import app.user.UserCenter
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.telrenia.analysis.AnalysisTracker
import com.telrenia.android.localnews.OnScreen
import com.telrenia.android.localnews.R
import com.telrenia.android.localnews.network.req.LoginReq
import com.telrenia.android.localnews.ui.MainActivity
import com.telrenia.android.localnews.ui.home.MeFragment
import databinding.FragmentMeBinding
import databinding.ProductBinding
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import server.StandInServer
import java.time.Duration

/** The VIP page as the Me tab's VIP card opens it: the server's plans are listed, Subscribe buys the chosen one in the store, and nobody is VIP without paying. */
@RunWith(RobolectricTestRunner::class)
class VipScreenTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun startServer() {
            StandInServer.start()
        }
    }

    private fun idleUntil(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 30_000
        while (!done() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(50)
        }
    }

    private val app = RuntimeEnvironment.getApplication()

    /** A reader new to the server, so nothing an earlier test bought is theirs. */
    @Before
    fun newReader() {
        val id = "reader-" + System.nanoTime()
        UserCenter.saveAuthModel(runBlocking { NewsApiHolder.fetchAsFlow { it.thirdPartyLogin(LoginReq(3, id, id)) }.first().data }, true)
    }

    @After
    fun backToTheGuest() {
        runBlocking { NewsApiHolder.fetchAsFlow { it.logout() }.first() }
    }

    /** The reader opens the VIP page from the Me tab's VIP card and waits for the server's plans. */
    private fun openFromMe(): Pair<ProductFragment, ProductBinding> {
        val main = Robolectric.buildActivity(MainActivity::class.java, Intent(app, MainActivity::class.java)).setup().get()
        main.binding.bottomNavigation.selectedItemId = R.id.navigation_me
        shadowOf(Looper.getMainLooper()).idle()
        ((main.meFragment as MeFragment).binding as FragmentMeBinding).cardVip.performClick()
        val next = shadowOf(app).nextStartedActivity
        assertEquals(ProductionActivity::class.java.name, next.component?.className)
        val vip = Robolectric.buildActivity(ProductionActivity::class.java, next).setup().get()
        val page = vip.supportFragmentManager.findFragmentById(R.id.product_container) as ProductFragment
        val binding = page.binding as ProductBinding
        idleUntil { binding.subList.childCount > 0 }
        return page to binding
    }

    private fun serverSaysVip() = runBlocking { NewsApiHolder.collectAll { fetchUserPower() }.response?.data?.userPower?.isVip == true }

    /** The store's yearly plan, as Play would describe it. */
    private fun yearlyPlanInTheStore() = BillingClient.addTestProduct(ProductDetails(
        """{"productId":"vip_year","type":"subs","subscriptionOfferDetails":[{"offerIdToken":"year-offer",""" +
            """"pricingPhases":[{"priceAmountMicros":29990000,"billingPeriod":"P1Y"}]}]}"""))

    @Test
    @Config(qualifiers = "w360dp-h800dp")
    fun vipPageListsTheServersPlansAndSubscribingWithoutPayingLeavesTheReaderUnpaid() {
        yearlyPlanInTheStore()
        val (_, binding) = openFromMe()
        // The server sells a monthly and a yearly plan.
        assertEquals(2, binding.subList.childCount)
        binding.subList.getChildAt(1).performClick()
        // The Subscribe button shows its word with a size at the start command's screen.
        OnScreen.tapWord(binding.root, app.getString(R.string.App_Subscribe_Continue))
        // The store's purchase flow starts and the reader leaves it without paying.
        repeat(20) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)); Thread.sleep(50) }
        assertFalse(UserCenter.loadUserPower()?.isVip == true)
        assertFalse(serverSaysVip())
    }

    /** The page opens with the yearly plan picked, its row coloured apart; the first tap on Subscribe asks the store for it, and unpaid nobody is VIP. */
    @Test
    @Config(qualifiers = "w360dp-h800dp")
    fun theFirstTapOnSubscribeBuysThePickedYearlyPlan() {
        val (_, binding) = openFromMe()
        val rows = (0 until binding.subList.childCount).map { binding.subList.getChildAt(it) as android.widget.TextView }
        val year = rows.first { it.text.startsWith("YEAR") }
        val month = rows.first { it.text.startsWith("MONTH") }
        // The picked row shows the picked state's colour, the other row the plain one.
        fun shows(row: android.view.View) = row.background?.current?.let { shadowOf(it).createdFromResId }
        assertEquals(listOf(R.drawable.bg_gradient_sub_select, R.drawable.bg_gradient_sub_normal), listOf(shows(year), shows(month)))
        val before = AnalysisTracker.events().size
        OnScreen.tapWord(binding.root, app.getString(R.string.App_Subscribe_Continue))
        repeat(20) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)); Thread.sleep(50) }
        val bought = AnalysisTracker.events().drop(before).filter { it.name == "SubscribePage_Buy_Click" }
        assertEquals(listOf("vip_year"), bought.map { it.params["ID"] })
        assertFalse(UserCenter.loadUserPower()?.isVip == true || serverSaysVip())
    }

    @Test
    fun subscribingToTheYearlyPlanAndPayingMakesTheReaderVip() {
        yearlyPlanInTheStore()
        val (_, binding) = openFromMe()
        // In the store's purchase flow the reader pays for the yearly plan.
        BillingClient.payInNextFlow(Purchase(
            """{"orderId":"GPA.1","packageName":"${app.packageName}","productId":"vip_year","purchaseToken":"token-${System.nanoTime()}",""" +
                """"purchaseTime":${System.currentTimeMillis()},"purchaseState":0}""", ""))
        binding.subList.getChildAt(1).performClick()
        binding.cardAction.performClick()
        idleUntil { ShadowToast.getTextOfLatestToast() != null }
        assertTrue(serverSaysVip())
        assertTrue(UserCenter.loadUserPower()!!.isVip)
        assertEquals(app.getString(R.string.App_Subscribe_Success), ShadowToast.getTextOfLatestToast())
        // The page shows the yearly plan held: nothing longer to buy.
        idleUntil { !binding.cardAction.isEnabled }
        assertFalse(binding.cardAction.isEnabled)
    }

    @Test
    @Config(qualifiers = "w360dp-h800dp")
    fun meTabsVipOfferButtonOpensTheVipPage() {
        val main = Robolectric.buildActivity(MainActivity::class.java, Intent(app, MainActivity::class.java)).setup().get()
        main.binding.bottomNavigation.selectedItemId = R.id.navigation_me
        OnScreen.tapWord(main.window.decorView, app.getString(R.string.App_Vip_Get))
        assertEquals(ProductionActivity::class.java.name, shadowOf(app).nextStartedActivity?.component?.className)
    }
}
