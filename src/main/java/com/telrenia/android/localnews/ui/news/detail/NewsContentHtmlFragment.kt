/*
 * Shows a news article as a RecyclerView of ParagraphModel items, with optional voice playback
 * through ExoPlayer. onContentReady resets paragraphsCopy to the first-paragraph item and fetches
 * the full news, either from the hosting NewsDetailActivity or by a loader picked by objType. The
 * first fullNewsResult makes bindEvents append the HTML body, and webContentLoadComplete then
 * appends the closing paragraph and an optional ad. paragraphsCopy is the working list, and each
 * submitList gets a fresh copy of it. ScrollListener writes visible positions, item heights and
 * read progress back into these fields, and actionAfterClickReadSource works with scrollToAd to
 * reach the recommendation ad.
 */
package com.telrenia.android.localnews.ui.news.detail

import android.graphics.Rect
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.View
import android.view.View.OnClickListener
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewbinding.ViewBinding
import ads.AdManager
import app.binding.ContentLayoutBinding
import app.binding.LayoutVoicePlayBinding
import app.binding.PlaybackControllerBinding
import app.decoration.CityItemDecoration
import app.detail.holder.NewsHtmlHolder
import app.dimen.ViewUtils
import app.event.EventChannelViewModel
import app.event.ViewModelStoreHolder
import app.dimen.CoroutineErrorHandler
import app.ext.observeOneTime
import app.feed.BackTopScrollListener
import app.lambdas.attachTo
import app.newsdetail.ElectionContentNewsLoader
import app.relatednews.NewsDetailAdapter
import app.newsdetail.ParagraphDividerCheck
import app.newsdetail.PlayerStateListener
import app.newsdetail.ScrollbarLayoutListener2
import app.newsdetail.UserContentLambda
import app.ui.base.DataResult
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.SimpleExoPlayer
import com.telrenia.android.localnews.R
import com.telrenia.android.localnews.core.eventbus.NewsFontChangeEvent
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.model.ObjTypeEnum
import com.telrenia.android.localnews.model.ParagraphModel
import com.telrenia.android.localnews.ui.news.detail.image.ImageViewerActivity
import com.telrenia.android.localnews.ui.news.media.MediaHomeActivity
import com.telrenia.android.localnews.widget.LinearLayoutManagerWrapper
import feed.holder.BannerAdHolder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.jvm.internal.Ref
import java.util.Locale
import java.util.UUID

class NewsContentHtmlFragment : BaseNewsContentFragment<ViewBinding>() {

    /**
     * Built in onContentReady for voice news only and reused by later calls; onDestroy releases it
     * and sets it to null.
     */
    @JvmField
    var player: SimpleExoPlayer? = null
    /**
     * Inflated only for voice news. loadData hands its root to NewsDetailAdapter, so the adapter
     * receives null if it is created before this is set.
     */
    var voiceBinding: LayoutVoicePlayBinding? = null
    @JvmField
    var controllerBinding: PlaybackControllerBinding? = null
    var autoPlay = false

    /** The first and last list positions on screen, as the scroll listener last saw them. */
    var visibleCount = 0
    var visibleTotal = 0
    /**
     * Playback position as mm:ss, refreshed by handler from contentPosition in milliseconds; for
     * example 125400 ms gives 125 s and "02:05".
     */
    var durationText: String = "00:00"
    /**
     * True between onResume and onPause; both the handler's polling and onResume's restart check
     * it.
     */
    var isForeground = false

    lateinit var handler: Handler

    /**
     * Pixel heights of list positions 0 and 1, recorded by ScrollListener.onScrolled while those
     * rows are on screen; both must be nonzero before read progress is computed.
     */
    var firstItemHeight = 0
    var secondItemHeight = 0
    /**
     * Highest read percentage reached so far, from 0 to 100. It only grows, and readProgress
     * reports it.
     */
    var maxScrollPercent = 0

