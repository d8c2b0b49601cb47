package app.user

import com.common.android.coroutinehttp.lib.ApiException
import com.telrenia.android.localnews.network.req.PageResponse
import com.telrenia.android.localnews.network.rsp.comment.Comment
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import server.StandInServer

/**
 * Runs in a sandbox of its own (the server's package instrumented there), so the application it
 * starts is not the process-wide one the other tests of the default sandbox expect to start first.
 */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["server"])
class NewsApiHolderTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun startServer() {
            StandInServer.start()
        }
    }

    @Test
    fun aPostedCommentIsListedWithItsNews() = runBlocking {
        NewsApiHolder.apiService = ApiClient.create(RuntimeEnvironment.getApplication())

        val posted = NewsApiHolder.collectAll { postComment(hashMapOf("news_id" to "102", "content" to "See you on Saturday")) }
        assertNull(posted.error)

        var page: PageResponse<Comment>? = null
        // fetchWithRetry hands the page only to the trailing lambda, so page stays null if that
        // never runs, and the !! below then fails the test.
        NewsApiHolder.fetchWithRetry(NewsApiHolder.fetchAsFlow { it.fetchCommentList(hashMapOf("news_id" to "102")) }) { page = it }
        assertEquals("See you on Saturday", page!!.list!!.first().content)
    }

    @Test
    fun aRefusedRequestEndsAsApiExceptionWithTheServersCode() = runBlocking {
        NewsApiHolder.apiService = ApiClient.create(RuntimeEnvironment.getApplication())

        val posted = NewsApiHolder.collectAll { postComment(hashMapOf("news_id" to "999", "content" to "Hello")) }
        // The cast means any error other than an ApiException fails the test with a
        // ClassCastException rather than an assertion message.
        assertEquals(404, (posted.error as ApiException).code)

        var error: Throwable? = null
        NewsApiHolder.fetchWithRetry(NewsApiHolder.fetchAsFlow { it.fetchCommentList(hashMapOf("news_id" to "999")) }, onError = { error = it }) {}
        assertTrue(error is ApiException)
    }
}
