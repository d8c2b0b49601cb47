package com.telrenia.android.localnews.ui.topic

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.user.NewsApiHolder
import app.user.UserCenter
import com.telrenia.android.localnews.model.HomeTabModel
import com.telrenia.android.localnews.network.req.InitType
import com.telrenia.android.localnews.ui.MainActivity
import com.telrenia.android.localnews.ui.home.NewsFragment
import databinding.FragmentTopicNewsBinding
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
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
import server.StandInServer
import java.time.Duration

/** The topic page: the news home's topic tab, named after the server's current topic, with its news and tags. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h800dp")
class TopicPageTest {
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
        runBlocking { UserCenter.saveAuthModel(NewsApiHolder.fetchAsFlow { it.initSession(InitType()) }.first().data, true) }
    }

    private fun idleUntil(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(50)
        }
    }

    private fun texts(view: View?): List<String> = when (view) {
        is TextView -> if (view.isShown) listOf(view.text.toString()) else emptyList()
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun topicTabShowsTheTopicsNewsAndTags() {
        val main = Robolectric.buildActivity(MainActivity::class.java, Intent(app, MainActivity::class.java)).setup().get()
        val home = main.newsFragment as NewsFragment
        val tabs = home.binding!!.tabs
        fun topicTab() = home.tabs.indexOfFirst { it is HomeTabModel.TabTopic }.let { if (it < 0) null else tabs.getTabAt(it) }
        idleUntil { topicTab()?.text?.toString() == "Getting around town" }
        assertEquals(home.tabs.map { it.title }.toString(), "Getting around town", topicTab()?.text?.toString())

        topicTab()!!.select()
        var page: FragmentTopicNewsBinding? = null
        idleUntil {
            page = home.childFragmentManager.fragments.filterIsInstance<TopicFragment>().firstOrNull()?.binding
            page != null && page!!.rvTopicNews.childCount > 0 && page!!.listTag.childCount > 0
        }
        val news = page!!.rvTopicNews
        assertTrue(news.childCount > 0)
        // The topic's news only: none without one of its tags.
        assertTrue(texts(news).toString(), texts(news).contains("City council approves new bike lanes downtown"))
        assertFalse(texts(news).toString(), texts(news).contains("Storm warning issued for the weekend"))

        // Its tags head the page.
        assertTrue(texts(page!!.listTag).containsAll(listOf("transport", "city", "environment")))
    }
}
