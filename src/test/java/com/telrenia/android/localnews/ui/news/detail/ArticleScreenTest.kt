package com.telrenia.android.localnews.ui.news.detail

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.binding.ForyouBinding
import app.user.NewsApiHolder
import app.user.UserCenter
import app.popup.MenuAction
import com.telrenia.android.localnews.R
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.network.req.CommonNewsIdReq
import com.telrenia.android.localnews.model.NewsModel
import com.telrenia.android.localnews.network.req.InitType
import com.telrenia.android.localnews.ui.MainActivity
import com.telrenia.android.localnews.ui.home.news.ForyouFragment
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

/** The article screen as a feed row opens it: its title and content from the server. */
@RunWith(RobolectricTestRunner::class)
class ArticleScreenTest {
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
        runBlocking {
            val auth = NewsApiHolder.fetchAsFlow { it.initSession(InitType()) }.first().data
            UserCenter.saveAuthModel(auth, true)
        }
    }

    private fun idleUntil(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(50)
        }
    }

    private fun texts(view: View): List<String> = when (view) {
        is TextView -> if (view.isShown) listOf(view.text.toString()) else emptyList()
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** Taps the For You feed's first news row and returns the news and the intent the tap sent. */
    private fun tapFirstFeedNews(): Pair<News, Intent> {
        val main = Robolectric.buildActivity(MainActivity::class.java, Intent(app, MainActivity::class.java)).setup().get()
        var list: RecyclerView? = null
        idleUntil {
            val page = main.newsFragment!!.childFragmentManager.fragments.filterIsInstance<ForyouFragment>().firstOrNull()
            list = (page?.binding as ForyouBinding?)?.list
            (list?.childCount ?: 0) > 0
        }
        val page = main.newsFragment!!.childFragmentManager.fragments.filterIsInstance<ForyouFragment>().first()
        val rows = page.adapter!!.currentList
        val row = (0 until list!!.childCount).first { rows[list!!.getChildAdapterPosition(list!!.getChildAt(it))] is NewsModel.CommonNewsItem }
        val child = list!!.getChildAt(row)
        child.performClick()
        val next = shadowOf(app).nextStartedActivity
        return (rows[list!!.getChildAdapterPosition(child)] as NewsModel.CommonNewsItem).news to next
    }

    @Test
    fun feedRowOpensTheArticleWithItsTitleAndContent() {
        val (news, intent) = tapFirstFeedNews()
        assertEquals(NewsDetailActivity::class.java.name, intent.component?.className)
        @Suppress("UNCHECKED_CAST")
        val detail = Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<Activity>, intent).setup().get()
                as NewsDetailActivity
        idleUntil { texts(detail.window.decorView).contains(news.title) }
        assertTrue(texts(detail.window.decorView).contains(news.title))
        // The article's text paragraphs follow as rows of the content list.
        val paragraph = Regex("<p>([^<]+)</p>").find(detail.news!!.content)!!.groupValues[1]
        val rows = detail.contentFragment!!.recyclerView!!
        for (i in 0 until rows.adapter!!.itemCount) {
            if (texts(rows).contains(paragraph)) break
            rows.scrollToPosition(i)
            idleUntil { !rows.isLayoutRequested }
        }
        assertTrue(texts(rows).contains(paragraph))
    }

    @Test
    fun articleMenusBookmarkFavoursTheNewsOnTheServer() {
        val (news, intent) = tapFirstFeedNews()
        val detail = Robolectric.buildActivity(NewsDetailActivity::class.java, intent).setup().get()
        idleUntil { detail.contentFragment != null }
        detail.mToolbarBinding.actionRightMainMenu.performClick()
        val body = detail.shareMenu!!.contentView.findViewById<ViewGroup>(R.id.lly_body)
        val bookmark = (0 until body.childCount).map { body.getChildAt(it) }.first { it.tag === MenuAction.MENU_BOOK_MARK }
        bookmark.performClick()
        idleUntil { detail.isFavorite }
        assertTrue(detail.isFavorite)
        val status = runBlocking {
            NewsApiHolder.fetchAsFlow { it.checkFavorStatus(CommonNewsIdReq(news.newsId, news.objType)) }.first().data
        }
        assertEquals(1, status!!.isFavor)
    }
}
