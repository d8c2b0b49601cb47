package com.telrenia.android.localnews.ui.home.news

import android.app.Activity
import android.content.Intent
import android.os.Looper
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import app.binding.BaseListBinding
import app.binding.ForyouBinding
import app.binding.NewsFragmentBinding
import app.binding.TopNewsBinding
import app.home.ClassificationFetchTask
import app.location.CityLocator
import app.repository.weather.CategoryManager
import app.user.NewsApiHolder
import app.user.UserCenter
import com.telrenia.android.localnews.R
import com.telrenia.android.localnews.databinding.FragmentPreferenceNewsBinding
import com.telrenia.android.localnews.model.HomeTabModel
import com.telrenia.android.localnews.model.NewsModel
import com.telrenia.android.localnews.network.req.CitySeachReq
import com.telrenia.android.localnews.network.req.InitType
import com.telrenia.android.localnews.ui.MainActivity
import com.telrenia.android.localnews.ui.home.NewsFragment
import com.telrenia.android.localnews.ui.news.top.TopNewsFragment
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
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

/** The news tab's feeds from its top tabs (Latest, Top News, Google trends), the Local tab and a category's page. */
@RunWith(RobolectricTestRunner::class)
class FeedTabsTest {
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

    private fun idleUntil(done: () -> Boolean): Boolean {
        val deadline = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(50)
        }
        return done()
    }

    private fun startMain(): MainActivity =
        Robolectric.buildActivity(MainActivity::class.java, Intent(app, MainActivity::class.java)).setup().get()

    /**
     * Taps the news tab's top tab of [type], once the tabs that the server's answers add (topic, Google
     * trends) are in, and gives back the rows its page lays out.
     */
    private inline fun <reified F : Fragment> openNewsTab(main: MainActivity, type: Class<out HomeTabModel>, crossinline list: (F) -> RecyclerView?): Int {
        val news = main.newsFragment as NewsFragment
        val binding = news.binding as NewsFragmentBinding
        assertTrue(idleUntil {
            news.tabs.any { it is HomeTabModel.TabGoogleTrend } && news.tabs.any { type.isInstance(it) } &&
                binding.tabs.tabCount == news.tabs.size
        })
        binding.tabs.getTabAt(news.tabs.indexOfFirst { type.isInstance(it) })!!.select()
        val rows = { news.childFragmentManager.fragments.filterIsInstance<F>().mapNotNull { if (it.view != null) list(it) else null }.maxOfOrNull { it.childCount } ?: 0 }
        idleUntil { rows() > 0 }
        return rows()
    }

    private fun assertRows(list: () -> RecyclerView?) {
        idleUntil { (list()?.childCount ?: 0) > 0 }
        assertTrue((list()?.childCount ?: 0) > 0)
    }

    @Test
    fun headlinesTabShowsTheLatestNews() {
        assertTrue(openNewsTab<HeadlinesFragment>(startMain(), HomeTabModel.TabHeadlines::class.java) { (it.binding as ForyouBinding?)?.list } > 0)
    }

    @Test
    fun topNewsTabShowsTheServersHotNews() {
        assertTrue(openNewsTab<TopNewsFragment>(startMain(), HomeTabModel.TabTopNews::class.java) { (it.binding as TopNewsBinding?)?.rvHotNews } > 0)
    }

    @Test
    fun googleTrendsTabAppearsAndShowsTheTrends() {
        assertTrue(openNewsTab<GoogleTrendFragment>(startMain(), HomeTabModel.TabGoogleTrend::class.java) { (it.binding as BaseListBinding?)?.list } > 0)
    }

    @Test
    fun localTabShowsTheChosenCitysNews() {
        // The user picks Austin from the server's city search (the city screen's choice).
        val austin = runBlocking { NewsApiHolder.collectAll { searchCities(CitySeachReq("Austin")) }.response!!.data!!.list!!.first() }
        CityLocator.CityLocatorHelper.setCurrentCity(austin)
        val main = startMain()
        main.binding.bottomNavigation.selectedItemId = R.id.navigation_local
        var page: LocalFragment? = null
        val news = { page?.adapter?.currentList.orEmpty().mapNotNull { (it as? NewsModel.CommonNewsItem)?.news } }
        // Only the current city's news are listed (the account's city, once its user is stored, else the one picked):
        // the ones the server gives for that city.
        val inCity = {
            val city = CityLocator.CityLocatorHelper.getCurrentCityAsciiName()
            val server = runBlocking { NewsApiHolder.fetchAsFlow { it.fetchLocalNews(hashMapOf<String, Any>("city_name" to city, "page_no" to 0)) }.first().data!!.list!! }
            news().isNotEmpty() && server.map { it.newsId }.containsAll(news().map { it.newsId })
        }
        idleUntil {
            page = main.mainLocalFragment?.childFragmentManager?.fragments?.filterIsInstance<LocalFragment>()?.firstOrNull()
            ((page?.binding as ForyouBinding?)?.list?.childCount ?: 0) > 0 && inCity()
        }
        assertRows { (page?.binding as ForyouBinding?)?.list }
        assertTrue(inCity())
    }

    @Test
    fun categoryLabelOpensTheCategorysNewsPage() {
        val main = startMain()
        // The categories as the preference screens load them from the server.
        runBlocking { CategoryManager.getInstance().loadCategories(true) }
        // A For You category label's tap (ListItemClickHandler's Tag.CategoryTag case) runs this task.
        main.lifecycleScope.launch { ClassificationFetchTask(2, main, null)(this) }
        idleUntil { shadowOf(app).peekNextStartedActivity() != null }
        val next = shadowOf(app).nextStartedActivity
        @Suppress("UNCHECKED_CAST")
        val page = Robolectric.buildActivity(Class.forName(next.component!!.className) as Class<Activity>, next).setup().get()
        var fragment: PreferenceFragment? = null
        idleUntil {
            fragment = (page as androidx.fragment.app.FragmentActivity).supportFragmentManager.fragments.filterIsInstance<PreferenceFragment>().firstOrNull()
            fragment?.view != null
        }
        assertRows { (fragment?.binding as FragmentPreferenceNewsBinding?)?.list }
    }
}
