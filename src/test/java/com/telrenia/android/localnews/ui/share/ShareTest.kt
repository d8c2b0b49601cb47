package com.telrenia.android.localnews.ui.share

import android.content.Intent
import android.os.Looper
import app.binding.CurrentTaskRankingListBinding
import app.binding.ShareDialogBinding
import app.user.NewsApiHolder
import app.user.UserCenter
import com.telrenia.android.localnews.network.req.InitType
import com.telrenia.android.localnews.ui.MainActivity
import com.telrenia.android.localnews.ui.dialog.ShareDialog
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
import java.time.Duration

/** Sharing: the reading activity's ranking invites others to the app through the share sheet. */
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
        UserCenter.saveAuthModel(runBlocking { NewsApiHolder.fetchAsFlow { it.initSession(InitType()) }.first().data }, true)
    }

    private fun idleUntil(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(50)
        }
    }

    /** The ranking's share button opens the share sheet on the reading activity. */
    private fun shareSheetFromTheRanking(): Pair<ShareAppActivity, ShareDialogBinding> {
        val main = Robolectric.buildActivity(MainActivity::class.java, Intent(app, MainActivity::class.java)).setup().get()
        CurrentTaskRankingListActivity.Starter.start(main, 1)
        val ranking = Robolectric.buildActivity(CurrentTaskRankingListActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        idleUntil { ranking.activityInfo != null }
        (ranking.binding as CurrentTaskRankingListBinding).actionShare.performClick()
        val next = shadowOf(app).nextStartedActivity
        assertEquals(ShareAppActivity::class.java.name, next.component?.className)
        val share = Robolectric.buildActivity(ShareAppActivity::class.java, next).setup().get()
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
        idleUntil {
            chooser = shadowOf(app).nextStartedActivity
            chooser != null
        }
        assertEquals(Intent.ACTION_CHOOSER, chooser!!.action)
        val sent = chooser!!.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals(Intent.ACTION_SEND, sent.action)
        // The server's short link for the activity.
        assertTrue(sent.getStringExtra(Intent.EXTRA_TEXT)!!.contains("https://www.share-link.example/share/2010017?code="))
    }

    @Test
    fun sharingTheAppAsAnImageCardSendsThePictureToAnotherApp() {
        // A messaging app that takes pictures is installed.
        val other = android.content.ComponentName("org.example.messages", "org.example.messages.Send")
        shadowOf(app.packageManager).addActivityIfNotPresent(other)
        shadowOf(app.packageManager).addIntentFilterForActivity(other, android.content.IntentFilter(Intent.ACTION_SEND).apply { addDataType("image/*") })
        val (share, sheet) = shareSheetFromTheRanking()
        sheet.itemShareImage.performClick()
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
        assertTrue(sent.getParcelableExtra(Intent.EXTRA_STREAM, android.net.Uri::class.java) != null)
    }
}
