/*
 * Fetches article 101 from the StandInServer and checks the rows ParagraphBuilder.buildParagraphs
 * makes from it under two browser modes. The article helper runs the same request path the detail
 * page uses and blocks until the news arrives. BrowserModeActivity.mode is static, so each build
 * reads whatever mode was set just before it.
 */
package app.newsdetail

import android.app.Activity
import app.user.ApiClient
import app.user.NewsApiHolder
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.model.ParagraphModel
import com.telrenia.android.localnews.network.rsp.BaseResponse
import com.telrenia.android.localnews.network.rsp.NewsInfoRsp
import com.telrenia.android.localnews.ui.settings.BrowserModeActivity
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import server.StandInServer
import utils.ParagraphBuilder

/**
 * The native article page's rows, built from an article's content as the server sends it: the
 * header, then text and image rows in order, then the last paragraph; the no-picture browser mode
 * leaves the images out unless the page forces them (an article without a cover).
 */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["server"])
class ArticleParagraphsTest {

    @Before
    fun client() {
        // Runs before each test: the server is started and apiService points at a new client, so
        // requests reach it.
        StandInServer.start()
        NewsApiHolder.apiService = ApiClient.create(RuntimeEnvironment.getApplication())
    }

    @Suppress("UNCHECKED_CAST")
    private fun article(id: Long): News = runBlocking {
        var news: News? = null
        val flow = NewsApiHolder.fetchAsFlow { FullNewsRequestAction(id, false, false).invoke(it) as Flow<BaseResponse<NewsInfoRsp>> }
        NewsApiHolder.fetchWithRetry(flow) { news = it.news }
        news!!
    }

    @Test
    fun rowsFollowTheContentAndTheBrowserMode() {
        val news = article(101L)
        // Built without setup(), so the activity goes through no lifecycle calls and only supplies
        // a context.
        val activity = Robolectric.buildActivity(Activity::class.java).get()

        BrowserModeActivity.mode = BrowserModeActivity.AUTOSAVE_MODE_SMALL
        val rows = ParagraphBuilder.buildParagraphs(activity, news, false)
        assertTrue(rows.first() is ParagraphModel.FirstParagraph)
        val last = rows.last() as ParagraphModel.NewsLastParagraph
        // Text rows are every NewsParagraph plus the last row's paragraph. The first of them must
        // be the article's summary.
        val texts = rows.filterIsInstance<ParagraphModel.NewsParagraph>().map { it.paragraph } + last.paragraph
        assertEquals(news.summary, texts.first())
        // In small-picture mode this article gives one image row.
        assertEquals(1, rows.count { it is ParagraphModel.NewsImageParagraph })

        BrowserModeActivity.mode = BrowserModeActivity.AUTOSAVE_MODE_NO
        // With no-picture mode images are left out, but a true third argument forces them back and
        // the one image row returns.
        assertTrue(ParagraphBuilder.buildParagraphs(activity, news, false).none { it is ParagraphModel.NewsImageParagraph })
        assertEquals(1, ParagraphBuilder.buildParagraphs(activity, news, true).count { it is ParagraphModel.NewsImageParagraph })
    }
}
