package com.telrenia.android.localnews.ui.home.video

import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.widget.ViewPager2
import app.binding.VideoFavorBinding
import app.dimen.Analytics
import app.feed.VideoPagerAdapter
import app.main.listeners.Dismissible
import app.repository.NewsRepository
import app.video.PlayerType
import app.video.VideoItem
import app.video.VideoPageChangeCallback
import app.video.VideoPageSelectRunnable
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.ui.BaseBindingFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The full-screen video pager of the video detail page: one video a page, swiped upwards. What it
 * pages through is the subclass's: [readIntentArgs] reads the opened video, [loadLocalVideo] shows
 * the stored videos, [requestRemoteVideo] asks the server for more (a first page, or the next page
 * while [isLoadMore]); the results come back through [showVideos]. Without arguments
 * ([isArgsEmpty]) the opened video [newsId] is shown from the news store.
 */
abstract class BaseVideoFragment : BaseBindingFragment<VideoFavorBinding>() {

    companion object {
        /** Videos watched since the app started; the subscription guide or hot news offer follows a few. */
        @JvmStatic
        var watchCount = 0

        /** The block that reports [news] as the video now shown (after the one before it was removed). */
        @JvmStatic
        fun a(
            fragment: BaseVideoFragment,
            news: News,
            @Suppress("UNUSED_PARAMETER") completion: kotlin.coroutines.Continuation<Unit>?,
        ): suspend (CoroutineScope) -> Unit = {
            fragment.lastReportTime = System.currentTimeMillis() / 1000
            Analytics.markNewsViewed(news.newsId)
        }
    }

    val adapter = VideoPagerAdapter(ArrayList())
    val newsRepository = NewsRepository

    /** The server's page mark for the next page ("" for the first). */
    var token = ""

    /** The opened video. */
    var newsId = 0L

    /** Set while the next page is asked for; the result is added after the videos shown. */
    var isLoadMore = false

    /** The page shown, the one shown before it (-1 at first) and how near the end the next page is asked for. */
    var currentPage = 0
    var lastPosition = -1
    val preloadThreshold = 3

    /** When (seconds) the shown video was last reported. */
    var lastReportTime = 0L

    /** The next selection only resumes playback (back from a dialog), counting no watch. */
    var skipRefresh = false

    /** The shown video is played again; the selection still counts as a watch. */
    var isReplay = false

    /** The index of the page shown. */
    val index: Int
        get() = currentPage

    /** The video of the page shown, or null on an ad page or an empty pager. */
    val currentNews: News?
        get() = (adapter.items.getOrNull(currentPage) as? VideoItem)?.news

    override fun createBinding(): VideoFavorBinding = VideoFavorBinding.inflate(layoutInflater)

    override fun initView() {
        val binding = binding ?: return
        binding.viewPager.orientation = ViewPager2.ORIENTATION_VERTICAL
        binding.viewPager.adapter = adapter
        binding.viewPager.registerOnPageChangeCallback(VideoPageChangeCallback(this))
        binding.refreshLayout.setOnRefreshListener { refresh() }
    }

    override fun initData() {
        readIntentArgs()
        initObservers()
        refresh()
    }

    /** Reads what the page was opened on; subclasses read theirs first, then call this. */
    open fun readIntentArgs() {}

    /** Observes the subclass's results; subclasses call this first. */
    open fun initObservers() {}

    abstract fun isArgsEmpty(): Boolean

    abstract fun requestRemoteVideo()

    abstract fun loadLocalVideo()

    /** Loads the videos again from the first page. */
    override fun refresh() {
        isLoadMore = false
        binding?.refreshLayout?.isRefreshing = true
        if (isArgsEmpty()) showOpenedVideo() else loadLocalVideo()
        requestRemoteVideo()
    }

    /** Asks for the next page unless a request is still out. */
    fun loadMore() {
        if (isLoadMore) return
        isLoadMore = true
        requestRemoteVideo()
    }

    /** Shows [list]: after the videos shown when it is the next page, else in their place. */
    fun showVideos(list: List<VideoItem>) {
        val items = ArrayList<VideoItem>()
        if (isLoadMore) adapter.items.filterIsInstanceTo(items)
        items.addAll(list)
        isLoadMore = false
        adapter.setItems(items)
        binding?.refreshLayout?.isRefreshing = false
    }

    /** Pauses the video of the page left. */
    fun stopPlayback() {
        adapter.notifyItemChanged(currentPage, adapter.pausePayload)
    }

    /** Plays the page settled on once the pager has laid it out. */
    fun onPageSettled(position: Int) {
        binding?.viewPager?.post(VideoPageSelectRunnable(this, position))
    }

    private fun showOpenedVideo() {
        val id = newsId
        if (id == 0L) return
        lifecycleScope.launch {
            val news = withContext(Dispatchers.IO) { newsRepository.getNewsById(id) } ?: return@launch
            val type = if (news.videoId.contains("www.youtube")) PlayerType.WEBVIEW else PlayerType.EXOPLAYER
            showVideos(listOf(VideoItem(news, type)))
        }
    }

    /** A dialog shown over the video at [position] closed: its video plays again. */
    class ResumePlayListener(private val fragment: BaseVideoFragment, private val position: Int) : Dismissible {
        override fun dismiss() {
            val adapter = fragment.adapter
            adapter.dialogShowing = false
            adapter.notifyItemChanged(position, adapter.playPayload)
        }
    }
}
