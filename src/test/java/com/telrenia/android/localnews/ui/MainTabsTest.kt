package com.telrenia.android.localnews.ui

import android.content.Intent
import android.os.Looper
import androidx.recyclerview.widget.RecyclerView
import app.binding.ForyouBinding
import app.binding.VideoFavorBinding
import app.user.NewsApiHolder
import app.user.UserCenter
import com.telrenia.android.localnews.OnScreen
import com.telrenia.android.localnews.R
import com.telrenia.android.localnews.network.req.InitType
import com.telrenia.android.localnews.ui.home.MeFragment
import com.telrenia.android.localnews.ui.home.NewsFragment
import com.telrenia.android.localnews.ui.home.news.ForyouFragment
import com.telrenia.android.localnews.ui.home.video.HomeVideoFragment
import com.telrenia.android.localnews.ui.me.read.ReadNewsActivity
import databinding.FragmentMeBinding
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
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
import java.time.Duration
import server.StandInServer

/** The main screen's tabs: the news tab's For You feed from the server, the Me tab, and the notices it opens. */
@RunWith(RobolectricTestRunner::class)
class MainTabsTest {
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

    /**
     * Runs the main looper, its clock moving on so that frames lay views out, until [done] or 10 s
     * have passed (the feeds load off the main thread).
     */
    private fun idleUntil(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 30_000
        while (!done() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(50)
        }
    }

    private fun startMain(): MainActivity =
        Robolectric.buildActivity(MainActivity::class.java, Intent(app, MainActivity::class.java)).setup().get()

    @Test
    fun newsTabShowsTheForYouFeedFromTheServer() {
        val main = startMain()
        val news = main.newsFragment
        assertNotNull(news)
        assertTrue(news is NewsFragment)
        // The For You page is the news home's first tab (HomeTabAdapter: TabForYou -> ForyouFragment).
        var list: RecyclerView? = null
        idleUntil {
            val page = news!!.childFragmentManager.fragments.filterIsInstance<ForyouFragment>().firstOrNull()
            list = (page?.binding as ForyouBinding?)?.list
            (list?.childCount ?: 0) > 0
        }
        // Rows are laid out, not only handed to the adapter.
        assertTrue((list?.adapter?.itemCount ?: 0) > 0 && list!!.childCount > 0)
    }

    @Test
    fun videoTabPagesThroughTheServersVideos() {
        val main = startMain()
        main.binding.bottomNavigation.selectedItemId = R.id.navigation_video
        var video: HomeVideoFragment? = null
        idleUntil {
            video = main.supportFragmentManager.fragments.filterIsInstance<HomeVideoFragment>().firstOrNull()
            val pages = (video?.binding as VideoFavorBinding?)?.viewPager?.getChildAt(0) as RecyclerView?
            video!!.adapter.itemCount > 0 && (pages?.childCount ?: 0) > 0
        }
        assertTrue(video!!.adapter.itemCount > 0)
        assertTrue(((video!!.binding as VideoFavorBinding).viewPager.getChildAt(0) as RecyclerView).childCount > 0)
    }

    @Test
    fun meTabShowsTheSignedInUser() {
        val main = startMain()
        main.binding.bottomNavigation.selectedItemId = R.id.navigation_me
        shadowOf(Looper.getMainLooper()).idle()
        val me = main.meFragment as MeFragment
        val binding = me.binding as FragmentMeBinding
        // A guest session's user may have no name yet: the label then asks for one (App_Nickname_No).
        val name = UserCenter.getUser()!!.name.ifEmpty { app.getString(R.string.App_Nickname_No) }
        idleUntil { binding.loginLabel.text.toString() == name }
        assertEquals(name, binding.loginLabel.text.toString())
        // Its content tabs are titled; a tap on Reactions turns the pager to that page.
        val tabs = binding.tabLayout
        assertEquals(listOf(R.string.App_Top_News1, R.string.App_Me_Reaction, R.string.App_Post_24).map { app.getString(it) },
            (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text.toString() })
        tabs.getTabAt(1)!!.view.performClick()
        assertEquals(1, binding.pager.currentItem)
    }

    @Test
    fun meTabsNoticeEntryOpensTheNotices() {
        val main = startMain()
        main.binding.bottomNavigation.selectedItemId = R.id.navigation_me
        shadowOf(Looper.getMainLooper()).idle()
        val me = main.meFragment as MeFragment
        (me.binding as FragmentMeBinding).layoutNotice.performClick()
        val next = shadowOf(app).nextStartedActivity
        assertEquals("com.telrenia.android.localnews.ui.me.notice.NoticeActivity", next.component?.className)
        assertEquals(0, next.getIntExtra("ext_open_type", -1))
        // The notices screen starts on its pager (pushed news, pushed videos, comment notices).
        val notices = Robolectric.buildActivity(Class.forName(next.component!!.className) as Class<android.app.Activity>, next).setup().get()
        idleUntil { notices.window.decorView.isLaidOut }
        assertTrue(notices.window.decorView.isLaidOut)
    }

