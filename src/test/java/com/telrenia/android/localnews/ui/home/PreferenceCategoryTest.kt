package com.telrenia.android.localnews.ui.home

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.binding.PreferenceFollowBinding
import app.dimen.AppDispatchers
import app.home.ClassificationFetchTask
import app.newsdetail.NewsNavigator
import com.telrenia.android.localnews.OnScreen
import app.repository.weather.CategoryManager
import app.user.NewsApiHolder
import app.user.UserCenter
import com.telrenia.android.localnews.R
import com.telrenia.android.localnews.model.NewsModel
import com.telrenia.android.localnews.network.rsp.NewsCategory
import com.telrenia.android.localnews.ui.dialog.PreferenceFollowDialog
import com.telrenia.android.localnews.network.req.InitType
import com.telrenia.android.localnews.ui.MainActivity
import com.telrenia.android.localnews.ui.home.news.PreferenceFragment
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import server.StandInServer
import java.time.Duration

/** The category (preference) page a feed's category label opens. */
@RunWith(RobolectricTestRunner::class)
class PreferenceCategoryTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun startServer() {
            // Started once for the whole class, before any test; every request the tests and the
            // app make goes to it.
            StandInServer.start()
        }
    }

    private val app = RuntimeEnvironment.getApplication()

    /**
     * Polls for up to 30 s of wall time and does not fail on timeout, so callers assert
     * afterwards.
     */
    private fun idleUntil(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 30_000
        while (!done() && System.currentTimeMillis() < deadline) {
            // Each round moves the looper's clock 50 ms and then sleeps 50 ms of real time, so
            // work on other threads can post its results.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(50)
        }
    }

    /** As the splash does (a session, the server's categories kept), then the For You feed's label of [name] (ListItemClickHandler, Tag.CategoryTag). */
    private fun openCategoryPage(name: String): Pair<NewsCategory, PreferenceActivity> {
        // The session is stored before the categories are refreshed. first throws
        // NoSuchElementException if no category is named [name].
        val category = runBlocking {
            UserCenter.saveAuthModel(NewsApiHolder.fetchAsFlow { it.initSession(InitType()) }.first().data, true)
            CategoryManager.getInstance().refresh(true)
        }.first { it.name == name }
        val main = Robolectric.buildActivity(MainActivity::class.java, Intent(app, MainActivity::class.java)).setup().get()

        // Launched on the app scope rather than on MainActivity's lifecycle. The task starts the
        // page on its own later, which is why the loop below waits for it.
        AppDispatchers.appScope.launch(block = ClassificationFetchTask(category.id, main, null))
        var page: Intent? = null
        idleUntil {
            // Each round drains started intents up to the first PreferenceActivity one. The `?:
            // page` part keeps an intent found in an earlier round.
            page = generateSequence { shadowOf(app).nextStartedActivity }
                .firstOrNull { it.component?.className == PreferenceActivity::class.java.name } ?: page
            page != null
        }
        // Built from the exact intent the task started, so the page gets whatever extras the task
        // put on it.
        return category to Robolectric.buildActivity(PreferenceActivity::class.java, page).setup().get()
    }

    @Test
    fun aCategoryLabelOpensThePageOfThatCategoryWithItsNewsFromTheServer() {
        val (category, activity) = openCategoryPage("Politics")
        assertEquals("Politics", activity.mToolbarBinding.title.text.toString())

        // single fails when the activity holds no PreferenceFragment or more than one.
        val fragment = activity.supportFragmentManager.fragments.filterIsInstance<PreferenceFragment>().single()
        var list: RecyclerView? = null
        idleUntil {
            list = fragment.binding?.list
            (list?.childCount ?: 0) > 0
        }
        assertTrue((list?.childCount ?: 0) > 0)
        val news = fragment.adapter!!.currentList.filterIsInstance<NewsModel.CommonNewsItem>().map { it.news }
        // Only news rows are checked, and each one must carry the opened category's id. An empty
        // list fails.
        assertTrue(news.isNotEmpty() && news.all { it.categoryId == category.id })
    }

    /** A category the reader does not follow: its page shows the follow label and, once, the follow guide; OK closes it. */
    @Test
    fun anUnfollowedCategorysPageOffersToFollowItOnce() {
        val (category, activity) = openCategoryPage("Sports")
        // Precondition: Sports is not among the followed categories, so its page must offer the
        // guide.
        assertFalse(UserCenter.getPreferenceCategoryList().orEmpty().contains(category.id))
        var guide: PreferenceFollowDialog? = null
        idleUntil {
            guide = activity.supportFragmentManager.fragments.filterIsInstance<PreferenceFollowDialog>().firstOrNull()
            // Waits for the dialog to be resumed, not merely added, before its views are read.
            guide?.isResumed == true
        }
        val label = activity.mToolbarBinding.actionRightTextMenu
        assertEquals(View.VISIBLE, label.visibility)
        assertEquals("Follow", label.text.toString())
        val content = guide!!.requireDialog().findViewById<TextView>(R.id.content)
        assertEquals("Follow the topics you like to see more of their news.", content.text.toString())

        (guide!!.binding as PreferenceFollowBinding).btnOk.performClick()
        // After OK, the dialog must leave the fragment manager.
        idleUntil { !guide!!.isAdded }
        assertFalse(guide!!.isAdded)

        // A second visit to the same category: the label still says Follow, but no guide appears.
        val again = openCategoryPage("Sports").second
        idleUntil { again.mToolbarBinding.actionRightTextMenu.text.isNotEmpty() }
        assertEquals("Follow", again.mToolbarBinding.actionRightTextMenu.text.toString())
        assertTrue(again.supportFragmentManager.fragments.none { it is PreferenceFollowDialog })
    }

    @Test
    fun aCategoryPagesNewsRowOpensItsArticle() {
        val fragment = openCategoryPage("Politics").second.supportFragmentManager.fragments.filterIsInstance<PreferenceFragment>().single()
        val news = { fragment.adapter?.currentList.orEmpty().firstNotNullOfOrNull { (it as? NewsModel.CommonNewsItem)?.news } }
        idleUntil { news() != null }
        // count consumes every activity started so far, so the check after the tap sees only what
        // the tap started.
        generateSequence { shadowOf(app).nextStartedActivity }.count()
        // Later than a double tap's interval after any earlier tap (ViewUtils.isFastClick).
        org.robolectric.shadows.ShadowSystemClock.advanceBy(Duration.ofMinutes(10))
        OnScreen.tapWord(fragment.requireView(), news()!!.title)
        assertTrue(generateSequence { shadowOf(app).nextStartedActivity }.any { it.component?.className == NewsNavigator.DETAIL_SCREEN })
    }
}
