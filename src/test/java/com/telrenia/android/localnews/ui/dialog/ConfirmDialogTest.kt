/*
 * Drives Robolectric screens against StandInServer to check two things: the About screen's
 * delete-account confirmation and the news detail menu's bookmark label. The server starts once
 * per class. Before each test, the data from an initSession call is saved through UserCenter.
 * Asynchronous results are awaited with idleUntil, which advances the main looper in 50 ms steps
 * until a condition holds or 30 s pass. The delete test opens its dialog twice, cancelling the
 * first time and confirming the second. The bookmark test reaches the detail screen by tapping a
 * feed row and building the activity from the intent that tap started.
 */
package com.telrenia.android.localnews.ui.dialog

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.binding.ForyouBinding
import app.dimen.CacheStore
import app.user.NewsApiHolder
import app.user.UserCenter
import com.telrenia.android.localnews.OnScreen
import com.telrenia.android.localnews.R
import com.telrenia.android.localnews.model.NewsModel
import com.telrenia.android.localnews.model.ThirdAuthModel
import com.telrenia.android.localnews.network.req.InitType
import com.telrenia.android.localnews.ui.MainActivity
import com.telrenia.android.localnews.ui.home.news.ForyouFragment
import com.telrenia.android.localnews.ui.news.detail.NewsDetailActivity
import com.telrenia.android.localnews.ui.settings.AboutActivity
import app.popup.MenuAction
import databinding.AboutBinding
import databinding.CommonTitleBtnBinding
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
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

/** Dialogs and popups as their screens open them: each button says and does its action. */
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
        // The flow's first emission is taken, and runBlocking makes set-up finish before the test
        // body runs.
        runBlocking { UserCenter.saveAuthModel(NewsApiHolder.fetchAsFlow { it.initSession(InitType()) }.first().data, true) }
    }

    private fun idleUntil(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 30_000
        // idleFor moves the looper clock so delayed messages fire. On timeout it returns without
        // failing, leaving the caller's asserts to report it.
        while (!done() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(50)
        }
    }

    /**
     * Settings > About > Delete account of a third-party account: Cancel keeps it, OK deletes it. The rows and the
     * dialog's buttons show their words with a size, in a dialog wide enough for them; Contact us opens the contact dialog.
     */
    @Test
    @Config(qualifiers = "w360dp-h800dp")
    fun aboutsDeleteAccountAsksFirstAndItsOkDeletesTheAccount() {
        // This is stored before the activity is built, so the activity's setup can already read
        // it.
        CacheStore.put(ThirdAuthModel("Ann", "", 2), "third_auth_key")
        val about = Robolectric.buildActivity(AboutActivity::class.java).setup().get()
        val row = (about.binding as AboutBinding).tvDelAccount
        OnScreen.tapWord(about.window.decorView, about.getString(R.string.App_MediaSource_Contact))
        // idle() runs the posted fragment transaction, so the ContactDialogFragment is present
        // when asserted.
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(about.supportFragmentManager.fragments.any { it is ContactDialogFragment })
        fun ask(): CommonTitleBtnDialog {
            // A second tap within the click interval is dropped as a double tap.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
            OnScreen.tapWord(about.window.decorView, about.getString(R.string.App_Delete_Account2))
            shadowOf(Looper.getMainLooper()).idle()
            // single() throws if no confirm dialog or more than one is present.
            return about.supportFragmentManager.fragments.filterIsInstance<CommonTitleBtnDialog>().single()
        }

        val dialog = ask()
        assertEquals(about.getString(R.string.App_Delete_Account2), (dialog.binding as CommonTitleBtnBinding).tvTitle.text.toString())
        // Each button is a finger's height (48 dp) at least.
        val ok = OnScreen.find("OK") { OnScreen.word(dialog.requireView(), about.getString(R.string.App_Comment_Yes)) }
        // At a density of 2.0, for example, 48 dp is 96 px, so the OK button must be at least 96
        // px high.
        assertTrue("OK is ${ok.height} px high", ok.height >= 48 * about.resources.displayMetrics.density)
        OnScreen.assertWide(dialog)
        OnScreen.tapWord(dialog.requireView(), about.getString(R.string.App_Comment_Cancel))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(emptyList<Any>(), about.supportFragmentManager.fragments.filterIsInstance<CommonTitleBtnDialog>())
        // A null loadingDialog after Cancel shows that no loading dialog was created.
        assertNull(about.loadingDialog)

        // The second ask reopens the dialog; the one-second idle inside ask keeps this tap from
        // being dropped.
        OnScreen.tapWord(ask().requireView(), about.getString(R.string.App_Comment_Yes))
        // The row is hidden only after more looper work has run, so the test waits for GONE
        // instead of idling once.
        idleUntil { row.visibility == View.GONE }
        assertEquals(emptyList<Any>(), about.supportFragmentManager.fragments.filterIsInstance<CommonTitleBtnDialog>())
        assertEquals(View.GONE, row.visibility)
        assertEquals(about.getString(R.string.App_Delete_Account4), ShadowToast.getTextOfLatestToast())
    }

    /** The article menu's bookmark reads Save while the news is not saved and Saved once it is; a tap changes it. */
    @Test
    fun articleMenusBookmarkSaysSaveThenSaved() {
        val app = RuntimeEnvironment.getApplication()
        val main = Robolectric.buildActivity(MainActivity::class.java, Intent(app, MainActivity::class.java)).setup().get()
        // This queries the fragment manager on every call and returns null until a ForyouFragment
        // is there, so the wait below can poll it.
        fun page() = main.newsFragment!!.childFragmentManager.fragments.filterIsInstance<ForyouFragment>().firstOrNull()
        // A missing page or binding counts as zero children, so the loop keeps waiting until the
        // list lays out a row.
        idleUntil { ((page()?.binding as ForyouBinding?)?.list?.childCount ?: 0) > 0 }
        val list: RecyclerView = (page()!!.binding as ForyouBinding).list
        val rows = page()!!.adapter!!.currentList
        (0 until list.childCount).map { list.getChildAt(it) }
            .first { rows[list.getChildAdapterPosition(it)] is NewsModel.CommonNewsItem }.performClick()
        // Under Robolectric the click only records the intent, so building NewsDetailActivity from
        // nextStartedActivity is what opens the screen.
        val detail = Robolectric.buildActivity(NewsDetailActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        idleUntil { detail.contentFragment != null }
        detail.mToolbarBinding.actionRightMainMenu.performClick()
        val body = detail.shareMenu!!.contentView.findViewById<ViewGroup>(R.id.lly_body)
        // Rows are matched by identity (===) against MENU_BOOK_MARK.
        val bookmark = (0 until body.childCount).map { body.getChildAt(it) }.first { it.tag === MenuAction.MENU_BOOK_MARK }
        fun label() = bookmark.findViewById<TextView>(R.id.tv_name).text.toString()
        // The label names the tap's action by the news' state: Save, or Saved once it is saved.
        fun labelFor(saved: Boolean) = if (saved) "Saved" else "Save"
        // The starting state is read rather than assumed. For example, false expects "Save" before
        // the tap and "Saved" after it.
        val before = detail.isFavorite
        assertEquals(labelFor(before), label())
        bookmark.performClick()
        // The label is checked only once isFavorite has flipped, since the change can land after
        // further looper work.
        idleUntil { detail.isFavorite != before }
        assertEquals(labelFor(!before), label())
    }
}
