package com.telrenia.android.localnews.ui.home.jp

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.binding.NewsFragmentBinding
import app.event.ViewModelStoreHolder
import app.user.NewsApiHolder
import app.user.UserCenter
import binding.FragmentEarthquakeBinding
import com.telrenia.android.localnews.R
import com.telrenia.android.localnews.core.eventbus.NetworkChangeEvent
import com.telrenia.android.localnews.model.HomeTabModel
import com.telrenia.android.localnews.network.req.InitType
import com.telrenia.android.localnews.ui.MainActivity
import com.telrenia.android.localnews.ui.home.NewsFragment
import com.tencent.mmkv.MMKV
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

/** The earthquake tab's reports and a report's info page (EarthquakeInfoActivity.start), from the server's reports. */
@RunWith(RobolectricTestRunner::class)
class EarthquakeInfoTest {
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

    private fun texts(v: View, out: MutableList<String> = ArrayList()): List<String> {
        if (v is TextView) out.add(v.text.toString())
        if (v is ViewGroup) for (i in 0 until v.childCount) texts(v.getChildAt(i), out)
        return out
    }

    private fun idleUntil(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 30_000
        while (!done() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(50)
        }
    }

    /**
     * The app starts (in the account's language), then the reader picks Japanese, as the language screen stores it,
     * and comes back to the main screen, where the news tab has the Earthquake tab; the reader selects it.
     */
    private fun openEarthquakeTab(): NewsFragment {
        val first = Robolectric.buildActivity(MainActivity::class.java, Intent(app, MainActivity::class.java)).setup().get()
        idleUntil { (first.newsFragment as NewsFragment).tabs.isNotEmpty() }
        MMKV.defaultMMKV().encode("user_language", "jp")
        val main = Robolectric.buildActivity(MainActivity::class.java, Intent(app, MainActivity::class.java)).setup().get()
        val news = main.newsFragment as NewsFragment
        val tabs = (news.binding as NewsFragmentBinding).tabs
        idleUntil { news.tabs.any { it is HomeTabModel.TabEarthquake } && tabs.tabCount == news.tabs.size }
        tabs.getTabAt(news.tabs.indexOfFirst { it is HomeTabModel.TabEarthquake })!!.select()
        return news
    }

    @Test
    fun earthquakeTabsReportOpensItsInfo() {
        val news = openEarthquakeTab()
        var list: RecyclerView? = null
        idleUntil {
            list = news.childFragmentManager.fragments.filterIsInstance<EarthquakeFragment>().firstOrNull()?.let { (it.binding as FragmentEarthquakeBinding?)?.list }
            (list?.childCount ?: 0) > 0
        }
        // The server's newest report, in the row the tab's list makes for it (each day has its title row first).
        val adapter = list!!.adapter!!
        val row = (0 until adapter.itemCount).map { adapter.createViewHolder(list!!, adapter.getItemViewType(it)).also { h -> adapter.bindViewHolder(h, it) }.itemView }
            .first { texts(it).contains("Ishikari region") }
        row.measure(View.MeasureSpec.makeMeasureSpec(list!!.width, View.MeasureSpec.EXACTLY), View.MeasureSpec.UNSPECIFIED)
        val report = row.findViewById<View>(R.id.ll_content)
        assertTrue(report.measuredHeight > 0)
        while (shadowOf(app).nextStartedActivity != null) Unit
        // The reader's tap comes after the tab's selection by more than a double tap's interval (the page takes a second tap within it as the same one).
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        report.performClick()
        val next = shadowOf(app).nextStartedActivity
        assertEquals(EarthquakeInfoActivity::class.java.name, next.component?.className)
        assertEquals("eq1", next.getStringExtra("KEY_EX_EARTHQUAKE_DETAIL_ID"))
        // The list takes the page: a finger on its lower half pulls it to refresh.
        val page = news.childFragmentManager.fragments.filterIsInstance<EarthquakeFragment>().first()
        val refresh = (page.binding as FragmentEarthquakeBinding).swipeRefresh
        idleUntil { !refresh.isRefreshing }
        assertTrue(com.telrenia.android.localnews.OnScreen.pullFromLowerHalf(list!!, page.requireView(), refresh))
    }

    /** A load failed offline; a network event that still finds no network leaves the refresh for the reconnection. */
    @Test
    fun earthquakeTabRefreshesWhenTheNetworkComesBack() {
        val news = openEarthquakeTab()
        var page: EarthquakeFragment? = null
        idleUntil {
            page = news.childFragmentManager.fragments.filterIsInstance<EarthquakeFragment>().firstOrNull()
            page?.let { !it.isRefreshing() && ((it.binding as FragmentEarthquakeBinding?)?.list?.childCount ?: 0) > 0 } == true
        }
        var reloaded = false
        (page!!.binding as FragmentEarthquakeBinding).list.adapter!!.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) { reloaded = true }
        })
        page!!.needRefresh = true // as a load that failed offline leaves it
        val events = ViewModelStoreHolder.eventViewModel!!
        events.postEvent(false, NetworkChangeEvent::class.java.name, NetworkChangeEvent(false))
        shadowOf(Looper.getMainLooper()).idle()
        events.postEvent(false, NetworkChangeEvent::class.java.name, NetworkChangeEvent(true))
        idleUntil { reloaded }
        assertTrue(reloaded)
    }

    @Test
    fun earthquakeInfoShowsTheReportFromTheServer() {
        val main = Robolectric.buildActivity(MainActivity::class.java, Intent(app, MainActivity::class.java)).setup().get()
        EarthquakeInfoActivity.start(main, "eq1")
        val next = shadowOf(app).nextStartedActivity
        assertEquals(EarthquakeInfoActivity::class.java.name, next.component?.className)
        val info = Robolectric.buildActivity(EarthquakeInfoActivity::class.java, next).setup().get()
        val deadline = System.currentTimeMillis() + 30_000
        while (texts(info.window.decorView).none { it.contains("M4.2") } && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(50)
        }
        // The report's magnitude and place, as the server has them.
        assertTrue(texts(info.window.decorView).any { it.contains("M4.2") })
        assertTrue(texts(info.window.decorView).any { it.contains("Ishikari region") })
    }
}
