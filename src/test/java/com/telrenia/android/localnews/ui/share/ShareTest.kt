/*
 * Robolectric tests of two share paths: from the reading-activity ranking to an app invite, and
 * from an article's menu to its image card. Both reach ShareAppActivity through the intent a tap
 * started, wait for its ShareDialog and tap an entry. They then poll the application shadow for
 * the chooser intent and inspect the ACTION_SEND intent inside it. The server starts once per
 * class, each test signs in first, and waits use idleUntil with a 60 s limit.
 */
package com.telrenia.android.localnews.ui.share

import com.telrenia.android.localnews.OnScreen
import android.content.Intent
import android.os.Looper
import android.view.ViewGroup
import app.binding.ForyouBinding
import app.popup.MenuAction
import app.task.AnalyticsEvent
import app.binding.CurrentTaskRankingListBinding
import app.binding.ShareDialogBinding
import app.user.NewsApiHolder
import app.user.UserCenter
import com.telrenia.android.localnews.R
import com.telrenia.android.localnews.model.NewsModel
import com.telrenia.android.localnews.network.req.InitType
import com.telrenia.android.localnews.ui.MainActivity
import com.telrenia.android.localnews.ui.dialog.ShareDialog
import com.telrenia.android.localnews.ui.home.news.ForyouFragment
import com.telrenia.android.localnews.ui.news.detail.NewsDetailActivity
import com.telrenia.android.localnews.ui.task.reading.CurrentTaskRankingListActivity
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import server.StandInServer
import share.image.NewsShareItem
import java.time.Duration

