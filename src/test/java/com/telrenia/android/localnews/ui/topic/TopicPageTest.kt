/*
 * Checks the news home's topic tab against StandInServer: its title, its news and tags, a tag's
 * own news, opening a news item, and following and unfollowing a tag. The follow is checked as it
 * shows in settings' Topics screen and as the server holds it. Every test first signs in with an
 * initSession result. openTopicPage then builds MainActivity, waits for the topic tab to carry the
 * server's title, selects it and waits until the TopicFragment lists both news and tags. Texts are
 * compared through texts, which counts only shown TextViews.
 */
package com.telrenia.android.localnews.ui.topic

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.ImageView
import com.telrenia.android.localnews.R
import com.telrenia.android.localnews.ui.home.MeFragment
import com.telrenia.android.localnews.ui.news.detail.NewsDetailActivity
import com.telrenia.android.localnews.ui.settings.AppSettingActivity
import com.telrenia.android.localnews.ui.settings.TopicsManagerActivity
import databinding.FragmentMeBinding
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
        // Stores the first initSession result as the current account before any screen is built.
        runBlocking { UserCenter.saveAuthModel(NewsApiHolder.fetchAsFlow { it.initSession(InitType()) }.first().data, true) }
    }

    private fun idleUntil(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 30_000
        while (!done() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(50)
        }
    }

    /**
     * Only TextViews for which isShown is true count, meaning the view and all its ancestors are
     * visible, so texts in hidden parts of a row are left out.
     */
    private fun texts(view: View?): List<String> = when (view) {
        is TextView -> if (view.isShown) listOf(view.text.toString()) else emptyList()
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** Main screen → the news home's topic tab; its page once news and tags show. */
    private fun openTopicPage(): Pair<MainActivity, TopicFragment> {
        val main = Robolectric.buildActivity(MainActivity::class.java, Intent(app, MainActivity::class.java)).setup().get()
        val home = main.newsFragment as NewsFragment
        val tabs = home.binding!!.tabs
        // Maps the position of the first TabTopic in home.tabs to the tab layout's tab. It is null
        // while no topic tab exists or that index has no tab.
        fun topicTab() = home.tabs.indexOfFirst { it is HomeTabModel.TabTopic }.let { if (it < 0) null else tabs.getTabAt(it) }
        idleUntil { topicTab()?.text?.toString() == "Getting around town" }
        // On failure, the message lists every tab's title.
        assertEquals(home.tabs.map { it.title }.toString(), "Getting around town", topicTab()?.text?.toString())

        topicTab()!!.select()
        var page: TopicFragment? = null
        idleUntil {
            // Re-read on every round because the page may not be attached yet when the tab is
            // selected.
            page = home.childFragmentManager.fragments.filterIsInstance<TopicFragment>().firstOrNull()
            val b = page?.binding
            b != null && b.rvTopicNews.childCount > 0 && b.listTag.childCount > 0
        }
        return main to page!!
    }

    /** The tag row named [name]. */
    private fun tagRow(page: FragmentTopicNewsBinding, name: String): View =
        (0 until page.listTag.childCount).map { page.listTag.getChildAt(it) }.first { texts(it).contains(name) }

    @Test
    fun topicTabShowsTheTopicsNewsAndTagsAndATagsNewsAndATappedNewsOpens() {
        val page = openTopicPage().second.binding!!
        val news = page.rvTopicNews
        assertTrue(news.childCount > 0)
        // The topic's news only: none without one of its tags.
        assertTrue(texts(news).toString(), texts(news).contains("City council approves new bike lanes downtown"))
        assertFalse(texts(news).toString(), texts(news).contains("Storm warning issued for the weekend"))

        // Its tags head the page.
        assertTrue(texts(page.listTag).containsAll(listOf("transport", "city", "environment")))

        // A tag shows its own news.
        tagRow(page, "environment").findViewById<View>(R.id.ll_content).performClick()
        // The old headline leaving the list marks that the tag's news has replaced the topic's.
        idleUntil { !texts(news).contains("City council approves new bike lanes downtown") }
        assertTrue(texts(news).toString(), texts(news).contains("How the new recycling rules work"))
        assertFalse(texts(news).toString(), texts(news).contains("City council approves new bike lanes downtown"))

        // A tapped news opens.
        news.getChildAt(0).performClick()
        // Only the started intent is checked; the detail screen itself is not built.
        assertEquals(NewsDetailActivity::class.java.name, shadowOf(app).nextStartedActivity?.component?.className)
    }

    @Test
    fun followingATagMarksItFollowedAndSettingsTopicsListsIt() {
        val (main, fragment) = openTopicPage()
        // The row is looked up at each step: a redrawn list may bind it to another row view.
        fun follow() = tagRow(fragment.binding!!, "city").findViewById<ImageView>(R.id.iv_follow)
        // Whether the tag is followed is read from the resource the follow icon's drawable was
        // created from.
        fun followed() = shadowOf(follow().drawable).createdFromResId == R.drawable.icon_line_determine
        // The tag always ends up unfollowed here, so the follow below starts from the same state
        // whatever ran before.
        if (followed()) {
            // Followed in an earlier test of this run: unfollow it first.
            follow().performClick()
            idleUntil { !followed() }
        }
        follow().performClick()
        idleUntil { followed() }
        assertTrue(followed())

        // Me → settings → Topics lists it.
        main.binding.bottomNavigation.selectedItemId = R.id.navigation_me
        shadowOf(Looper.getMainLooper()).idle()
        ((main.meFragment as MeFragment).binding as FragmentMeBinding).ivSetting.performClick()
        // Each click records a start request, and the test builds each screen from the intent just
        // started.
        val settings = Robolectric.buildActivity(AppSettingActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        settings.binding.menuTopics.performClick()
        val topics = Robolectric.buildActivity(TopicsManagerActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        idleUntil { texts(topics.binding.topicsList).contains("city") }
        assertTrue(texts(topics.binding.topicsList).toString(), texts(topics.binding.topicsList).contains("city"))

        // Back on the news tab's topic page, tapped again a while later (no double tap), it is unfollowed: the icon turns
        // back and the server drops it.
        main.binding.bottomNavigation.selectedItemId = R.id.navigation_news
        // Advances the looper clock by a second before the next tap.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        follow().performClick()
        idleUntil { !followed() }
        assertFalse(followed())
        // Asks the server for the reader's followed tags directly, so the check does not rely on
        // the screen.
        val held = runBlocking { NewsApiHolder.fetchAsFlow { it.fetchFollowedTags() }.first().data!!.list!!.map { it.tag } }
        assertFalse(held.toString(), held.contains("city"))
    }
}
