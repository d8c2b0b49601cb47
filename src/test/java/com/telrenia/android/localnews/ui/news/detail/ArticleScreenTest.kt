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
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.model.NewsModel
import com.telrenia.android.localnews.model.ParagraphModel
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

    /** Opens the intent a feed row's tap sent, as Android would. */
    private fun openArticle(intent: Intent): NewsDetailActivity {
        assertEquals(NewsDetailActivity::class.java.name, intent.component?.className)
        @Suppress("UNCHECKED_CAST")
        return Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<Activity>, intent).setup().get()
                as NewsDetailActivity
    }

    /** Scrolls the article's list row by row until [found] holds for what shows. */
    private fun scrollUntil(rows: RecyclerView, found: () -> Boolean): Boolean {
        for (i in 0 until 60) {
            if (found()) return true
            rows.scrollToPosition(minOf(i, rows.adapter!!.itemCount - 1))
            idleUntil { found() }
        }
        return found()
    }

    @Test
    fun feedRowOpensTheArticleWithItsTitleAndContent() {
        val (news, intent) = tapFirstFeedNews()
        val detail = openArticle(intent)
        idleUntil { texts(detail.window.decorView).contains(news.title) }
        assertTrue(texts(detail.window.decorView).contains(news.title))
        // The article's text paragraphs follow as rows of the content list.
        val paragraph = Regex("<p>([^<]+)</p>").find(detail.news!!.content)!!.groupValues[1]
        val rows = detail.contentFragment!!.recyclerView!!
        for (i in 0 until rows.adapter!!.itemCount) {
            rows.scrollToPosition(i)
            idleUntil { texts(rows).any { it.contains(paragraph) } }
            if (texts(rows).any { it.contains(paragraph) }) break
        }
        assertTrue(texts(rows).toString(), texts(rows).any { it.contains(paragraph) })
    }

    @Test
    fun articleEndsWithRecommendedNewsRows() {
        val detail = openArticle(tapFirstFeedNews().second)
        val rows = detail.contentFragment!!.recyclerView!!
        val adapter = detail.contentFragment!!.adapter!!
        var title = ""
        assertTrue(scrollUntil(rows) {
            title = adapter.currentList.filterIsInstance<ParagraphModel.RecommendCommonNews>().firstOrNull()?.news?.title ?: return@scrollUntil false
            texts(rows).contains(title)
        })
    }
}
