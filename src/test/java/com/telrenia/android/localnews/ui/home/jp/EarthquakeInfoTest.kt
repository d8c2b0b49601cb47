package com.telrenia.android.localnews.ui.home.jp

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.user.NewsApiHolder
import app.user.UserCenter
import com.telrenia.android.localnews.network.req.InitType
import com.telrenia.android.localnews.ui.MainActivity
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

/** An earthquake report's info page, opened with the app's own intent (EarthquakeInfoActivity.start), from the server's report. */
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

    @Test
    fun earthquakeInfoShowsTheReportFromTheServer() {
        val main = Robolectric.buildActivity(MainActivity::class.java, Intent(app, MainActivity::class.java)).setup().get()
        EarthquakeInfoActivity.start(main, "eq1")
        val next = shadowOf(app).nextStartedActivity
        assertEquals(EarthquakeInfoActivity::class.java.name, next.component?.className)
        val info = Robolectric.buildActivity(EarthquakeInfoActivity::class.java, next).setup().get()
        val deadline = System.currentTimeMillis() + 10_000
        while (texts(info.window.decorView).none { it.contains("M4.2") } && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(50)
        }
        // The report's magnitude and place, as the server has them.
        assertTrue(texts(info.window.decorView).any { it.contains("M4.2") })
        assertTrue(texts(info.window.decorView).any { it.contains("Ishikari region") })
    }
}
