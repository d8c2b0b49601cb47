package com.telrenia.android.localnews.ui.mycontent

import android.os.Looper
import app.mycontent.AccountViewModel
import app.mycontent.MyContentPostViewModel
import app.user.ApiClient
import app.user.NewsApiHolder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.async
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import com.telrenia.android.localnews.NewsApplication
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import server.StandInServer

/** My content over the stand-in server: the user's posts and the items the user liked. */
@OptIn(ExperimentalCoroutinesApi::class)
@RunWith(RobolectricTestRunner::class)
class MyContentTest {

    @Before
    fun client() {
        StandInServer.start()
        NewsApiHolder.apiService = ApiClient.create(RuntimeEnvironment.getApplication())
    }

    /** The next test's application starts as in a new process (its start-up runs once per process). */
    @After
    fun freshStart() {
        NewsApplication.INIT_FLAG = false
    }

    private fun <T> await(block: suspend () -> T): T {
        val job = CoroutineScope(Dispatchers.IO).async { block() }
        while (!job.isCompleted) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
        }
        shadowOf(Looper.getMainLooper()).idle()
        return job.getCompleted()
    }

    @Test
    fun postsPageListsTheUsersPostsAndKeepsThem() {
        await {
            NewsApiHolder.collectAll { postUgcContent(hashMapOf("content" to "Our street festival is on Saturday")) }
        }
        val viewModel = MyContentPostViewModel()
        await { viewModel.requestPosts(0, 1) }
        val (next, posts) = viewModel.pagedNewsList.value!!
        assertEquals(0, next)
        val post = posts.single { it.title.startsWith("Our street festival") }
        // The page's items are kept on the device, so the post opens without a request.
        assertEquals(post.title, await { viewModel.repository.getNewsById(post.newsId) }!!.title)
    }

    @Test
    fun likesPageListsTheItemsTheUserLiked() {
        await { NewsApiHolder.collectAll { likeNews(hashMapOf("news_id" to 102, "opType" to 1)) } }
        val viewModel = AccountViewModel()
        await { viewModel.loadLikedContents(0, 1) }
        assertTrue(viewModel.contentList.value!!.any { it.newsId == 102L && it.newsTitle.startsWith("Farmers market") })
        assertEquals(false, viewModel.loadFinished.value)
    }

    @Test
    fun postsPageReportsAFailedLoad() {
        NewsApiHolder.apiService = null
        val viewModel = MyContentPostViewModel()
        await { viewModel.requestPosts(0, 1) }
        assertEquals(-1, viewModel.pagedNewsList.value!!.first)
        assertTrue(viewModel.pagedNewsList.value!!.second.isEmpty())
    }
}