    init {
        // Keeps the playback position text up to date while the voice news plays
        handler = Handler(Looper.getMainLooper()) { msg ->
            val current = msg.obj as? SimpleExoPlayer
            if (current != null) {
                val seconds = current.contentPosition / 1000
                durationText = String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60)
            }

            // Schedules the next tick 50 ms later. That tick sends a new message (code 1000, with
            // the player as obj) only while the player is playing and the fragment is in the
            // foreground; once either condition fails, the chain stops until another message
            // arrives.
            handler.postDelayed(
                {
                    if (player?.isPlaying == true && isForeground) {
                        handler.sendMessage(
                            Message.obtain(handler, 1000, player)
                        )
                    }
                }, 50
            )
            false
        }
    }

    override fun onBindContent() {
        try {
            binding as ContentLayoutBinding?
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Remembers the list's vertical scroll offset in scrollY, or 0 once the binding is gone.
     */
    override fun saveState() {
        val binding = binding as ContentLayoutBinding?
        scrollY = if (binding != null) {
            binding.listContent.computeVerticalScrollOffset()
        } else {
            0
        }
    }

    /**
     * Does nothing without a news item or while the fragment is detached, since requireActivity
     * would throw then.
     */
    override fun openAuthorPage() {
        val cur = news ?: return
        if (!isAdded || activity == null) {
            return
        }
        MediaHomeActivity.launch(requireActivity(), cur.mediaId, false)
    }

    /**
     * Finishes the list once the HTML body has loaded. It appends the closing paragraph, loads
     * comments off the main thread and adds a recommendation ad unless the app is ad-free. It then
     * submits the result and records the read 200 ms later.
     */
    override fun webContentLoadComplete(isEnd: Boolean) {
        lifecycleScope.launch(Dispatchers.Main + CoroutineErrorHandler) {
            val tmp = news ?: return@launch

            // A NewsLastParagraph already in the list means this already ran, so repeated
            // completion callbacks add nothing.
            if (paragraphsCopy.filterIsInstance<ParagraphModel.NewsLastParagraph>().isNotEmpty()) {
                return@launch
            }

            val currentAdapter = adapter ?: return@launch

            // This is the same list object as paragraphsCopy, so the appended items stay in the
            // fragment's working list for later submissions.
            val localList = paragraphsCopy
            localList.add(ParagraphModel.NewsLastParagraph(tmp, ""))
            withContext(Dispatchers.IO) { viewModel.loadDetailComments(tmp) }

            if (!AdManager.isAdFree()) {
                // A random UUID gives each ad item its own key.
                localList.add(ParagraphModel.AdItemRecommendNews(UUID.randomUUID().toString()))
            }

            // Submits a snapshot, because paragraphsCopy keeps changing after this call and the
            // adapter should only see those edits through a new submitList.
            val newList = arrayListOf<ParagraphModel>()
            newList.addAll(localList)
            withContext(Dispatchers.Main) {
                currentAdapter.submitList(newList)
            }

            delay(200L)
            recordNewsRead()
        }
    }

    /**
     * Hides the floating voice bar and stops its loading animation, but only when the bar is
     * visible.
     */
    fun hideVoiceLoading() {
        val binding = binding as ContentLayoutBinding?
        if (binding != null && binding.layoutVoicePlay.visibility == View.VISIBLE) {
            (binding as ContentLayoutBinding?)?.layoutVoicePlay?.visibility = View.GONE
            (binding as ContentLayoutBinding?)?.lavLoading?.cancelAnimation()
        }
    }

    /**
     * Called from the one-time fullNewsResult observer. With no news loaded, it only reports the
     * page show and adds nothing.
     */
    fun appendHtmlParagraph() {
        reportPageShow()
        news?.let {
            paragraphsCopy.add(
                ParagraphModel.HtmlParagraph(
                    it
                ) {

                }
            )

            // Recommended news that came in first (paragraphs, as bindNewsItems keeps them) stay below the body.
            adapter?.submitList(arrayListOf<ParagraphModel>().apply {
                addAll(paragraphsCopy)
                addAll(paragraphs)
            })
        }
    }

    /**
     * True when getLocalVisibleRect finds any visible part of view and the first visible list
     * position, as last recorded by ScrollListener, is 0.
     */
    fun isViewFullyVisible(view: View): Boolean {
        val visibleRect = Rect()
        return view.getLocalVisibleRect(visibleRect) && visibleCount == 0
    }

    override fun createBinding(): ViewBinding {
        return ContentLayoutBinding.inflate(layoutInflater)
    }

    /**
     * Wires listContent once the binding exists: the adapter, no item animator, a 6 dp divider
     * whose per-item choice is left to ParagraphDividerCheck, the wrapped linear layout manager
     * and the custom scrollbar.
     */
    override fun initArguments() {
        super.initArguments()

        (binding as ContentLayoutBinding?)?.let {
            recyclerView = it.listContent
            it.listContent.adapter = adapter
            // With no animator, payload updates and notifyDataSetChanged redraw rows without
            // change animations.
            it.listContent.itemAnimator = null
            val context = requireContext()
            it.listContent.addItemDecoration(
                CityItemDecoration(
                    context, ViewUtils.dpToPx(6).toInt(),
                    ContextCompat.getColor(requireContext(), R.color.c1_1)
                ).apply {
                    dividerPredicate = ParagraphDividerCheck(this@NewsContentHtmlFragment)
                })
            it.listContent.layoutManager =
                LinearLayoutManagerWrapper(requireContext())
            it.scrollbar.attachTo(it.listContent)
        }
    }

    override fun initObserver() {
        super.initObserver()

        val binding = binding as ContentLayoutBinding? ?: return
        // Created here and shared with ScrollListener, which adds every dy into it, so it holds
        // the total vertical scroll since the listener was attached.
        val offset = Ref.IntRef()
        binding.listContent.addOnScrollListener(lazyNewsId.value as BackTopScrollListener)
        binding.listContent.addOnScrollListener(ScrollListener(offset, this, binding))
        // The floating voice bar toggles playback; while no player exists, a tap does nothing.
        binding.layoutVoicePlay.setOnClickListener {
            player?.let {
                if (it.isPlaying) it.pause() else it.play()
            }
        }
        binding.listContent.viewTreeObserver.addOnGlobalLayoutListener(
            ScrollbarLayoutListener2(this, binding)
        )
    }

    /**
     * Scrolls toward the first AdItemRecommendNews row. It measures the top of the first visible
     * NewsHtmlHolder or BannerAdHolder and hands that to scrollToAd. When no such top is found,
     * scrollToAd jumps to the ad's index and calls this method again, so the rows can be measured
     * after layout.
     */
    override fun actionAfterClickReadSource() {
        adapter?.apply {
            try {
                val currentList = currentList
                var adIndex = -1
                for ((index, tmp) in currentList.withIndex()) {
                    if (tmp is ParagraphModel.AdItemRecommendNews) {
                        adIndex = index
                        break
                    }
                }

                // An ad already at position 0 needs no scrolling.
                if (adIndex == 0) {
                    return
                }

                (this@NewsContentHtmlFragment.binding as ContentLayoutBinding?)?.let { binding ->
                    binding.listContent.let { recyclerView ->
                        (recyclerView.layoutManager)?.let { layoutManager ->
                            if (layoutManager is LinearLayoutManager) {
                                val first = layoutManager.findFirstVisibleItemPosition()
                                val last = layoutManager.findLastVisibleItemPosition()

                                // Top of the first visible block that precedes the ad
                                val offset = Ref.IntRef()
                                // Example: if the HTML holder's top is at 640 px, offset becomes
                                // 640 and scrollToAd smooth-scrolls 640 px, which brings that
                                // holder's top to the top of the list.
                                for (i in first..last) {
                                    val view = layoutManager.findViewByPosition(i) ?: continue
                                    val vh = recyclerView.getChildViewHolder(view)
                                    if (vh is NewsHtmlHolder) {
                                        offset.element = view.top
                                        break
                                    }

                                    if (vh is BannerAdHolder) {
                                        offset.element = view.top
                                        break
                                    }
                                }

                                lifecycleScope.launch {
                                    scrollToAd(binding, offset, adIndex, this@NewsContentHtmlFragment)
                                }
                            }
                        }
                    }
                }
            } catch (e: Exception) {
                // Any failure during the search is printed, and the scroll is skipped.
                e.printStackTrace()
            }
        }
    }

    override fun readProgress(): Int = maxScrollPercent

    /**
     * Releases the player before the base teardown. The viewer's images are cleared by the
     * context's toString, and an exception from requireContext after detachment is caught.
     */
    override fun onDestroy() {
        player?.release()
        player = null
        try {
            ImageViewerActivity.clearImages(requireContext().toString())
        } catch (e: Exception) {
            e.printStackTrace()
        }
        super.onDestroy()
    }

    override fun onPause() {
        super.onPause()

        // Clearing the flag also ends the handler's 50 ms position polling.
        isForeground = false
        player?.pause()
    }

    /**
     * Starts any existing player that is not playing, including one freshly prepared by
     * onContentReady.
     */
    override fun onResume() {
        super.onResume()
        isForeground = true
        if (player?.isPlaying == false && isForeground) {
            player?.play()
        }
    }

    /**
     * initArguments attaches whatever adapter holds at that moment, so the list only gets this
     * adapter if this runs first.
     */
    override fun loadData() {
        adapter = NewsDetailAdapter(
            voiceBinding?.root,
            null,
            requireActivity(),
            nativeListener,
            viewCallback
        )
    }

    /**
     * Sends a partial-update payload to the first HtmlParagraph row, so its holder rebinds just
     * that payload rather than the whole row; nothing happens if no such row exists.
     */
    override fun onNewsShown() {
        adapter?.run {
            val currentList = this.currentList
            val idx = currentList.indexOfFirst {
                it is ParagraphModel.HtmlParagraph
            }

            if (idx == -1) {
                return@run
            }

            adapter?.notifyItemChanged(idx, "payload_web_view_recover_match_parent")
        }
    }

    override fun bindEvents() {
        // Only the first result is handled, and its content is ignored, because
        // appendHtmlParagraph reads news directly.
        viewModel.fullNewsResult.observeOneTime(this) { _: DataResult<News> ->
            appendHtmlParagraph()
        }

        // A font change rebinds every row while the fragment is at least CREATED.
        val dispatcher = Dispatchers.Main.immediate
        val eventViewModel = ViewModelStoreHolder.eventViewModel
        eventViewModel?.observeEvent(
            this,
            NewsFontChangeEvent::class.java.name,
            Lifecycle.State.CREATED,
            dispatcher,
            false
        ) { _: NewsFontChangeEvent ->
            adapter?.notifyDataSetChanged()
        }
    }

    /**
     * Appends the working list to the caller's list rather than replacing it.
     */
    override fun renderParagraphs(list: ArrayList<ParagraphModel>) {
        list.addAll(paragraphsCopy)
    }

    /**
     * The loading bar belongs to NewsDetailActivity; under any other host this does nothing.
     */
    override fun setLoading(loading: Boolean) {
        (activity as? NewsDetailActivity)?.binding?.loadBar?.visibility = if (loading) View.VISIBLE else View.GONE
    }

    override fun onLoadFailed() {
        setLoading(false)
    }

    /**
     * Resets the article. It rebuilds paragraphsCopy from the first paragraph, gets the full news
     * from the hosting activity or from a loader picked by objType, and then prepares voice
     * playback for voice news.
     */
    override fun onContentReady() {

        news?.also { news ->
            if (news.isVoiceNews) {
                voiceBinding = LayoutVoicePlayBinding.inflate(layoutInflater)
                voiceBinding?.layoutVoiceInject?.setOnClickListener(object : OnClickListener {
                    override fun onClick(v: View?) {
                        hideVoiceLoading()
                    }
                })
            }

            news.let {
                // Clearing first keeps a repeated call from stacking a second copy of the article.
                paragraphsCopy.clear()

                news?.let {
                    paragraphsCopy.add(ParagraphModel.HtmlFirstParagraph(it))
                    adapter?.submitList(arrayListOf<ParagraphModel>().apply {
                        addAll(paragraphsCopy)
                    })
                }

                // Reuse the full news already loaded by the hosting detail activity
                val detailNews =
                    if (this@NewsContentHtmlFragment.activity !is NewsDetailActivity) {
                        null
                    } else {
                        ((this@NewsContentHtmlFragment.activity) as NewsDetailActivity).viewModel.fullNewsResult
                            .value?.data
                    }

                if (detailNews != null) {
                    // postValue delivers on the main thread later, so the one-time observer from
                    // bindEvents appends the HTML body after this method returns.
                    viewModel.fullNewsResult.postValue(DataResult(detailNews))
                } else {
                    if (news.objType == ObjTypeEnum.Discuss.type) {
                        viewModel.viewModelScope.launch(Dispatchers.IO + CoroutineErrorHandler) {
                            ElectionContentNewsLoader(
                                news.newsId,
                                viewModel
                            ).load()
                        }
                    } else if (news.objType == ObjTypeEnum.Post.type) {
                        viewModel.viewModelScope.launch(Dispatchers.IO + CoroutineErrorHandler) {
                            UserContentLambda(
                                news.newsId,
                                viewModel
                            )()
                        }
                    } else {
                        // Plain articles: the two boolean flags are true only for newsFromType
                        // 100016 and for newsFrom "Post_Link_News".
                        viewModel.getFullContentNews(
                            news.newsId,
                            newsFromType == 100016,
                            false,
                            newsFrom == "Post_Link_News"
                        )
                    }
                }
            }

            if (news.isVoiceNews) {
                hideVoiceLoading()
                if (player == null) {
                    player = SimpleExoPlayer.Builder(requireContext()).build()
                    player?.addListener(PlayerStateListener(this))
                }
                // Clearing first means a reused player holds only this article's voice track.
                // prepare loads it without starting playback; onResume or the voice bar starts it.
                player?.clearMediaItems()
                player?.setMediaItem(MediaItem.fromUri(news.voiceId))
                player?.prepare()
            }
        }
    }

}
