package com.telrenia.android.localnews.ui.post

import android.os.Looper
import android.view.View
import android.widget.EditText
import app.user.ApiClient
import app.user.NewsApiHolder
import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.R
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import server.StandInServer

/**
 * Writing a post as the posts tab's button opens the post screen: a text of at least 30 characters
 * is published and shows among the country's posts; a shorter one is not sent.
 */
@RunWith(RobolectricTestRunner::class)
class PostTest {

    @Before
    fun client() {
        StandInServer.start()
        NewsApiHolder.apiService = ApiClient.create(RuntimeEnvironment.getApplication())
    }

    @After
    fun freshStart() {
        NewsApplication.INIT_FLAG = false
    }

    private fun publish(text: String): PostActivity {
        val app = RuntimeEnvironment.getApplication()
        PostActivity.start(app)
        val intent = shadowOf(app).nextStartedActivity
        val activity = Robolectric.buildActivity(PostActivity::class.java, intent).setup().get()
        activity.findViewById<EditText>(R.id.et_content).setText(text)
        activity.findViewById<View>(R.id.tv_post).performClick()
        val end = System.currentTimeMillis() + 10_000
        while (!activity.isFinishing && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        return activity
    }

    private fun countryPosts(): List<String> = runBlocking {
        NewsApiHolder.fetchAsFlow { it.fetchUgcByCountry(hashMapOf("token" to "")) }.first().data?.list.orEmpty().map { it.summary }
    }

    @Test
    fun aPublishedPostShowsAmongTheCountrysPosts() {
        val text = "A new bakery opened on the main street this morning."
        assertTrue(publish(text).isFinishing)
        assertTrue(countryPosts().contains(text))
    }

    @Test
    fun aPostShorterThan30CharactersIsNotSent() {
        val text = "Too short to be a post."
        assertFalse(publish(text).isFinishing)
        assertEquals(false, countryPosts().contains(text))
    }
}
