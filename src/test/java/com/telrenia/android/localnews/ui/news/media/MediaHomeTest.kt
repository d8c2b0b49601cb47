package com.telrenia.android.localnews.ui.news.media

import android.os.Looper
import app.user.ApiClient
import app.user.NewsApiHolder
import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.network.req.SequenceFollowReq
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.async
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import server.StandInServer
import viewmodel.MediaHomeViewModel

/** A media's home page over the stand-in server: its description, and following it. */
@OptIn(ExperimentalCoroutinesApi::class)
@RunWith(RobolectricTestRunner::class)
class MediaHomeTest {

    @Before
    fun client() {
        StandInServer.start()
        NewsApiHolder.apiService = ApiClient.create(RuntimeEnvironment.getApplication())
    }

    @After
    fun freshStart() {
        NewsApplication.INIT_FLAG = false
    }

    /** Lets the main looper run until [done] holds (the view model works off the main thread). */
    private fun waitFor(done: () -> Boolean) {
        // Deadline of 30 s of wall-clock time. Each pass runs the main looper's queued tasks, then
        // sleeps 5 ms so background work can post more. The final assertTrue fails the test if
        // time runs out before done holds.
        val end = System.currentTimeMillis() + 30_000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
        }
        assertTrue(done())
    }

    private fun followed(): List<Int> {
        // Fetches the follow list on Dispatchers.IO. A missing response, data or list becomes an
        // empty list, so 12 is then reported as not followed.
        val job = CoroutineScope(Dispatchers.IO).async {
            NewsApiHolder.collectAll { fetchFollowListBySequence(SequenceFollowReq()) }.response?.data?.list.orEmpty()
        }
        // Busy-waits because getCompleted may only be called once the job is done; it rethrows the
        // job's exception if the fetch failed.
        while (!job.isCompleted) Thread.sleep(5)
        return job.getCompleted().map { it.mediaId }
    }

    @Test
    fun mediaPageShowsTheMediaAndFollowsIt() {
        val viewModel = MediaHomeViewModel()
        viewModel.loadMediaInfo(12)
        // Waits for both values, since each may arrive in its own update.
        waitFor { viewModel.mediaInfoLive.value != null && viewModel.isFollowLive.value != null }
        val media = viewModel.mediaInfoLive.value!!
        assertEquals("Statehouse Wire", media.mediaName)
        assertEquals(false, viewModel.isFollowLive.value)

        // Both toggles pass the followStatus of the media as first loaded, so each result is
        // checked through isFollowLive and the server's list rather than on media.
        viewModel.toggleFollow(media, media.followStatus)
        waitFor { viewModel.isFollowLive.value == true }
        assertTrue(12 in followed())

        viewModel.toggleFollow(media, media.followStatus)
        waitFor { viewModel.isFollowLive.value == false }
        assertFalse(12 in followed())
    }
}
