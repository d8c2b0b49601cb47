/*
 * Robolectric tests that sign in on the local StandInServer, take one news from its resident push
 * list and save it through NewsRepository. Each test then starts a push activity with only that
 * news id in the "intent_key_news" extra. The page fills itself in later, so the test pumps the
 * main looper until the title shows, up to 30 seconds. It then checks the title against the saved
 * news. The server is started once for the class, before keptNews first calls it.
 */
package com.telrenia.android.localnews.ui.push

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.push2.NormalPushActivity
import app.repository.NewsRepository
import app.user.NewsApiHolder
import app.user.UserCenter
import com.telrenia.android.localnews.R
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.network.req.InitType
import com.telrenia.android.localnews.network.req.PushReq
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import server.StandInServer

/** The pages pushed news shows over the lock screen, started by the news id (a news kept from the server): its title, text and kind. */
@RunWith(RobolectricTestRunner::class)
class PushPagesTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun startServer() {
            // Runs once before any test in the class; keptNews uses this server both for the
            // session and for the push list.
            StandInServer.start()
        }
    }

    /** The server's pushed news, the first that [pick] takes, kept as the app keeps the news it shows. */
    private fun keptNews(pick: (News) -> Boolean) = runBlocking {
        // The session's data is saved as the auth model before the push list is fetched, so that
        // fetch comes after it is in place.
        UserCenter.saveAuthModel(NewsApiHolder.fetchAsFlow { it.initSession(InitType()) }.first().data, true)
        // first(pick) throws when no news matches, and each !! throws on a missing body or list;
        // either one fails the test here. The news is saved because the page receives only its id.
        NewsApiHolder.apiService!!.fetchResidentPushNews(PushReq()).data!!.list!!.first(pick).also { NewsRepository.saveNews(it) }
    }

    @Test
    fun forcedNewsPageShowsTheNewsTitleAndText() {
        val news = keptNews { true }
        val intent = Intent(RuntimeEnvironment.getApplication(), ForceNewsPushActivity::class.java).putExtra("intent_key_news", news.newsId)
        val page = Robolectric.buildActivity(ForceNewsPushActivity::class.java, intent).setup().get()
        // The wait ends when the title is filled in or 30 s have passed. Either way the assertions
        // run, so a page that never fills in fails on the empty title instead of hanging.
        val deadline = System.currentTimeMillis() + 30_000
        while (page.binding.tvNewsTitle.text.isEmpty() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(50)
        }

        assertEquals(news.title, page.binding.tvNewsTitle.text.toString())
        val text = page.binding.tvNewsContent.text.toString()
        assertTrue(text.isNotEmpty())
        // Passing the text as the message shows the whole body if it still holds a '<'.
        assertTrue(text, !text.contains("<"))
    }

    @Test
    fun lockScreenPushShowsAVideoNewsWithItsBadge() {
        // Takes the first video news, so the server has to push at least one.
        val news = keptNews { it.isVideoNews }
        val intent = Intent(RuntimeEnvironment.getApplication(), NormalPushActivity::class.java).putExtra("intent_key_news", news.newsId)
        val page = Robolectric.buildActivity(NormalPushActivity::class.java, intent).setup().get()
        val title = page.findViewById<TextView>(R.id.tv_title)
        val deadline = System.currentTimeMillis() + 30_000
        while (title.text.isEmpty() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(50)
        }

        assertEquals(news.title, title.text.toString())
        // the video badge: an image shown on the card
        val badge = page.findViewById<View>(R.id.iv_type)
        assertEquals(View.VISIBLE, badge.visibility)
        // as? turns a view that is not an ImageView into null, so the test fails on assertNotNull
        // rather than with a cast exception.
        assertNotNull((badge as? ImageView)?.drawable)
    }
}
