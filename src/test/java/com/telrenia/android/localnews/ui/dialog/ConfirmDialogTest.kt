package com.telrenia.android.localnews.ui.dialog

import android.os.Looper
import android.view.View
import app.dimen.CacheStore
import app.user.NewsApiHolder
import app.user.UserCenter
import com.telrenia.android.localnews.R
import com.telrenia.android.localnews.model.ThirdAuthModel
import com.telrenia.android.localnews.network.req.InitType
import com.telrenia.android.localnews.ui.settings.AboutActivity
import databinding.AboutBinding
import databinding.CommonTitleBtnBinding
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import server.StandInServer
import java.time.Duration

/** The yes/cancel confirmation (CommonTitleBtnDialog) as its screens open it: each button reports its answer and closes it. */
@RunWith(RobolectricTestRunner::class)
class ConfirmDialogTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun startServer() {
            StandInServer.start()
        }
    }

    @Before
    fun signIn() {
        runBlocking { UserCenter.saveAuthModel(NewsApiHolder.fetchAsFlow { it.initSession(InitType()) }.first().data, true) }
    }

    private fun idleUntil(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(50)
        }
    }

    /** Settings > About > Delete account of a third-party account: Cancel keeps it, OK deletes it. */
    @Test
    fun aboutsDeleteAccountAsksFirstAndItsOkDeletesTheAccount() {
        CacheStore.put(ThirdAuthModel("Ann", "", 2), "third_auth_key")
        val about = Robolectric.buildActivity(AboutActivity::class.java).setup().get()
        val row = (about.binding as AboutBinding).tvDelAccount
        fun ask(): CommonTitleBtnBinding {
            // A second tap within the click interval is dropped as a double tap.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
            row.performClick()
            shadowOf(Looper.getMainLooper()).idle()
            val dialog = about.supportFragmentManager.fragments.filterIsInstance<CommonTitleBtnDialog>().single()
            return dialog.binding as CommonTitleBtnBinding
        }

        val first = ask()
        assertEquals(about.getString(R.string.App_Delete_Account2), first.tvTitle.text.toString())
        first.btnCancle.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(emptyList<Any>(), about.supportFragmentManager.fragments.filterIsInstance<CommonTitleBtnDialog>())
        assertNull(about.loadingDialog)

        ask().btnOk.performClick()
        idleUntil { row.visibility == View.GONE }
        assertEquals(emptyList<Any>(), about.supportFragmentManager.fragments.filterIsInstance<CommonTitleBtnDialog>())
        assertEquals(View.GONE, row.visibility)
        assertEquals(about.getString(R.string.App_Delete_Account4), ShadowToast.getTextOfLatestToast())
    }
}