/** Sharing: the reading activity's ranking invites others to the app, and an article's menu shares it, through the share sheet. */
@RunWith(RobolectricTestRunner::class)
class ShareTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun startServer() {
            StandInServer.start()
        }
    }

    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun signIn() {
        // Stores the session data before each test so screens and task queries run signed in.
        UserCenter.saveAuthModel(runBlocking { NewsApiHolder.fetchAsFlow { it.initSession(InitType()) }.first().data }, true)
    }

    /**
     * Each round advances the main looper 50 ms and sleeps 50 ms, so a 60 s wait has at most about
     * 1200 rounds; a timeout does not fail by itself.
     */
    private fun idleUntil(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 60_000
        while (!done() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(50)
        }
    }

    /** The ranking's share button opens the share sheet on the reading activity. */
    private fun shareSheetFromTheRanking(): Pair<ShareAppActivity, ShareDialogBinding> {
        val main = Robolectric.buildActivity(MainActivity::class.java, Intent(app, MainActivity::class.java)).setup().get()
        // The intent this starts is taken from the application shadow and built into the ranking
        // screen.
        CurrentTaskRankingListActivity.Starter.start(main, 1)
        val ranking = Robolectric.buildActivity(CurrentTaskRankingListActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        // The share button is tapped only after activityInfo is set.
        idleUntil { ranking.activityInfo != null }
        (ranking.binding as CurrentTaskRankingListBinding).actionShare.performClick()
        val next = shadowOf(app).nextStartedActivity
        assertEquals(ShareAppActivity::class.java.name, next.component?.className)
        val share = Robolectric.buildActivity(ShareAppActivity::class.java, next).setup().get()
        // Assigned inside the loop so the dialog found last is returned; the !! calls rely on the
        // wait having succeeded.
        var sheet: ShareDialog? = null
        idleUntil {
            sheet = share.supportFragmentManager.fragments.filterIsInstance<ShareDialog>().firstOrNull()
            sheet?.binding != null
        }
        return share to sheet!!.binding!!
    }

    @Test
    fun sharingTheAppFromTheRankingSendsItsLinkToAnotherApp() {
        val (_, sheet) = shareSheetFromTheRanking()
        sheet.itemMore.performClick()
        var chooser: Intent? = null
        // Each poll takes the next started activity off the queue; the first one seen must be the
        // chooser.
        idleUntil {
            chooser = shadowOf(app).nextStartedActivity
            chooser != null
        }
        assertEquals(Intent.ACTION_CHOOSER, chooser!!.action)
        // The target intent is wrapped in the chooser's EXTRA_INTENT; this getParcelableExtra form
        // takes the class and needs API 33 or newer.
        val sent = chooser!!.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals(Intent.ACTION_SEND, sent.action)
        // The server's short link for the activity.
        assertTrue(sent.getStringExtra(Intent.EXTRA_TEXT)!!.contains("https://www.share-link.example/share/2010017?code="))
    }

    @Test
    @org.robolectric.annotation.Config(qualifiers = "w360dp-h800dp")
    fun sharingAnArticleFromItsMenuSendsItsImageCardAndCreditsTheShareTask() {
        // A messaging app that takes pictures is installed.
        val other = android.content.ComponentName("org.example.messages", "org.example.messages.Send")
        shadowOf(app.packageManager).addActivityIfNotPresent(other)
        shadowOf(app.packageManager).addIntentFilterForActivity(other, android.content.IntentFilter(Intent.ACTION_SEND).apply { addDataType("image/*") })
        // The For You feed's first news row opens the article.
        val main = Robolectric.buildActivity(MainActivity::class.java, Intent(app, MainActivity::class.java)).setup().get()
        var list: androidx.recyclerview.widget.RecyclerView? = null
        // The For You page and its list appear after the main screen starts, so both are looked up
        // each round until the list has rows.
        idleUntil {
            val page = main.newsFragment!!.childFragmentManager.fragments.filterIsInstance<ForyouFragment>().firstOrNull()
            list = (page?.binding as ForyouBinding?)?.list
            (list?.childCount ?: 0) > 0
        }
        val rows = main.newsFragment!!.childFragmentManager.fragments.filterIsInstance<ForyouFragment>().first().adapter!!.currentList
        (0 until list!!.childCount).map { list!!.getChildAt(it) }.first { rows[list!!.getChildAdapterPosition(it)] is NewsModel.CommonNewsItem }.performClick()
        val detail = Robolectric.buildActivity(NewsDetailActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        // Waits until the article's news is set before the menu is opened.
        idleUntil { detail.news != null }
        // The article menu's Share.
        detail.mToolbarBinding.actionRightMainMenu.performClick()
        val body = detail.shareMenu!!.contentView.findViewById<ViewGroup>(R.id.lly_body)
        (0 until body.childCount).map { body.getChildAt(it) }.first { it.tag === MenuAction.MENU_SHARE }.performClick()
        val next = shadowOf(app).nextStartedActivity
        assertEquals(ShareAppActivity::class.java.name, next.component?.className)
        val share = Robolectric.buildActivity(ShareAppActivity::class.java, next).setup().get()
        var sheet: ShareDialog? = null
        idleUntil {
            sheet = share.supportFragmentManager.fragments.filterIsInstance<ShareDialog>().firstOrNull()
            sheet?.binding != null
        }
        // The sheet shares this article.
        assertEquals(detail.news!!.newsId, (share.shareViewModel.uiState.value!!.item as NewsShareItem).news.newsId)
        // Its image card, the entry with the picture on the sheet, goes to the other app.
        OnScreen.tapImage(sheet!!.requireView(), R.drawable.share_picture)
        // The image card opens as a second dialog, awaited until its binding exists.
        var cards: com.telrenia.android.localnews.ui.dialog.ShareImageToDialog? = null
        idleUntil {
            cards = share.supportFragmentManager.fragments.filterIsInstance<com.telrenia.android.localnews.ui.dialog.ShareImageToDialog>().firstOrNull()
            cards?.shareImageBinding != null
        }
        cards!!.shareImageBinding!!.itemImageMore.performClick()
        var chooser: Intent? = null
        idleUntil {
            chooser = shadowOf(app).nextStartedActivity
            chooser != null
        }
        val sent = chooser!!.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals(Intent.ACTION_SEND, sent.action)
        // The card drawn into a picture.
        assertEquals("image/*", sent.type)
        // Only the presence of the picture's Uri in EXTRA_STREAM is checked.
        assertTrue(sent.getParcelableExtra(Intent.EXTRA_STREAM, android.net.Uri::class.java) != null)
        // Sharing counts for the day's share task.
        idleUntil { shareTaskDone() }
        assertTrue(shareTaskDone())
    }

    /**
     * Fetches the task list and finds the task whose id is the SHARE event's taskId; comparing
     * with true makes a missing response, list or task count as not done.
     */
    private fun shareTaskDone() = runBlocking {
        NewsApiHolder.collectAll { fetchTaskList() }.response?.data?.list?.firstOrNull { it.id == AnalyticsEvent.SHARE.taskId }?.checkTaskDone() == true
    }
}
