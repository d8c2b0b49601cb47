package com.telrenia.android.localnews.ui.push

import android.content.Intent
import android.os.Looper
import app.repository.NewsRepository
import app.user.NewsApiHolder
import app.user.UserCenter
import com.telrenia.android.localnews.network.req.InitType
import com.telrenia.android.localnews.network.req.PushReq
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import server.StandInServer

/** The forced news page over the lock screen: the news (kept from the server) by its id, its text as text. */
@RunWith(RobolectricTestRunner::class)
class ForceNewsPushTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun startServer() {
            StandInServer.start()
        }
    }

    @Test
    fun forcedNewsPageShowsTheNewsTitleAndText() {
        val news = runBlocking {
            UserCenter.saveAuthModel(NewsApiHolder.fetchAsFlow { it.initSession(InitType()) }.first().data, true)
            NewsApiHolder.apiService!!.fetchResidentPushNews(PushReq()).data!!.list!!.first().also { NewsRepository.saveNews(it) }
        }
        val intent = Intent(RuntimeEnvironment.getApplication(), ForceNewsPushActivity::class.java).putExtra("intent_key_news", news.newsId)
        val page = Robolectric.buildActivity(ForceNewsPushActivity::class.java, intent).setup().get()
        val deadline = System.currentTimeMillis() + 10_000
        while (page.binding.tvNewsTitle.text.isEmpty() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(50)
        }

        assertEquals(news.title, page.binding.tvNewsTitle.text.toString())
        val text = page.binding.tvNewsContent.text.toString()
        assertTrue(text.isNotEmpty())
        assertTrue(text, !text.contains("<"))
    }
}
