package com.telrenia.android.localnews.ui.news.detail

import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.ContentLayoutBinding
import app.binding.PlaybackControllerBinding
import app.decoration.CityItemDecoration
import app.dimen.CoroutineErrorHandler
import app.dimen.ViewUtils
import app.dispatch4.CallbackDispatcher
import app.event.EventChannelViewModel
import app.event.ViewModelStoreHolder
import app.lambdas.attachTo
import app.newsdetail.ParagraphDividerPredicate
import app.newsdetail.PlaybackProgressCallback
import app.newsdetail.PlayerStateListener2
import app.newsdetail.PlayerToggleClickListener
import app.newsdetail.RefreshParagraphsJob
import app.newsdetail.ScrollbarLayoutListener
import app.relatednews.NewsDetailAdapter
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.SimpleExoPlayer
import com.telrenia.android.localnews.R
import com.telrenia.android.localnews.core.eventbus.NewsFontChangeEvent
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.model.ParagraphModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import utils.ParagraphBuilder

/**
 * Shows a news in the app's own layout: the first paragraph with the cover, the text paragraphs
 * and images, the last paragraph (source, tags, reactions, comments), then related and
 * recommended news. A voice news plays its audio in the player above the list.
 */
class NewsContentFragment : BaseNewsContentFragment<ContentLayoutBinding>() {

    @JvmField
    var player: SimpleExoPlayer? = null
    var controllerBinding: PlaybackControllerBinding? = null
    var durationText = "00:00"

    /** Whether the voice starts by itself once the player is ready. */
    var autoPlay = false

    /** The first full news the page received, kept while later results only refresh the views. */
    var cachedNews: News? = null

    /** The share of the news read so far, in percent; it only grows. */
    var maxReadPercent = 0

    /** Whether the cover is shown above the paragraphs: set by a full-news result, from the first news' no-picture cover. */
    var showCover = false

    /** Ticks the playback position while the voice plays (PlaybackProgressCallback). */
    val handler = Handler(Looper.getMainLooper(), PlaybackProgressCallback(this))

    override fun createBinding(): ContentLayoutBinding = ContentLayoutBinding.inflate(layoutInflater)

    override fun initArguments() {
        super.initArguments()
        binding?.let {
            recyclerView = it.listContent
            it.listContent.adapter = adapter
            // Item animations are off, so list replacements and payload updates redraw in place.
            it.listContent.itemAnimator = null
            val context = requireContext()
            it.listContent.addItemDecoration(
                CityItemDecoration(
                    context, ViewUtils.dpToPx(6).toInt(),
                    ContextCompat.getColor(context, R.color.c1_1)
                ).apply {
                    dividerPredicate = ParagraphDividerPredicate(this@NewsContentFragment)
                })
            it.listContent.layoutManager = LinearLayoutManager(context)
            it.scrollbar.attachTo(it.listContent)
        }
    }

    override fun initObserver() {
        super.initObserver()
        val binding = binding ?: return
        binding.listContent.addOnScrollListener(lazyNewsId.value as androidx.recyclerview.widget.RecyclerView.OnScrollListener)
        // As the other pages' scroll listeners do: rows coming on screen load their pictures; the offset is the running sum of scroll deltas.
        binding.listContent.addOnScrollListener(object : androidx.recyclerview.widget.RecyclerView.OnScrollListener() {
            var offset = 0
            override fun onScrolled(recyclerView: androidx.recyclerview.widget.RecyclerView, dx: Int, dy: Int) {
                offset += dy
                checkItemsVisibility(recyclerView, offset)
            }
        })
        binding.listContent.viewTreeObserver.addOnGlobalLayoutListener(ScrollbarLayoutListener(this, binding))
    }

    override fun loadData() {
        adapter = NewsDetailAdapter(null, null, requireActivity(), nativeListener, viewCallback)
    }

    override fun bindEvents() {
        ViewModelStoreHolder.eventViewModel?.observeEvent(
            this,
            NewsFontChangeEvent::class.java.name,
            Lifecycle.State.CREATED,
            Dispatchers.Main.immediate,
            false,
            CallbackDispatcher(this, 6)
        )
    }

    /** The paragraph rows of the news: first paragraph, text and images, last paragraph. */
    fun paragraphsOf(): ArrayList<ParagraphModel> {
        val current = news ?: return ArrayList()
        return ParagraphBuilder.buildParagraphs(requireActivity(), current, forceImage)
    }

    override fun onContentReady() {
        val current = news ?: return
        if (cachedNews != null) {
            refreshViews()
            return
        }
        cachedNews = current
        reportPageShow()
        refreshViews()
        viewModel.loadDetailComments(current)
        viewModel.loadRelatedNews(current.newsId, true)
        if (current.isVoiceNews) {
            startVoice(current)
        }
        lifecycleScope.launch { recordNewsRead() }
    }

    /** Shows the paragraphs of the news as the page holds it now (also after a full-news result). */
    fun refreshViews() {
        paragraphsCopy.clear()
        paragraphsCopy.addAll(paragraphsOf())
        adapter?.submitList(ArrayList(paragraphsCopy))
    }

    /** Prepares the voice of [news] in the player shown above the list. */
    private fun startVoice(news: News) {
        val binding = binding ?: return
        binding.layoutVoicePlay.visibility = View.VISIBLE
        val controls = PlaybackControllerBinding.inflate(layoutInflater, binding.layoutVoicePlay, true)
        controllerBinding = controls
        controls.root.setOnClickListener(PlayerToggleClickListener(this, controls))
        val voicePlayer = player ?: SimpleExoPlayer.Builder(requireContext()).build().also { player = it }
        voicePlayer.addListener(PlayerStateListener2(this))
        voicePlayer.clearMediaItems()
        voicePlayer.setMediaItem(MediaItem.fromUri(news.voiceId))
        voicePlayer.prepare()
    }

    /** Redraws the paragraphs in the font size the user chose. */
    suspend fun applyFontChange() {
        RefreshParagraphsJob(this).run()
    }

    override fun saveState() {
        scrollY = binding?.listContent?.computeVerticalScrollOffset() ?: 0
    }

    override fun setLoading(loading: Boolean) {
        binding?.lavLoading?.visibility = if (loading) View.VISIBLE else View.GONE
    }

    override fun onLoadFailed() {
        setLoading(false)
    }

    override fun readProgress(): Int = maxReadPercent

    override fun renderParagraphs(paragraphs: ArrayList<ParagraphModel>) {
        paragraphs.addAll(paragraphsCopy)
    }

    override fun onPause() {
        super.onPause()
        player?.pause()
    }

    override fun onDestroy() {
        handler.removeCallbacksAndMessages(null)
        player?.release()
        player = null
        super.onDestroy()
    }
}