    /** Each Me tab entry shows its word or image on the start command's screen and a tap opens its page. */
    @Test
    @Config(qualifiers = "w360dp-h800dp")
    fun meTabsEntriesShowAndOpenTheirPages() {
        val main = startMain()
        main.binding.bottomNavigation.selectedItemId = R.id.navigation_me
        val root = main.meFragment!!.requireView()
        fun opens(find: () -> android.view.View?): String? {
            var entry: android.view.View? = null
            idleUntil { entry = find(); (entry?.height ?: 0) > 0 }
            assertNotNull("not on screen", entry)
            OnScreen.tap(entry!!)
            return shadowOf(app).nextStartedActivity?.component?.className
        }
        val pages = "com.telrenia.android.localnews.ui."
        assertEquals(pages + "settings.AppSettingActivity", opens { OnScreen.image(root, R.drawable.icon_line_set) })
        assertEquals(pages + "modifynickname.ModifyNickNameActivity", opens { OnScreen.image(root, R.drawable.icon_write) })
        val words = mapOf(R.string.App_Me_Read_Title to "me.read.ReadNewsActivity", R.string.App_Me_Followed_Media to "me.follow.FollowedMediaActivity",
            R.string.App_Me_Favor to "me.favor.FavorActivity", R.string.App_Home_Notice to "me.notice.NoticeActivity",
            R.string.App_Vip_Subscribe to "vip.ProductionActivity", R.string.App_Tasks4 to "task.TaskActivity")
        for ((word, page) in words) assertEquals(pages + page, opens { OnScreen.word(root, app.getString(word)) })
    }

    /** Me → History opens on its normal view: its titled toolbar shows, its select/delete bars don't. */
    @Test
    @Config(qualifiers = "w360dp-h800dp")
    fun meTabsHistoryOpensWithItsToolbarAndWithoutTheEditBars() {
        val main = startMain()
        main.binding.bottomNavigation.selectedItemId = R.id.navigation_me
        val title = app.getString(R.string.App_Me_Read_Title)
        OnScreen.tapWord(main.meFragment!!.requireView(), title)
        val history = Robolectric.buildActivity(ReadNewsActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        idleUntil { history.window.decorView.isLaidOut }
        assertNotNull("History's toolbar title is not shown", OnScreen.word(history.window.decorView, title))
        assertFalse("History shows its edit bars", history.binding.llAction.isShown || history.binding.bottomBar.isShown)
    }

    /** The five bottom tabs each show their word on the start command's screen; a tap on it shows the tab's page. */
    @Test
    @Config(qualifiers = "w360dp-h800dp")
    fun bottomTabsShowTheirWordsAndOpenTheirPages() {
        val main = startMain()
        val bar = main.binding.bottomNavigation
        val tabs = listOf(R.string.App_Home_Local to "MainLocalFragment", R.string.App_Home_Video to "HomeVideoFragment",
            R.string.App_Tab_Post to "PostFeedFragment", R.string.App_Tab_Me to "MeFragment", R.string.App_Tab_News to "NewsFragment")
        for ((word, page) in tabs) {
            var label: android.widget.TextView? = null
            idleUntil { label = OnScreen.word(bar, app.getString(word)); (label?.height ?: 0) > 0 }
            assertNotNull(app.getString(word) + " not on screen", label)
            OnScreen.tap(label!!)
            shadowOf(Looper.getMainLooper()).idle()
            assertEquals(page, MainActivity.currentTag.substringAfterLast('.'))
            assertTrue(main.supportFragmentManager.findFragmentByTag(MainActivity.currentTag)!!.isVisible)
        }
    }

    /** The News page's search box shows its search icon and a word (the search hint, then the search words) within it. */
    @Test
    @Config(qualifiers = "w360dp-h800dp")
    fun newsPagesSearchBoxShowsItsIconAndAWord() {
        val main = startMain()
        val box = (main.newsFragment!!.binding as app.binding.NewsFragmentBinding).tipSearch.llSearch
        val word = OnScreen.find("the search box's word") {
            OnScreen.shown(box).filterIsInstance<android.widget.TextView>().firstOrNull { it.text.isNotEmpty() }
        }
        val (inBox, shown) = listOf(box, word).map { android.graphics.Rect().also { r -> it.getGlobalVisibleRect(r) } }
        assertTrue("\"${word.text}\" at $shown, the box at $inBox", inBox.contains(shown))
        assertNotNull(OnScreen.find("the search icon") { OnScreen.image(box, R.drawable.icon_search) })
    }
}
