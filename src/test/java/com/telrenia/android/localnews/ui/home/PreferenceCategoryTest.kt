package com.telrenia.android.localnews.ui.home

import android.content.Intent
import android.os.Looper
import androidx.recyclerview.widget.RecyclerView
import app.dimen.AppDispatchers
import app.home.ClassificationFetchTask
import app.repository.weather.CategoryManager
import app.user.NewsApiHolder
import app.user.UserCenter
import com.telrenia.android.localnews.model.NewsModel
import com.telrenia.android.localnews.network.req.InitType
import com.telrenia.android.localnews.ui.MainActivity
import com.telrenia.android.localnews.ui.home.news.PreferenceFragment
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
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
            StandInServer.start()
        }
    }

    private val app = RuntimeEnvironment.getApplication()

    private fun idleUntil(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(50)
        }
    }

    @Test
    fun aCategoryLabelOpensThePageOfThatCategoryWithItsNewsFromTheServer() {
        // As the splash does: a session, and the server's categories kept.
        val category = runBlocking {
            UserCenter.saveAuthModel(NewsApiHolder.fetchAsFlow { it.initSession(InitType()) }.first().data, true)
            CategoryManager.getInstance().refresh(true)
        }.first { it.name == "Politics" }
        val main = Robolectric.buildActivity(MainActivity::class.java, Intent(app, MainActivity::class.java)).setup().get()

        // The For You feed's category label (ListItemClickHandler, Tag.CategoryTag).
        AppDispatchers.appScope.launch(block = ClassificationFetchTask(category.id, main, null))
        var page: Intent? = null
        idleUntil {
            page = generateSequence { shadowOf(app).nextStartedActivity }
                .firstOrNull { it.component?.className == PreferenceActivity::class.java.name } ?: page
            page != null
        }
        val activity = Robolectric.buildActivity(PreferenceActivity::class.java, page).setup().get()
        assertEquals("Politics", activity.mToolbarBinding.title.text.toString())

        val fragment = activity.supportFragmentManager.fragments.filterIsInstance<PreferenceFragment>().single()
        var list: RecyclerView? = null
        idleUntil {
            list = fragment.binding?.list
            (list?.childCount ?: 0) > 0
        }
        assertTrue((list?.childCount ?: 0) > 0)
        val news = fragment.adapter!!.currentList.filterIsInstance<NewsModel.CommonNewsItem>().map { it.news }
        assertTrue(news.isNotEmpty() && news.all { it.categoryId == category.id })
    }
}
