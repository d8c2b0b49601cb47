package com.telrenia.android.localnews.ui.vip

import android.content.Intent
import android.os.Looper
import app.user.NewsApiHolder
import app.user.UserCenter
import com.telrenia.android.localnews.R
import com.telrenia.android.localnews.network.req.InitType
import com.telrenia.android.localnews.ui.MainActivity
import com.telrenia.android.localnews.ui.home.MeFragment
import databinding.FragmentMeBinding
import databinding.ProductBinding
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import server.StandInServer
import java.time.Duration

/** The VIP page as the Me tab's VIP card opens it: the server's plans are listed, and nobody is paid without buying. */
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
        val deadline = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(50)
        }
    }

    @Test
    fun vipPageListsTheServersPlansAndTheReaderStaysUnpaid() {
        val app = RuntimeEnvironment.getApplication()
        UserCenter.saveAuthModel(runBlocking { NewsApiHolder.fetchAsFlow { it.initSession(InitType()) }.first().data }, true)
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
        // The server sells a monthly and a yearly plan.
        assertEquals(2, binding.subList.childCount)

        // Going on with the selected plan buys nothing here: the store knows no product.
        binding.cardAction.performClick()
        repeat(20) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)); Thread.sleep(50) }
        assertFalse(UserCenter.loadUserPower()?.isVip == true)
    }
}
