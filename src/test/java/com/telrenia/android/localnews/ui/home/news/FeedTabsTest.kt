package com.telrenia.android.localnews.ui.home.news

import app.binding.MainLocalBinding
import com.telrenia.android.localnews.OnScreen
import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import app.binding.BaseListBinding
import app.data.CityHistory
import com.telrenia.android.localnews.network.rsp.FollowCityListItem
import app.binding.ForyouBinding
import app.binding.FragmentCardNewsBinding
import app.dimen.ThirdLoginContinuation
import app.binding.NewsFragmentBinding
import app.binding.TopNewsBinding
import app.home.ClassificationFetchTask
import app.feed.CategoryAdapter
import app.feed.NewsCategoryOrderComparator
import app.feed.PreferenceCheckAdapter
import app.feed.holder.NewsTextViewHolder
import app.location.CityLocator
import app.newsdetail.NewsNavigator
import app.repository.NewsRepository
import app.repository.weather.CategoryManager
import app.user.NewsApiHolder
import app.user.UserCenter
import com.telrenia.android.localnews.R
import com.telrenia.android.localnews.databinding.FragmentPreferenceNewsBinding
import com.telrenia.android.localnews.model.HomeTabModel
import com.telrenia.android.localnews.model.NewsModel
import databinding.ActivityPreferenceSettingsBinding
import databinding.FragmentMeBinding
import com.telrenia.android.localnews.model.SmallNews
import com.telrenia.android.localnews.network.req.CitySeachReq
import com.telrenia.android.localnews.network.req.FollowMediaReq
import com.telrenia.android.localnews.network.req.LoginReq
import com.telrenia.android.localnews.ui.home.find.FollowFragment
import com.telrenia.android.localnews.ui.home.ko.CardNewsFragment
import com.telrenia.android.localnews.ui.me.follow.FollowedMediaActivity
import com.telrenia.android.localnews.ui.news.media.MediaHomeActivity
import com.telrenia.android.localnews.ui.settings.LocalSettingActivity
import com.telrenia.android.localnews.ui.settings.discovery.DiscoveryMediaActivity
import app.task3.MediaFollowRefreshTask
import com.telrenia.android.localnews.ui.me.read.ReadNewsActivity
import com.telrenia.android.localnews.ui.settings.PreferenceSettingsActivity
import com.telrenia.android.localnews.ui.dialog.BlockAdsDialogFragment
import com.telrenia.android.localnews.ui.post.PostActivity
import com.telrenia.android.localnews.network.req.InitType
import com.telrenia.android.localnews.ui.MainActivity
import com.telrenia.android.localnews.ui.home.MeFragment
import com.telrenia.android.localnews.ui.home.NewsFragment
import com.telrenia.android.localnews.ui.news.top.TopNewsFragment
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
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
import org.robolectric.annotation.GraphicsMode
import server.StandInServer
import java.time.Duration

/**
 * The news tab's feeds from its top tabs (Latest, Top News, Google trends, Korean card news), the Local tab, a
 * category's page, the follow feed, the reading history and the interests screen.
 */
