package com.telrenia.android.localnews.ui.news.hot

import app.binding.NewsListBinding
import android.content.Intent
import android.os.Looper
import app.user.ApiClient
import app.user.NewsApiHolder
import com.telrenia.android.localnews.NewsApplication
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import server.StandInServer

/** The hot news page (For You's "top news" entry): its list comes from the server's hot news. */
@RunWith(RobolectricTestRunner::class)
class HotNewsTest {

    @Before
    fun client() {
        StandInServer.start()
        NewsApiHolder.apiService = ApiClient.create(RuntimeEnvironment.getApplication())
    }

    @After
    fun freshStart() {
        NewsApplication.INIT_FLAG = false
    }

    /** Lets the main looper run until [done] holds (the list loads off the main thread). */
    private fun waitFor(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 30_000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
        }
        assertTrue(done())
    }

    @Test
    fun hotNewsPageShowsTheServersHotNews() {
        val app = RuntimeEnvironment.getApplication()
        val intent = Intent(app, HotNewsActivity::class.java).putExtra("from", "ForYou")
        val activity = Robolectric.buildActivity(HotNewsActivity::class.java, intent).setup().get()
        waitFor { (activity.adapter?.itemCount ?: 0) > 0 }
        // The list takes the screen: a finger on its lower half pulls it to refresh.
        val binding = activity.binding as NewsListBinding
        waitFor { !binding.swipeRefresh.isRefreshing && binding.rvHotNews.childCount > 0 }
        assertTrue(com.telrenia.android.localnews.OnScreen.pullFromLowerHalf(binding.rvHotNews, binding.root, binding.swipeRefresh))
    }
}
