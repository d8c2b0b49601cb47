package com.telrenia.android.localnews.ui.election

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import app.user.NewsApiHolder
import app.user.UserCenter
import com.telrenia.android.localnews.network.req.InitType
import com.telrenia.android.localnews.ui.MainActivity
import com.telrenia.android.localnews.ui.base.NewsListFragment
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

/** The election pages as the app opens them (ElectionActivity.start): the discussion tab. */
@RunWith(RobolectricTestRunner::class)
class ElectionPagesTest {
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

    private fun texts(v: View, out: MutableList<String> = ArrayList()): List<String> {
        if (v is TextView) out.add(v.text.toString())
        if (v is ViewGroup) for (i in 0 until v.childCount) texts(v.getChildAt(i), out)
        return out
    }

    /** Opens the election pages on [tab] as the app's start() does; the list of that tab's page once it shows [text]. */
    private inline fun <reified F : Fragment> openTab(tab: Int, text: String): RecyclerView {
        val main = Robolectric.buildActivity(MainActivity::class.java, Intent(app, MainActivity::class.java)).setup().get()
        ElectionActivity.start(main, ElectionActivity.ElectionSource.ElectionEntry.Home, tab)
        val next = shadowOf(app).nextStartedActivity
        val election = Robolectric.buildActivity(ElectionActivity::class.java, next).setup().get()
        var list: RecyclerView? = null
        idleUntil {
            val home = election.supportFragmentManager.fragments.filterIsInstance<ElectionHomeFragment>().firstOrNull()
            val page = home?.childFragmentManager?.fragments?.filterIsInstance<F>()?.firstOrNull() as NewsListFragment?
            list = page?.binding?.recyclerView
            list != null && texts(list!!).any { it.contains(text) }
        }
        assertTrue(list!!.childCount > 0)
        assertTrue(texts(list!!).any { it.contains(text) })
        return list!!
    }

    @Test
    fun discussionTabShowsThePosts() {
        val list = openTab<ElectionDiscussFragment>(2, "")
        assertTrue(list.childCount > 0)
    }
}
