/*
 * Runs the detail page's two requests, FullNewsRequestAction and RelateNewsRequestAction, against
 * the StandInServer through NewsApiHolder. Each test blocks in runBlocking, and fetchWithRetry
 * hands the response to a lambda that keeps it in a local. The related-news test makes two calls,
 * passing ids from the first answer as already shown in the second.
 */
package app.newsdetail

import app.user.ApiClient
import app.user.NewsApiHolder
import com.telrenia.android.localnews.network.rsp.BaseResponse
import com.telrenia.android.localnews.network.rsp.NewsInfoRsp
import com.telrenia.android.localnews.network.rsp.RelateRsp
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import server.StandInServer

/**
 * The requests the detail page rests on, against the stand-in server: an article's full content
 * (FullNewsRequestAction) and its related news (RelateNewsRequestAction), which leave out the
 * article itself and the news already shown.
 */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["server"])
class ArticleRequestsTest {

    @Before
    fun client() {
        // The server is started and apiService gets a new client before each test.
        StandInServer.start()
        NewsApiHolder.apiService = ApiClient.create(RuntimeEnvironment.getApplication())
    }

    @Suppress("UNCHECKED_CAST")
    private fun <T> request(action: (Any?) -> Any?): Flow<BaseResponse<T>> =
        NewsApiHolder.fetchAsFlow { action(it) as Flow<BaseResponse<T>> }

    @Test
    fun articleComesWithItsContent() = runBlocking {
        var info: NewsInfoRsp? = null
        NewsApiHolder.fetchWithRetry(request<NewsInfoRsp> { FullNewsRequestAction(101L, false, false).invoke(it) }) { info = it }

        val news = info?.news
        assertEquals(101L, news?.newsId)
        // !! turns a missing news body into a test failure.
        assertTrue(news!!.title.isNotEmpty())
    }

    @Test
    fun relatedNewsLeaveOutTheArticleAndTheShownOnes() = runBlocking {
        var first: RelateRsp? = null
        // A null first argument means no news has been shown yet, so only article 101 must be left
        // out.
        NewsApiHolder.fetchWithRetry(request<RelateRsp> { RelateNewsRequestAction(null, true, 101L).invoke(it) }) { first = it }
        val firstIds = first?.list.orEmpty().map { it.newsId }
        assertTrue(firstIds.isNotEmpty())
        assertFalse(101L in firstIds)

        // Worked example: if the first answer lists ids [205, 206], then [205] is sent as shown,
        // and the next answer may contain neither 205 nor 101.
        val shown = firstIds.take(1)
        var next: RelateRsp? = null
        NewsApiHolder.fetchWithRetry(request<RelateRsp> { RelateNewsRequestAction(shown, true, 101L).invoke(it) }) { next = it }
        val nextIds = next?.list.orEmpty().map { it.newsId }
        assertFalse(shown[0] in nextIds)
        assertFalse(101L in nextIds)
    }
}