@RunWith(RobolectricTestRunner::class)
class FeedTabsTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun startServer() {
            StandInServer.start()
        }

        private var testsStarted = 0L
    }

    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun signIn() {
        runBlocking {
            val auth = NewsApiHolder.fetchAsFlow { it.initSession(InitType()) }.first().data
            UserCenter.saveAuthModel(auth, true)
        }
        // Each test's clock starts over while the last tap's time stays (ViewUtils.isFastClick): each test moves it
        // a minute further than the one before, so that its first tap is no double tap.
        org.robolectric.shadows.ShadowSystemClock.advanceBy(Duration.ofMinutes(++testsStarted))
    }

    private fun idleUntil(done: () -> Boolean): Boolean {
        val deadline = System.currentTimeMillis() + 30_000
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
        // The reader's next tap comes later than a double tap's interval after the tab's (ViewUtils.isFastClick).
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        return rows()
    }

    private fun assertRows(list: () -> RecyclerView?) {
        idleUntil { (list()?.childCount ?: 0) > 0 }
        assertTrue((list()?.childCount ?: 0) > 0)
    }

    /** The shown page of type [F] of the news tab. */
    private inline fun <reified F : Fragment> page(main: MainActivity): F =
        (main.newsFragment as NewsFragment).childFragmentManager.fragments.filterIsInstance<F>().first { it.view != null }

    /** Whether the article page was started since the last call. */
    private fun articleOpened(): Boolean = opened(NewsNavigator.DETAIL_SCREEN)

    /** Whether [screen] (a class name) was started since the last call. */
    private fun opened(screen: String): Boolean =
        generateSequence { shadowOf(app).nextStartedActivity }.any { it.component?.className == screen }

    private fun opened(screen: Class<*>): Boolean = opened(screen.name)

    /** Me → Following, with [followed] of the server's media (11 to 13) followed and the others not, as Me keeps them on the device. */
    private fun following(vararg followed: Int): Pair<FollowedMediaActivity, FollowFragment> {
        runBlocking {
            for (id in 11..13) NewsApiHolder.fetchAsFlow { if (id in followed) it.followMedia(FollowMediaReq(id)) else it.unfollowMedia(FollowMediaReq(id)) }.first()
            MediaFollowRefreshTask(null).refreshMediaFollow()
        }
        val screen = Robolectric.buildActivity(FollowedMediaActivity::class.java, Intent(app, FollowedMediaActivity::class.java)).setup().get()
        return screen to screen.supportFragmentManager.findFragmentByTag(FollowFragment::class.java.name) as FollowFragment
    }

    @Test
    fun headlinesTabLoadsItsSecondPageBelowTheFirst() {
        val main = startMain()
        assertTrue(openNewsTab<HeadlinesFragment>(main, HomeTabModel.TabHeadlines::class.java) { (it.binding as ForyouBinding?)?.list } > 0)
        val latest = page<HeadlinesFragment>(main)
        val rows = { latest.adapter!!.currentList.filterIsInstance<NewsModel.CommonNewsItem>().map { it.news.newsId } }
        idleUntil { rows().size >= 10 }
        val firstPage = rows()
        (latest.binding as ForyouBinding).list.scrollBy(0, 10_000)
        assertTrue(idleUntil { rows().size > firstPage.size })
        // Page 2 comes below page 1, each news once, both from the reader's country (Austin's: the US).
        assertEquals(firstPage, rows().take(firstPage.size))
        assertEquals(rows().distinct(), rows())
        assertEquals(setOf("US"), latest.adapter!!.currentList.filterIsInstance<NewsModel.CommonNewsItem>().map { it.news.iso }.toSet())
    }

    @Test
    @Config(qualifiers = "w360dp-h800dp")
    fun topNewsRowOpensTheArticle() {
        val main = startMain()
        assertTrue(openNewsTab<TopNewsFragment>(main, HomeTabModel.TabTopNews::class.java) { (it.binding as TopNewsBinding?)?.rvHotNews } > 0)
        articleOpened()
        (page<TopNewsFragment>(main).binding as TopNewsBinding).rvHotNews.getChildAt(0).performClick()
        assertTrue(articleOpened())
        // Below the list, its More takes the tap (the first commit's listener does nothing with it).
        OnScreen.tapWord(page<TopNewsFragment>(main).requireView(), app.getString(R.string.App_Menu_More))
        assertFalse(articleOpened())
    }

    @Test
    fun googleTrendsTabShowsTheTrendsAndATrendsNewsOpens() {
        val main = startMain()
        assertTrue(openNewsTab<GoogleTrendFragment>(main, HomeTabModel.TabGoogleTrend::class.java) { (it.binding as BaseListBinding?)?.list } > 0)
        val list = (page<GoogleTrendFragment>(main).binding as BaseListBinding).list
        val row = (0 until list.childCount).map { list.getChildViewHolder(list.getChildAt(it)) }
            .first { it is NewsTextViewHolder && it.news != null }
        articleOpened()
        row.itemView.performClick()
        assertTrue(articleOpened())
    }

    @Test
    fun followFeedLoadsItsNextPageBelowTheFirst() {
        // Me → Following, with the server's media followed.
        val (screen, follow) = following(11, 12, 13)
        val rows = { follow.adapter?.currentList.orEmpty().filterIsInstance<NewsModel.CommonNewsItem>().map { it.news.newsId } }
        assertTrue(idleUntil { rows().size >= 10 })
        // No rows that do nothing above the news: no Manage cities, Font size or Tasks.
        for (word in listOf(R.string.App_Manage_City, R.string.App_TypeFace_Font_Size, R.string.App_Tasks4).map { app.getString(it) })
            assertEquals(word, null, OnScreen.word(screen.window.decorView, word))
        assertFalse(follow.binding!!.taskEntry.root.isShown)
        val firstPage = rows()
        follow.binding!!.list.scrollBy(0, 10_000)
        assertTrue(idleUntil { rows().size > firstPage.size })
        assertEquals(firstPage, rows().take(firstPage.size))
        assertEquals(rows().distinct(), rows())
        // The followed media's news of the reader's country only.
        assertEquals(setOf("US"), follow.adapter!!.currentList.filterIsInstance<NewsModel.CommonNewsItem>().map { it.news.iso }.toSet())
        // Back at its top, the list takes the page: a finger on its lower half pulls it to refresh.
        follow.binding!!.list.scrollToPosition(0)
        assertTrue(idleUntil { !follow.binding!!.list.canScrollVertically(-1) && !follow.binding!!.swipeRefresh.isRefreshing })
        // Its first row is still the followed media's avatars.
        val top = follow.binding!!.list.findViewHolderForAdapterPosition(0)!!.itemView
        assertTrue(listOf("City Desk", "Statehouse Wire").all { OnScreen.word(top, it) != null })
        assertTrue(OnScreen.pullFromLowerHalf(follow.binding!!.list, follow.requireView(), follow.binding!!.swipeRefresh))
    }

    @Test
    fun readingHistoryListsEachReadNewsOnce() {
        // The feeds store the news they show: For You, then Latest.
        val main = startMain()
        assertTrue(openNewsTab<HeadlinesFragment>(main, HomeTabModel.TabHeadlines::class.java) { (it.binding as ForyouBinding?)?.list } > 0)
        val read = page<HeadlinesFragment>(main).adapter!!.currentList.filterIsInstance<NewsModel.CommonNewsItem>().take(2).map { it.news.newsId }
        // The article page marks what it shows read.
        runBlocking { read.forEach { NewsRepository.markRead(it) } }
        // Me counts them; Me → History lists them.
        main.binding.bottomNavigation.selectedItemId = R.id.navigation_me
        val count = { ((main.meFragment as MeFragment).binding as FragmentMeBinding?)?.countText?.text?.toString() }
        val screen = Robolectric.buildActivity(ReadNewsActivity::class.java, Intent(app, ReadNewsActivity::class.java)).setup().get()
        val rows = { screen.newsFragment.adapter?.currentList.orEmpty().filterIsInstance<SmallNews.Item>().map { it.news.newsId } }
        assertTrue(idleUntil { rows().containsAll(read) && count() == rows().size.toString() })
        assertEquals(rows().distinct(), rows())
        assertEquals(rows().size.toString(), count())
    }

    @Test
    @Config(qualifiers = "w360dp-h800dp")
    fun aKoreanAccountsNewsTabShowsTheKoreanCardNews() {
        // In the app (a guest, in English), a reader signs in with their Korean account: the app takes on its
        // language and starts again.
        startMain()
        try {
            runBlocking {
                val auth = NewsApiHolder.fetchAsFlow { it.thirdPartyLogin(LoginReq(3, "reader-seoul")) }.first().data!!
                ThirdLoginContinuation.ThirdLoginAuthContinuation { }(auth)
            }
            val main = startMain()
            val news = main.newsFragment as NewsFragment
            val binding = news.binding as NewsFragmentBinding
            assertTrue(idleUntil { news.tabs.any { it is HomeTabModel.TabCardNews } && binding.tabs.tabCount == news.tabs.size })
            binding.tabs.getTabAt(news.tabs.indexOfFirst { it is HomeTabModel.TabCardNews })!!.select()
            val cards = {
                news.childFragmentManager.fragments.filterIsInstance<CardNewsFragment>().firstOrNull { it.view != null }
                    ?.takeIf { ((it.binding as FragmentCardNewsBinding?)?.list?.childCount ?: 0) > 0 }
                    ?.adapter?.currentList.orEmpty().map { (it as NewsModel.CardNewsItem).news }
            }
            assertTrue(idleUntil { cards().isNotEmpty() })
            // The server's news from Korea, one card each.
            assertTrue(cards().map { "${it.newsId} ${it.iso}" }.toString(), cards().all { it.iso == "KR" })
            assertEquals(cards().distinctBy { it.newsId }, cards())
            // A card, found by its news' title, opens the article.
            val list = (news.childFragmentManager.fragments.filterIsInstance<CardNewsFragment>().first { it.view != null }.binding as FragmentCardNewsBinding).list
            val first = list.getChildAt(0)
            articleOpened()
            OnScreen.tapWord(first, cards()[list.getChildAdapterPosition(first)].showTitle)
            assertTrue(articleOpened())
        } finally {
            // The server's next session is the guest's again.
            runBlocking { NewsApiHolder.fetchAsFlow { it.logout() }.first() }
        }
    }

    @Test
    fun interestsOfferTheServersCategoriesAndAPickedOneBecomesANewsTab() {
        val main = startMain()
        // Settings → Choose your interests.
        val controller = Robolectric.buildActivity(PreferenceSettingsActivity::class.java, Intent(app, PreferenceSettingsActivity::class.java)).setup()
        val screen = controller.get()
        val list = (screen.binding as ActivityPreferenceSettingsBinding).contentList
        var offered: RecyclerView? = null
        idleUntil {
            offered = (0 until list.childCount).map { list.getChildViewHolder(list.getChildAt(it)) }
                .filterIsInstance<PreferenceCheckAdapter.NorItemHolder>().firstOrNull()?.binding?.uncheckedList
            (offered?.childCount ?: 0) > 0
        }
        val category = (offered!!.adapter as CategoryAdapter).preferences.sortedWith(NewsCategoryOrderComparator()).first()
        offered!!.getChildAt(0).performClick()
        // It moves up among the chosen ones.
        val chosen = { screen.categoriesByTop[screen.allCategory].orEmpty().any { it.id == category.id } }
        idleUntil(chosen)
        assertTrue(chosen())
        // Back: the news tab gets the category's tab, and the screen opened again has it chosen.
        controller.pause().stop().destroy()
        val news = main.newsFragment as NewsFragment
        val titles = { (news.binding as NewsFragmentBinding).tabs.let { t -> (0 until t.tabCount).map { t.getTabAt(it)?.text.toString() } } }
        assertTrue(titles().toString(), idleUntil { titles().contains(category.name) })
        val again = Robolectric.buildActivity(PreferenceSettingsActivity::class.java, Intent(app, PreferenceSettingsActivity::class.java)).setup().get()
        assertTrue(idleUntil { again.categoriesByTop[again.allCategory].orEmpty().any { it.id == category.id } })
    }

    @Test
    fun localTabShowsTheChosenCitysNews() {
        // The user picks Austin from the server's city search (the city screen's choice).
        val austin = runBlocking { NewsApiHolder.collectAll { searchCities(CitySeachReq("Austin")) }.response!!.data!!.list!!.first() }
        CityLocator.CityLocatorHelper.setCurrentCity(austin)
        // The reader follows Seoul too (as the location settings do): its page comes after Austin's.
        runBlocking { CityHistory.updateFollowCities(listOf(FollowCityListItem("4001", "Seoul")), emptyList()) }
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
        // Below the city's news, the footer's Manage cities opens the city management (the list is scrolled to the
        // footer until it shows: each time it shows, the next page comes in above it).
        val list = (page!!.binding as ForyouBinding).list
        OnScreen.tap(OnScreen.find("Manage cities") {
            list.scrollToPosition(page!!.adapter!!.currentList.indexOfFirst { it is NewsModel.ExpandItem })
            OnScreen.word(list, app.getString(R.string.App_Manage_City))
        })
        assertTrue(opened(LocalSettingActivity::class.java))
        // The reader swipes to Seoul's page: its news take the room below the city bar, a finger on the list's lower half
        // pulls it to refresh.
        (main.mainLocalFragment!!.binding as MainLocalBinding).viewPager.setCurrentItem(1, false)
        var seoul: com.telrenia.android.localnews.ui.home.local.NorLocalFragment? = null
        assertTrue(idleUntil {
            seoul = main.mainLocalFragment?.childFragmentManager?.fragments?.filterIsInstance<com.telrenia.android.localnews.ui.home.local.NorLocalFragment>()?.firstOrNull()
            (seoul?.binding?.list?.childCount ?: 0) > 0 && seoul?.binding?.refresh?.isRefreshing == false
        })
        assertTrue(OnScreen.pullFromLowerHalf(seoul!!.binding!!.list, seoul!!.requireView(), seoul!!.binding!!.refresh))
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
        // The list takes the page: a finger on its lower half pulls it to refresh.
        val binding = fragment!!.binding as FragmentPreferenceNewsBinding
        assertTrue(idleUntil { !binding.swipeRefresh.isRefreshing })
        assertTrue(OnScreen.pullFromLowerHalf(binding.list, fragment!!.requireView(), binding.swipeRefresh))
    }

    @Test
    @Config(qualifiers = "w360dp-h800dp")
    fun newsHomesTopButtonsOpenTheInterestsThePostScreenAndTheAdFreeOffer() {
        val main = startMain()
        val home = main.newsFragment!!.requireView()
        val opens = mapOf(R.drawable.icon_line_add to PreferenceSettingsActivity::class.java, R.drawable.home_posts to PostActivity::class.java)
        for ((image, screen) in opens) {
            OnScreen.tapImage(home, image)
            assertEquals(screen.name, shadowOf(app).nextStartedActivity?.component?.className)
        }
        // The tabs keep the rest of the screen: the For You pager is laid out below them.
        val pager = (main.newsFragment!!.binding as NewsFragmentBinding).pager
        assertTrue(pager.height > 300)
        OnScreen.tapImage(home, R.drawable.home_ads)
        idleUntil { main.supportFragmentManager.fragments.any { it is BlockAdsDialogFragment } }
        assertTrue(main.supportFragmentManager.fragments.any { it is BlockAdsDialogFragment })
    }

    @Test
    @Config(qualifiers = "w360dp-h800dp")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun newsTabsShowTheirWholeWords() {
        // Words measured with real fonts, as the start command's screen shows them.
        val main = startMain()
        val news = main.newsFragment as NewsFragment
        val tabs = (news.binding as NewsFragmentBinding).tabs
        assertTrue(idleUntil { news.tabs.any { it is HomeTabModel.TabGoogleTrend } && tabs.tabCount == news.tabs.size })
        // Each tab's word on one line, none cut: the row scrolls instead.
        for (tab in news.tabs) {
            val word = OnScreen.find(tab.title) { OnScreen.word(tabs, tab.title) }.layout
            assertTrue(tab.title, word.lineCount == 1 && word.getEllipsisCount(0) == 0)
        }
    }

    @Test
    fun newsTabsAndPagesFollowTheInterestsPickedAndUnpicked() {
        val main = startMain()
        val news = main.newsFragment as NewsFragment
        val binding = news.binding as NewsFragmentBinding
        val titles = { (0 until binding.tabs.tabCount).map { binding.tabs.getTabAt(it)?.text.toString() } }
        val settled = { titles() == news.tabs.map { it.title } && binding.pager.adapter?.itemCount == news.tabs.size }
        assertTrue(idleUntil { news.tabs.any { it is HomeTabModel.TabGoogleTrend } && settled() })
        // Me → Settings → Choose your interests: taps the category [name] (the first offered one when null) among the
        // chosen (unpick) or offered (pick) ones, then back; gives back the tapped name.
        fun interests(name: String?): String {
            val controller = Robolectric.buildActivity(PreferenceSettingsActivity::class.java, Intent(app, PreferenceSettingsActivity::class.java)).setup()
            val list = (controller.get().binding as ActivityPreferenceSettingsBinding).contentList
            val row = {
                (0 until list.childCount).map { list.getChildViewHolder(list.getChildAt(it)) }.mapNotNull { holder ->
                    if (name == null) (holder as? PreferenceCheckAdapter.NorItemHolder)?.binding?.uncheckedList
                    else (holder as? PreferenceCheckAdapter.SelectItemHolder)?.binding?.checkedList
                }.flatMap { l -> (0 until l.childCount).map { (l.getChildViewHolder(l.getChildAt(it)) as CategoryAdapter.CategoryViewHolder).binding } }
                    .firstOrNull { name == null || it.categoryName.text == name }
            }
            assertTrue(idleUntil { row() != null })
            val tapped = row()!!.categoryName.text.toString()
            org.robolectric.shadows.ShadowSystemClock.advanceBy(Duration.ofSeconds(1))
            row()!!.root.performClick()
            shadowOf(Looper.getMainLooper()).idle()
            controller.pause().stop().destroy()
            return tapped
        }
        // Each tab in turn, its page shown, the one page the pager resumes: a TabX tab's is an XFragment, a category tab's
        // that category's page.
        fun switchTabs() {
            for (i in news.tabs.indices) {
                binding.tabs.getTabAt(i)!!.select()
                val tab = news.tabs[i]
                val shown = { news.childFragmentManager.fragments.singleOrNull { it.isResumed && it.view != null } }
                val kind = tab.type.removePrefix("Tab").lowercase()
                assertTrue(tab.title, idleUntil { binding.pager.currentItem == i && shown()?.javaClass?.simpleName?.lowercase()?.startsWith(kind) == true })
                if (tab is HomeTabModel.TabPreference) assertEquals(tab.title, tab.category.id, (shown() as PreferenceFragment).category?.id)
            }
        }
        val first = interests(null)
        assertTrue(titles().toString(), idleUntil { settled() && titles().contains(first) })
        switchTabs()
        val second = interests(null)
        assertTrue(titles().toString(), idleUntil { settled() && titles().containsAll(listOf(first, second)) })
        switchTabs()
        interests(first)
        assertTrue(titles().toString(), idleUntil { settled() && !titles().contains(first) && titles().contains(second) })
        switchTabs()
    }

    /** Trending's "Add widget" row, at the top once the reader is back while no widget is placed, opens the widget tip with the top trend; its Add pins the trends widget. */
    @Test
    @Config(qualifiers = "w360dp-h800dp")
    fun trendingsAddWidgetRowOpensTheWidgetTipWhoseAddPinsTheWidget() {
        shadowOf(android.appwidget.AppWidgetManager.getInstance(app)).setRequestPinAppWidgetSupported(true)
        val screen = Robolectric.buildActivity(MainActivity::class.java, Intent(app, MainActivity::class.java)).setup()
        val main = screen.get()
        assertTrue(openNewsTab<GoogleTrendFragment>(main, HomeTabModel.TabGoogleTrend::class.java) { (it.binding as BaseListBinding?)?.list } > 0)
        screen.pause().resume()
        val trends = page<GoogleTrendFragment>(main)
        (trends.binding as BaseListBinding).list.scrollBy(0, -10_000)
        OnScreen.tapWord(trends.requireView(), app.getString(R.string.App_Widget_Fastadd))
        var tip: com.telrenia.android.localnews.ui.dialog.AddTrendsWidgetTipDialog? = null
        assertTrue(idleUntil { tip = main.supportFragmentManager.fragments.filterIsInstance<com.telrenia.android.localnews.ui.dialog.AddTrendsWidgetTipDialog>().firstOrNull { it.binding != null }; tip != null })
        val top = (trends.adapter as app.feed.TrendAdapter).items.filterIsInstance<com.telrenia.android.localnews.network.rsp.DailyTrendingNewsInfo>().first()
        OnScreen.find(top.keywords!!) { OnScreen.word(tip!!.requireView(), top.keywords!!) }
        OnScreen.tapWord(tip!!.requireView(), app.getString(R.string.views_widget_add))
        // The launcher was asked to pin the trends widget (the host keeps what an activity's widget manager pinned there).
        val trendsWidget = android.content.ComponentName(app, com.telrenia.android.localnews.deskwidget.BigGoogleTrendsDeskWidget::class.java)
        assertTrue(android.appwidget.AppWidgetManager.getInstance(main).getAppWidgetIds(trendsWidget).isNotEmpty())
    }

    @Test
    @Config(qualifiers = "w360dp-h800dp")
    fun followingsAvatarDiscoverCellAndNewsRowOpenTheirPages() {
        val (_, follow) = following(11)
        // The followed media's avatar, in the row above the news, opens its page.
        val header = { follow.binding!!.list.findViewHolderForAdapterPosition(0)?.itemView }
        OnScreen.tap(OnScreen.find("City Desk") { header()?.let { OnScreen.word(it, "City Desk") } })
        assertTrue(opened(MediaHomeActivity::class.java))
        // Beside it, the discover cell's picture opens the discover page.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        OnScreen.tap(OnScreen.find("discover") { header()?.let { OnScreen.image(it, R.drawable.icon_follow_add) } })
        assertTrue(opened(DiscoveryMediaActivity::class.java))
        // A news row opens its article.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        OnScreen.tapWord(follow.binding!!.list, follow.adapter!!.currentList.firstNotNullOf { (it as? NewsModel.CommonNewsItem)?.news?.title })
        assertTrue(articleOpened())
    }

    @Test
    @Config(qualifiers = "w360dp-h800dp")
    fun followingsFooterManageCitiesOpensTheCityManagement() {
        // With nothing followed, the page's footer shows Manage cities, which opens the city management.
        val (_, follow) = following()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        OnScreen.tapWord(follow.binding!!.list, app.getString(R.string.App_Manage_City))
        assertTrue(opened(LocalSettingActivity::class.java))
    }

    @Test
    @Config(qualifiers = "w360dp-h800dp")
    fun followingDropsAMediaUnfollowedOnItsPage() {
        // City Desk and Statehouse Wire followed, scrolled to the end: the last page of their news is in.
        val (_, follow) = following(11, 12)
        val media = { follow.adapter?.currentList.orEmpty().filterIsInstance<NewsModel.CommonNewsItem>().map { it.news.mediaId } }
        assertTrue(idleUntil { media().size >= 10 })
        val firstPage = media().size
        follow.binding!!.list.scrollBy(0, 10_000)
        assertTrue(idleUntil { media().size > firstPage })
        val header = { follow.binding!!.list.findViewHolderForAdapterPosition(0)?.itemView }
        val avatar = { name: String -> header()?.let { OnScreen.word(it, name) } }
        // A media's avatar opens its page, whose Following unfollows it; then back.
        fun unfollow(name: String) {
            follow.binding!!.list.scrollToPosition(0)
            OnScreen.tap(OnScreen.find(name) { avatar(name) })
            val started = generateSequence { shadowOf(app).nextStartedActivity }.first { it.component?.className == MediaHomeActivity::class.java.name }
            val page = Robolectric.buildActivity(MediaHomeActivity::class.java, started).setup().get()
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
            OnScreen.tapWord(page.binding.llHeader.root, app.getString(R.string.App_Following))
            assertTrue(idleUntil { page.binding.llHeader.tvFollow.text == app.getString(R.string.App_Common_Follow) })
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
            OnScreen.tapImage(page.window.decorView, R.drawable.ic_back)
        }
        unfollow("City Desk")
        // Back on Following: Statehouse Wire's avatar alone, and its news only.
        assertTrue(idleUntil { avatar("City Desk") == null && media().toSet() == setOf(12) })
        OnScreen.find("Statehouse Wire") { avatar("Statehouse Wire") }
        // Both unfollowed: the avatar row with its discover cell, no news, and the footer's Manage cities.
        unfollow("Statehouse Wire")
        assertTrue(idleUntil { avatar("Statehouse Wire") == null && media().isEmpty() })
        OnScreen.find("Manage cities") { OnScreen.word(follow.binding!!.list, app.getString(R.string.App_Manage_City)) }
        // The discover cell opens the discover page, whose Follow on City Desk's row follows it again; then back.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        OnScreen.tap(OnScreen.find("discover") { header()?.let { OnScreen.image(it, R.drawable.icon_follow_add) } })
        val started = generateSequence { shadowOf(app).nextStartedActivity }.first { it.component?.className == DiscoveryMediaActivity::class.java.name }
        val discover = Robolectric.buildActivity(DiscoveryMediaActivity::class.java, started).setup().get()
        val row = OnScreen.find("City Desk's row") {
            discover.findViewById<RecyclerView>(R.id.list)?.let { list -> (0 until list.childCount).map { list.getChildAt(it) }.firstOrNull { OnScreen.word(it, "City Desk") != null } }
        }
        OnScreen.tapWord(row, app.getString(R.string.App_Common_Follow))
        assertTrue(idleUntil { OnScreen.word(row, app.getString(R.string.App_Following)) != null })
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        OnScreen.tapImage(discover.window.decorView, R.drawable.ic_back)
        // Back on Following: City Desk's avatar and its news.
        assertTrue(idleUntil { media().toSet() == setOf(11) })
        OnScreen.find("City Desk") { avatar("City Desk") }
    }

    @Test
    fun followingKeepsItsNewsOnceScrolledToItsEnd() {
        // City Desk's news take one page of the follow feed.
        val (_, follow) = following(11)
        val rows = { follow.adapter?.currentList.orEmpty().filterIsInstance<NewsModel.CommonNewsItem>().map { it.news.newsId } }
        assertTrue(idleUntil { rows().isNotEmpty() })
        val shown = rows()
        // Scrolled to its end, the list asks past the last page, whose answer brings nothing: the rows stay on screen.
        val list = follow.binding!!.list
        list.scrollBy(0, 10_000)
        assertTrue(idleUntil { follow.viewModel.followLiveData.value?.news?.isEmpty() == true })
        assertEquals(shown, rows())
        assertTrue((0 until list.childCount).any { follow.adapter!!.currentList.getOrNull(list.getChildAdapterPosition(list.getChildAt(it))) is NewsModel.CommonNewsItem })
    }

    @Test
    @Config(qualifiers = "w360dp-h800dp")
    fun followingsAvatarsStandSideBySide() {
        // The two followed media's avatars stand in one row, side by side.
        val (_, follow) = following(11, 12)
        val header = { follow.binding!!.list.findViewHolderForAdapterPosition(0)?.itemView }
        val (first, second) = listOf("City Desk", "Statehouse Wire").map { name ->
            IntArray(2).also { OnScreen.find(name) { header()?.let { OnScreen.word(it, name) } }.getLocationOnScreen(it) }
        }
        assertEquals(first[1], second[1])
        assertTrue("${first[0]} ${second[0]}", first[0] != second[0])
    }

    @Test
    fun followingOpenedOfflineStillShowsTheFollowedMediasAvatars() {
        runBlocking {
            NewsApiHolder.fetchAsFlow { it.followMedia(FollowMediaReq(11)) }.first()
            MediaFollowRefreshTask(null).refreshMediaFollow()
        }
        // The server can't be reached when the reader opens Following.
        val service = NewsApiHolder.apiService
        NewsApiHolder.apiService = null
        try {
            val screen = Robolectric.buildActivity(FollowedMediaActivity::class.java, Intent(app, FollowedMediaActivity::class.java)).setup().get()
            val follow = screen.supportFragmentManager.findFragmentByTag(FollowFragment::class.java.name) as FollowFragment
            OnScreen.find("City Desk") { follow.binding?.list?.findViewHolderForAdapterPosition(0)?.itemView?.let { OnScreen.word(it, "City Desk") } }
        } finally {
            NewsApiHolder.apiService = service
        }
    }

    @Test
    fun localTabsTopNewsAndNewsRowsOpenTheirArticles() {
        // Austin picked and Seoul followed, as in localTabShowsTheChosenCitysNews.
        CityLocator.CityLocatorHelper.setCurrentCity(runBlocking { NewsApiHolder.collectAll { searchCities(CitySeachReq("Austin")) }.response!!.data!!.list!!.first() })
        runBlocking { CityHistory.updateFollowCities(listOf(FollowCityListItem("4001", "Seoul")), emptyList()) }
        val main = startMain()
        main.binding.bottomNavigation.selectedItemId = R.id.navigation_local
        val local = { main.mainLocalFragment?.childFragmentManager?.fragments?.filterIsInstance<LocalFragment>()?.firstOrNull() }
        /** The title of the first news row of [rows], scrolled to the top of [list]. */
        fun rowTitle(list: RecyclerView?, rows: List<NewsModel>?): TextView? {
            val i = rows.orEmpty().indexOfFirst { it is NewsModel.CommonNewsItem }.takeIf { it >= 0 } ?: return null
            (list?.layoutManager as? androidx.recyclerview.widget.LinearLayoutManager)?.scrollToPositionWithOffset(i, 0)
            return list?.findViewHolderForAdapterPosition(i)?.itemView?.let { OnScreen.word(it, (rows!![i] as NewsModel.CommonNewsItem).news.title) }
        }
        // Austin's top news, above its news, opens its article.
        articleOpened()
        OnScreen.tap(OnScreen.find("top news") {
            val list = (local()?.binding as ForyouBinding?)?.list
            val top = local()?.adapter?.currentList.orEmpty().indexOfFirst { it is NewsModel.LocalTopHeaderItem }
            (list?.findViewHolderForAdapterPosition(top) as? feed.holder.DualClickHolder)?.binding?.topViewBig?.binding?.tvTitle
        })
        assertTrue(articleOpened())
        // A news row below it opens its article.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        OnScreen.tap(OnScreen.find("Austin's news row") { local()?.let { rowTitle((it.binding as ForyouBinding?)?.list, it.adapter?.currentList) } })
        assertTrue(articleOpened())
        // So does a news row of Seoul's page, a swipe on.
        (main.mainLocalFragment!!.binding as MainLocalBinding).viewPager.setCurrentItem(1, false)
        val seoul = { main.mainLocalFragment?.childFragmentManager?.fragments?.filterIsInstance<com.telrenia.android.localnews.ui.home.local.NorLocalFragment>()?.firstOrNull() }
        OnScreen.tap(OnScreen.find("Seoul's news row") { seoul()?.let { rowTitle(it.binding?.list, it.adapter?.currentList) } })
        assertTrue(articleOpened())
    }
}
