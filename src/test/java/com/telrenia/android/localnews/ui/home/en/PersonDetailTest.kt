package com.telrenia.android.localnews.ui.home.en

import android.content.Intent
import android.os.Looper
import android.view.View
import app.user.ApiClient
import app.user.NewsApiHolder
import com.telrenia.android.localnews.NewsApplication
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import server.StandInServer

/** The safety warnings' person page over the stand-in server: a wanted person's card opens their details. */
@RunWith(RobolectricTestRunner::class)
class PersonDetailTest {

    @Before
    fun client() {
        StandInServer.start()
        NewsApiHolder.apiService = ApiClient.create(RuntimeEnvironment.getApplication())
    }

    @After
    fun freshStart() {
        NewsApplication.INIT_FLAG = false
    }

    @Test
    fun wantedPersonPageShowsTheLoadedDetails() {
        val app = RuntimeEnvironment.getApplication()
        val intent = Intent(app, PersonDetailActivity::class.java)
            .putExtra("key_intent_is_miss_person_detail", false)
            .putExtra("key_intent_person_id", "81")
        val page = Robolectric.buildActivity(PersonDetailActivity::class.java, intent).setup().get()

        val end = System.currentTimeMillis() + 30_000
        while (page.info == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
        }

        assertEquals("Drew Parker", page.binding.personName.text.toString())
        assertTrue(page.binding.detailsText.text.toString().contains("Warrant issued by the county court."))
        // Issued on the day the server gives (seconds).
        assertTrue(page.binding.publishTime.text.toString().endsWith("/2024"))
        assertEquals(View.VISIBLE, page.binding.contentContainer.visibility)
    }
}
