/*
 * A Robolectric test that follows a topic on the server, then opens TopicsManagerActivity and
 * checks that a row of its topics_list shows the topic's name. Before each test, the server is
 * started, a new API client is built and the user signs in. Afterward, NewsApplication.INIT_FLAG
 * is reset.
 */
package com.telrenia.android.localnews.ui.settings

import android.content.Intent
import android.os.Looper
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.data.NewsTagRepository
import app.user.ApiClient
import app.user.NewsApiHolder
import app.user.UserCenter
import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.R
import com.telrenia.android.localnews.model.UserNewsTag
import com.telrenia.android.localnews.network.req.InitType
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import server.StandInServer
import java.time.Duration

/** Settings > topics, opened as the settings screen opens it: the followed topics are shown as tags. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h800dp")
class TopicsManagerTest {

    @Before
    fun signIn() {
        StandInServer.start()
        // Replaces the shared apiService with one built for this test's application.
        NewsApiHolder.apiService = ApiClient.create(RuntimeEnvironment.getApplication())
        runBlocking { UserCenter.saveAuthModel(NewsApiHolder.fetchAsFlow { it.initSession(InitType()) }.first().data, true) }
    }

    @After
    fun freshStart() {
        // Set back to false after each test, so the next test starts with the flag cleared.
        NewsApplication.INIT_FLAG = false
    }

    @Test
    fun topicsScreenShowsTheFollowedTopics() {
        runBlocking {
            // followTag must report success before the screen opens; getFollow then reads the
            // followed tags back.
            assertTrue(NewsTagRepository.followTag(listOf(UserNewsTag("Wildfire season")), true))
            NewsTagRepository.getFollow()
        }
        val app = RuntimeEnvironment.getApplication()
        val activity = Robolectric.buildActivity(TopicsManagerActivity::class.java, Intent(app, TopicsManagerActivity::class.java)).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.topics_list)
        // Polls for up to 30 s of real time, advancing the looper 50 ms and sleeping 10 ms per
        // round, until the list has a row.
        val end = System.currentTimeMillis() + 30_000
        while (list.childCount == 0 && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(10)
        }
        assertTrue(list.childCount > 0)
        val texts = mutableListOf<CharSequence>()
        // Walks the view tree depth first and adds each TextView's text, so text nested inside row
        // layouts is found.
        fun collect(v: android.view.View) {
            if (v is TextView) texts.add(v.text)
            if (v is android.view.ViewGroup) for (i in 0 until v.childCount) collect(v.getChildAt(i))
        }
        collect(list as android.view.View)
        assertTrue(texts.toString(), texts.any { it.contains("Wildfire season") })
    }
}
