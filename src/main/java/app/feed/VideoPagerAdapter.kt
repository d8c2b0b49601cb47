/*
 * Drives a paged video feed in a RecyclerView with three row kinds: videos played by a Media3
 * ExoPlayer, videos played inside a WebView page built from an HTML template with a JavaScript
 * bridge, and native ad rows. getItemViewType maps each FeedItem to a layout id, and
 * onCreateViewHolder turns that id into a holder. The full bind loads the cover, fills the shared
 * action bar through bindNews, and sets up either a paused player or a loaded page. Playback is
 * driven afterwards by string payloads sent with notifyItemChanged: play, pause, release and an
 * action-bar refresh. Play on an ad row is also what loads the ad. The adapter-wide fields
 * autoPlay, isPaused and lastNewsId are shared by all WebView rows and read by their page
 * callbacks, which move onto the activity's lifecycle scope before touching views.
 */
package app.feed

import app.dimen.CoroutineErrorHandler
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.JavascriptInterface
import android.widget.SeekBar

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import androidx.media3.common.MediaItem
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import androidx.media3.datasource.DefaultHttpDataSource
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.hls.HlsMediaSource
import androidx.media3.exoplayer.source.MediaSource
import androidx.media3.exoplayer.source.ProgressiveMediaSource
import androidx.media3.extractor.DefaultExtractorsFactory
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.R
import com.telrenia.android.localnews.core.eventbus.NoInterestedEvent
import com.telrenia.android.localnews.db.NewsDb
import com.telrenia.android.localnews.model.News
import app.video.AdItem
import app.video.FeedItem
import com.telrenia.android.localnews.ui.home.video.PlayerStateHolder
import app.video.PlayerType
import app.video.VideoItem
import app.video.VideoTemplateLoader

import java.lang.ref.WeakReference
import java.util.Objects
import java.util.concurrent.TimeUnit

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import app.dispatch4.ViewActionHandler
import app.dispatch4.CallbackDispatcher3
import actions.LikeClickAction
import app.dispatch4.CallbackDispatcher
import app.dispatch4.ActionDispatcher2
import app.dispatch4.ClickAction
import com.telrenia.android.localnews.network.rsp.BaseResponse
import adconfig.AdConfig
import ads.AdManager
import app.ads4.NativeAdHandle
import app.user.NewsApiHolder
import app.dimen.CountFormatter.formatCount
import app.dimen.click
import app.binding.AdItemBinding
import app.binding.CollectionItemBinding
import app.binding.ExoItemBinding
import app.binding.WebViewItemBinding
import app.event.EventChannelViewModel
import app.event.ViewModelStoreHolder
import app.bindings.ViewClickHandler
import share.image.ClickDispatcher
import app.comment.activity.ClickActionHandler
import app.repository.NewsRepository
import kotlinx.coroutines.flow.Flow
import app.util.ActivityUtils

/**
 * The constructor list becomes items itself, not a copy, so the caller and the adapter share one
 * ArrayList. Any change made from outside needs a matching notify call before RecyclerView reads
 * the list again.
 */
class VideoPagerAdapter(videoItems: ArrayList<FeedItem>) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Every position RecyclerView passes in indexes this list, so its order and size must match
     * what was last notified. setItems clears and refills this same instance.
     */
    val items: ArrayList<FeedItem> = videoItems

    /** True while a dialog (subscription, hot news) is over the videos: playback waits for it to close. */
    var dialogShowing = false

    /** The page last selected (VideoPageChangeCallback sets it on every page change). */
    var lastIndex = 0

    /**
     * Asks for the database singleton once when the adapter is built; the returned instance is not
     * kept here.
     */
    init {
        NewsDb.getInstance(NewsApplication.getContext())
    }

    /** 刷新操作栏（点赞、评论、收藏、分享）的 payload */
    val changeActionMenuPayload = "payload_change_action_menu"

    /**
     * The payload onBindViewHolder compares incoming payloads with these strings by equality, so
     * callers must pass exactly these values to notifyItemChanged. Any other string falls back to
     * a full bind.
     */
    val playPayload = "payload_play"
    val pausePayload = "payload_pause"
    val releasePayload = "payload_release"

    // 自动播放标志
    var autoPlay = true

    val focusedIndex = -1
    /**
     * One flag for the whole adapter, not per row. WebView pauseVideo sets it, playVideo clears
     * it, and playerReadyBody reads it before starting any page that becomes ready.
     */
    var isPaused = false
    var currentPosition = 0
    /**
     * News id that the WebView callbacks compare with each row's news. 0 counts as nothing chosen
     * yet, which lets the first page that reports ready start playing.
     */
    var lastNewsId = 0L

    companion object {
        @JvmStatic
        fun formatTime(f3: Float): String {
            val totalSeconds = f3.toInt().toLong()
            var minutes = TimeUnit.SECONDS.toMinutes(totalSeconds)
            val seconds = totalSeconds - TimeUnit.MINUTES.toSeconds(minutes)
            var hourText = ""
            // Hours above 99 keep all their digits, so 100 hours prints as "100:" followed by
            // minutes and seconds.
            if (minutes >= 60) {
                val hours = minutes / 60
                hourText =
                    if (hours < 10) "0$hours" else hours.toString()
                minutes %= 60
            }

            val minuteText = if (minutes < 10) "0$minutes" else minutes.toString()
            val secondText =
                if (seconds < 10) "0$seconds" else seconds.toString()

            return if (TextUtils.isEmpty(hourText)) {
                "$minuteText:$secondText"
            } else "$hourText:$minuteText:$secondText"
        }

        @JvmStatic
        fun bindCollectionIcon(news: News, binding: CollectionItemBinding) {

            // 收藏按钮
            val collectionFrame = binding.lottieCollection
            val collectionEmpty = binding.ivCollection
            if (news.isCollection == 0) {
                collectionEmpty.setVisibility(View.VISIBLE)
                collectionFrame.setVisibility(View.INVISIBLE)
            } else {
                collectionEmpty.setVisibility(View.GONE)
                collectionFrame.setVisibility(View.VISIBLE)
            }
        }
    }

    /**
     * Replaces the contents of the shared list in place and redraws everything. It accepts only
     * VideoItem, so ad rows in the current list are dropped and cannot be put back through this
     * method.
     */
    fun setItems(items: List<VideoItem>) {
        this.items.clear()
        this.items.addAll(items)
        notifyDataSetChanged()
    }

    /**
     * Finds the first VideoItem whose news id matches, changes its comment count by one, and
     * refreshes only that row's action bar, so the row's player or page is not rebuilt. Ad rows
     * are skipped. Later duplicates of the same id are left untouched because the loop returns
     * after the first match, and an unknown id changes nothing. For example, with the news at
     * position 4 and isAdd false, the count drops by one and position 4 gets
     * changeActionMenuPayload.
     */
    fun updateCommentCount(newsId: Long, isAdd: Boolean) {
        val size = items.size
        for (i in 0 until size) {
            val item = items[i]
            if (item is VideoItem) {
                val news = item.news
                if (news.newsId == newsId) {
                    if (isAdd) {
                        news.commentCountAdd(1)
                    } else {
                        news.commentCountAdd(-1)
                    }
                    notifyItemChanged(i, changeActionMenuPayload)
                    return
                }
            }
        }
    }

    /**
     * Uses layout resource ids as view types so onCreateViewHolder can switch on the same values.
     * The when has no else branch, so it compiles only because AdItem and VideoItem cover every
     * FeedItem case. A VideoItem picks the ExoPlayer layout only for PlayerType.EXOPLAYER, and the
     * WebView layout for any other type.
     */
    override fun getItemViewType(position: Int): Int {
        return when (val item = items[position]) {
            is AdItem -> R.layout.ad_video_item
            is VideoItem -> {
                if (item.playerType == PlayerType.EXOPLAYER) R.layout.exo_video_item else R.layout.webview_video_item
            }
        }
    }

    /**
     * Every view type other than the two video layouts is inflated as an ad row. A view type added
     * to getItemViewType needs its own branch here, or it is treated as an ad.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            R.layout.exo_video_item -> {
                val binding = ExoItemBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                )

                ExoVideoViewHolder(binding)
            }

            R.layout.webview_video_item -> {
                val binding = WebViewItemBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                )
                WebViewVideoViewHolder(binding)
            }

            else -> {
                val binding = AdItemBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                )
                AdViewHolder(binding)
            }
        }
    }

    /**
     * Runs when a row is recycled. ExoPlayer rows release their player and clear the cover from
     * Glide. WebView rows only clear the cover and keep their page. Ad rows destroy the native ad
     * and set the field to null, which lets the next play payload load a new one. Glide failures
     * are printed and swallowed, so a failing clear does not stop the recycle.
     */
    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        when (holder) {
            is ExoVideoViewHolder -> {
                val binding = holder.binding
                holder.release()

                try {
                    Glide.with(binding.ivCover).clear(binding.ivCover)
                } catch (e1: Exception) {
                    e1.printStackTrace()
                }

            }

            is WebViewVideoViewHolder -> {
                val binding = holder.binding

                try {
                    Glide.with(binding.ivCover).clear(binding.ivCover)
                } catch (e1: Exception) {
                    e1.printStackTrace()
                }

            }

            is AdViewHolder -> {
                holder.destroyAd.invoke()
            }


        }

    }

    /**
     * Fills the action bar shared by both video row kinds: like and collection icons, the four
     * counts, the title, click handlers, and, for ExoPlayer rows only, the media avatar and name.
     * A count of zero shows a label string instead of a number. This runs from the full bind and
     * again for changeActionMenuPayload, so everything here must be safe to repeat on the same
     * binding.
     */
    fun bindNews(news: News, binding: CollectionItemBinding, isWebView: Boolean) {
        val context = binding.root.context

        // The collection click handler is attached only when an activity can be found from the
        // view's context; otherwise the collection button gets no handler from this call.
        ActivityUtils.findActivity(context)?.let {
            if (it is AppCompatActivity) {
                // 在协程中刷新收藏图标
                it.lifecycleScope.launch(Dispatchers.IO + CoroutineErrorHandler) {
                    withContext(Dispatchers.Main) {
                        bindCollectionIcon(news, binding)
                    }
                }
            }

            binding.actionCollection.click(ViewClickHandler(news, this, binding, 2))
        }

        // 点赞按钮
        val likeAnimation = binding.lottieLike
        // isLiked 0 shows the static icon; any other value shows the animation, with the same
        // INVISIBLE versus GONE split as the collection icon.
        if (news.isLiked == 0) {
            binding.ivLike.setVisibility(View.VISIBLE)
            likeAnimation.setVisibility(View.INVISIBLE)

        } else {
            binding.ivLike.setVisibility(View.GONE)
            likeAnimation.setVisibility(View.VISIBLE)
        }

        bindCollectionIcon(news, binding)

        binding.actionLike.click(LikeClickAction(3, news, binding))

        binding.actionMore.click(CallbackDispatcher(news, 16))

        binding.actionComment.click(ViewActionHandler(5, binding, news))

        binding.actionShare.click(ActionDispatcher2(news, 23))

        binding.tvMedia.click(ClickDispatcher(5, binding, news))

        binding.ivMedia.click(ClickActionHandler(1, binding, news))

        // 视频标题
        binding.tvTitle.text = news.title
        // 分享数量
        val shareCount = news.shareCount
        val shareCountVal = binding.tvShare
        if (shareCount == 0) {
            shareCountVal.text = shareCountVal.context.getString(R.string.App_Share1)
        } else {
            shareCountVal.text = news.formatShare
        }
        // 评论数量
        val commentCount = news.commentCount
        val commentCountVal = binding.tvComment
        if (commentCount == 0) {
            commentCountVal.text = commentCountVal.context.getString(R.string.App_Comment)
        } else {
            commentCountVal.text = formatCount(news.commentCount)
        }
        // 点赞数量
        val likeCount = news.likeCount
        val likeCountVal = binding.tvLike
        if (likeCount == 0) {
            likeCountVal.text = likeCountVal.context.getString(R.string.App_Like)
        } else {
            // The zero test uses likeCount, but the text comes from showReactionCount. So a news
            // item with likeCount 0 shows the label even if its reaction count is not zero.
            likeCountVal.text = formatCount(news.showReactionCount)
        }
        // 收藏数
        val collectionCount = news.collectionCount
        val collectionCountVal = binding.tvCollection
        if (collectionCount == 0) {
            collectionCountVal.text = collectionCountVal.context.getString(R.string.App_Me_Favor)
        } else {
            collectionCountVal.text = news.formatCollection
        }

        // 显示媒体头像信息
        val context2 = binding.root.context
        val lifecycleOwner = ActivityUtils.findActivity(context2)
        lifecycleOwner?.let {
            // 没有媒体时清空头像地址
            if (news.mediaId == 0) {
                news.mediaIconUrl = ""

            }

            // WebView rows skip this block, because onBindViewHolder hides their avatar, name and
            // title directly. An ExoPlayer row whose activity is not an AppCompatActivity keeps
            // the avatar views in whatever visibility they already had.
            if (!isWebView && lifecycleOwner is AppCompatActivity) {
                // When this flag is false, the avatar and media name are hidden.
                if (!news.isShowMediaAvatar) {
                    binding.ivMedia.setVisibility(View.GONE)
                    binding.tvMedia.setVisibility(View.GONE)
                } else {
                    binding.ivMedia.setVisibility(View.VISIBLE)
                    binding.tvMedia.setVisibility(View.VISIBLE)
                    binding.ivMedia.bindNews(
                        news, lifecycleOwner,
                        binding.tvMedia,
                        15f
                    )
                }
            }
        }
    }

    /**
     * Full bind. An ExoPlayer row gets a fresh player for its video each time, prepared with
     * playWhenReady false, so it buffers but waits for playPayload. A WebView row loads the
     * template page with the video id and waits for the page to call back. An ad row only stores
     * its position id, because the ad itself is loaded on playPayload.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = items[position]


        when (holder) {
            is ExoVideoViewHolder -> {
                if (item is VideoItem) {
                    val news = item.news.also { holder.news = it }
                    // Reset on every bind, so startPlayback calls play() only from STATE_READY
                    // unless something sets this again.
                    holder.playWhenIdle = false

                    news.videoId
                    holder.news?.onlyIdTitle()

                    val n = holder.binding

                    val coverImage = n.ivCover
                    val lottieLoading = n.lottieLoading
                    val seekBar = n.seekbar

                    // 初始状态显示封面和加载动画
                    coverImage.setVisibility(View.VISIBLE)
                    lottieLoading.setVisibility(View.VISIBLE)
                    // 初始状态隐藏进度条
                    seekBar.setVisibility(View.GONE)
                    n.root.click(CallbackDispatcher3<View, Unit>(holder, 17))

                    val listener =
                        LottieHideListener(holder)

                    // Listeners are cleared before adding because a recycled holder is bound
                    // again. Without this, every past bind would leave a listener that runs when
                    // the animation events fire.
                    n.lottiePlay.removeAllAnimatorListeners()
                    n.lottiePlay.addAnimatorListener(listener)
                    val listenerTwo = EmptyAnimatorListener()

                    n.lottiePause.removeAllAnimatorListeners()
                    n.lottiePause.addAnimatorListener(listenerTwo)
                    val videoNews = item.news
                    videoNews.imgUrl
                    videoNews.onlyIdTitle()
                    holder.news?.onlyIdTitle()

                    // 使用Glide加载封面图
                    Glide.with(coverImage).load(videoNews.imgUrl)
                        .into(coverImage)

                    bindNews(videoNews, n.commonAction, false)

                    // 释放旧的播放器后重新创建
                    holder.player?.release()
                    val player = ExoPlayer.Builder(holder.itemView.context).build()
                    // The HLS source is chosen when "m3u8" appears anywhere in the address, query
                    // string included. Everything else, for example an address ending in .mp4, is
                    // read as a progressive file with the default extractors.
                    val mediaSource: MediaSource = if (videoNews.videoId.contains("m3u8")) {
                        HlsMediaSource.Factory(holder.dataSourceFactory)
                            .createMediaSource(MediaItem.fromUri(videoNews.videoId))
                    } else {
                        ProgressiveMediaSource.Factory(holder.dataSourceFactory, DefaultExtractorsFactory())
                            .createMediaSource(MediaItem.fromUri(Uri.parse(videoNews.videoId)))
                    }
                    player.setMediaSource(mediaSource)
                    player.prepare()
                    // prepare() starts loading, and playWhenReady false keeps the video still once
                    // it is ready. startPlayback turns it on when the play payload arrives.
                    player.playWhenReady = false
                    holder.player = player


                    n.playerView.player = player
                    n.playerView.player = holder.player // 重新设置确保正确更新
                    // 设置进度条拖动监听
                    seekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
                        override fun onProgressChanged(
                            seekBar: SeekBar,
                            progress: Int,
                            fromUser: Boolean,
                        ) {
                            if (fromUser) {
                                n.tvTime.text =
                                    formatTime(
                                        (progress / 1000).toFloat()
                                    )
                            }
                        }

                        override fun onStartTrackingTouch(seekBar: SeekBar) {
                            holder.isSeeking = true
                        }

                        override fun onStopTrackingTouch(seekBar: SeekBar) {
                            holder.isSeeking = false
                            n.playerView.player?.seekTo(seekBar.progress.toLong())
                        }
                    })

                    val currentPlayer = n.playerView.player
                    holder.news?.onlyIdTitle()
                    Objects.toString(currentPlayer)

                    // 添加播放状态监听器
                    n.playerView.player?.addListener(object : Player.Listener {
                        override fun onPlaybackStateChanged(playbackState: Int) {
                            holder.playbackState = playbackState
                            if (playbackState == Player.STATE_ENDED) {
                                // 播放完成时显示进度条
                                n.seekbar.setVisibility(View.VISIBLE)

                            } else {
                                // 其他状态隐藏进度条
                                n.seekbar.setVisibility(View.GONE)

                            }
                        }

                        override fun onPlayerError(error: PlaybackException) {
                            // 播放出错时显示进度条
                            n.seekbar.setVisibility(View.VISIBLE)

                        }
                    })

                }
            }

            is WebViewVideoViewHolder -> {
                // WebView rows reset isReady on every bind, so playVideo waits for the newly
                // loaded page to report ready or paused before calling play().
                if (item is VideoItem) {
                    holder.news = item.news

                    // WebView 视频不显示媒体信息和标题
                    val actionBinding = holder.binding.commonAction
                    actionBinding.ivMedia.setVisibility(View.GONE)
                    actionBinding.tvMedia.setVisibility(View.GONE)
                    actionBinding.tvTitle.setVisibility(View.GONE)

                    holder.news?.newsId
                    holder.isReady = false
                    holder.news?.onlyIdTitle()

                    val coverImage = holder.binding.ivCover
                    val lottieLoading = holder.binding.lottieLoading

                    coverImage.setVisibility(View.VISIBLE)
                    lottieLoading.setVisibility(View.VISIBLE)

                    Glide
                        .with(coverImage)
                        .load(item.news.imgUrl)
                        .into(coverImage)

                    // 绑定社交操作数据
                    bindNews(item.news, holder.binding.commonAction, true)

                    val webView = holder.binding.webView
                    // Without this, play() sent from Kotlin through evaluateJavascript would be
                    // held back waiting for a user gesture.
                    webView.settings.mediaPlaybackRequiresUserGesture = false
                    // The page reaches VideoScriptInterface under the name Android.
                    webView.addJavascriptInterface(holder.VideoScriptInterface(), "Android")

                    item.news.videoId
                    val videoUrl = item.news.videoId
                    // The template is loaded lazily, the first time a WebView row binds while no
                    // template text is held yet.
                    if (TextUtils.isEmpty(VideoTemplateLoader.templateHtml)) {
                        VideoTemplateLoader.loadTemplate()
                    }
                    // 取地址最后一段作为视频 id
                    val parts = videoUrl.split("/")
                    val videoId = TextUtils.htmlEncode(if (parts.isNotEmpty()) parts.last() else "")
                    // The asset base url lets relative references inside the template resolve to
                    // the app's asset folder.
                    webView.loadDataWithBaseURL(
                        "file:///android_asset/", VideoTemplateLoader.templateHtml.replace("{video}", videoId),
                        "text/html", "UTF-8", null
                    )
                }
            }

            is AdViewHolder -> {
                if (item is AdItem) {
                    holder.positionId = item.positionId
                }
            }
        }
    }

    /**
     * Partial bind. With no payloads it hands over to the default implementation, which calls the
     * full bind. Otherwise each payload is handled in order: changeActionMenuPayload refreshes the
     * action bar, and release, pause and play control the row's player or page. Any other string,
     * or any non-string payload, triggers a full bind once per such payload.
     */
    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
        payloads: MutableList<Any>,
    ) {
        payloads.toString()
        val item = items[position]

        if (payloads.isEmpty()) {
            super.onBindViewHolder(holder, position, payloads)
        } else {
            for (payload in payloads) {
                payload.toString()

                if (payload is String) {
                    // The VideoItem casts hold because video holders are created only for
                    // VideoItem view types. Ad rows match no branch here and are left unchanged.
                    if (payload == changeActionMenuPayload) {
                        // 只刷新操作栏
                        when (holder) {
                            is ExoVideoViewHolder -> bindNews(
                                news = (item as VideoItem).news,
                                binding = holder.binding.commonAction,
                                isWebView = false
                            )

                            is WebViewVideoViewHolder -> bindNews(
                                news = (item as VideoItem).news,
                                binding = holder.binding.commonAction,
                                isWebView = true
                            )

                            // 广告 ViewHolder 无需处理
                        }
                    } else if (payload == releasePayload) {
                        // 处理释放资源
                        when (holder) {
                            is ExoVideoViewHolder -> holder.release()
                            is WebViewVideoViewHolder -> holder.release()
                            // 广告 ViewHolder 无需处理
                        }
                    } else if (payload == pausePayload) {
                        // 处理暂停播放
                        when (holder) {
                            is ExoVideoViewHolder -> holder.pausePlayback()
                            is WebViewVideoViewHolder -> holder.pauseVideo(position)
                        }
                    } else if (payload == playPayload) {
                        // 处理开始播放
                        when (holder) {
                            is ExoVideoViewHolder -> holder.startPlayback()
                            is WebViewVideoViewHolder -> holder.playVideo(position)
                            is AdViewHolder -> {
                                // 已有广告且不允许重新加载时保持不变
                                if (holder.nativeAd == null || AdConfig.canReloadAd()) {
                                    // A new ad is requested when the row has none yet or when
                                    // AdConfig allows reloading; otherwise the shown ad stays, and
                                    // any old ad is destroyed first. In ad-free mode nativeAd ends
                                    // as null, so the next play payload on this row passes the
                                    // check again and asks AdManager.isAdFree once more.
                                    holder.nativeAd?.destroy()
                                    val parent = holder.binding.root
                                    val positionId = holder.positionId
                                    val adListener = VideoAdListener()
                                    var nativeAd: NativeAdHandle? = null
                                    if (!AdManager.isAdFree()) {
                                        nativeAd = AdManager.loadNative(
                                            parent,
                                            positionId,
                                            R.layout.layout_ad_native_video,
                                            0,
                                            adListener
                                        )
                                    }
                                    holder.nativeAd = nativeAd
                                }
                            }
                        }
                    } else {
                        super.onBindViewHolder(holder, position, payloads)
                    }

                } else {
                    super.onBindViewHolder(holder, position, payloads)
                }
            }

        }
    }

    override fun getItemCount(): Int {
        return items.size
    }

    // ExoPlayer 视频类型 VideoViewHolder
    inner class ExoVideoViewHolder(

        val binding: ExoItemBinding,
    ) : RecyclerView.ViewHolder(binding.root) {

        // IDLE 状态下是否也允许播放
        var playWhenIdle = false

        // 用户是否正在拖动进度条
        var isSeeking = false

        /**
         * Replaced on each full bind and set to null by release. ProgressUpdater stops
         * rescheduling once it finds this null, and the play and pause methods leave the player
         * alone while it is null.
         */
        var player: ExoPlayer? = null

        var news: News? = null

        /**
         * One HTTP data source factory per holder, reused by every media source the full bind
         * builds for this row.
         */
        val dataSourceFactory = DefaultHttpDataSource.Factory()

        /**
         * Updated only by the player listener added in the full bind; startPlayback reads it to
         * decide whether play() may be called.
         */
        var playbackState = Player.STATE_IDLE // 初始化为IDLE状态

        /**
         * Main-looper CoroutineErrorHandler, so ProgressUpdater can touch the seek bar.
         */
        val handler = Handler(Looper.getMainLooper())

        // 进度更新任务
        val progressUpdater = ProgressUpdater(this)

        /** Whether the player last reported playing (PlayerEventListener). */
        var wasPlaying = false

        /** Set once the player reached STATE_READY. */
        var isPrepared = false

        /** The job PlayerEventListener starts when playback starts; a new start cancels the old one. */
        var pendingSession: kotlinx.coroutines.Job? = null

        /** Playback of this row's video started (PlayerEventListener, one at a time): it counts as watched, for the watched-videos history. */
        suspend fun onPlayingStarted() {
            news?.let { NewsRepository.markRead(it.newsId) }
        }

        /**
         * Switches the overlay to the pause animation and plays it, then pauses the player without
         * checking its state. With no player, only the animation changes.
         */
        fun pausePlayback() {
            val pauseAnimation = binding.lottiePause
            pauseAnimation.setVisibility(View.VISIBLE)

            val playAnimation = binding.lottiePlay
            playAnimation.setVisibility(View.GONE)

            pauseAnimation.playAnimation() // 开始播放动画

            news?.onlyIdTitle()
            val currentPlayer = player
            if (currentPlayer != null) {
                currentPlayer.pause()

                news?.onlyIdTitle()
            }
        }

        /**
         * Shows and plays the play animation in every case, but calls play() only when
         * playbackState is READY, or IDLE with playWhenIdle set. For example, in BUFFERING nothing
         * is sent to the player. Because the full bind left playWhenReady false, the video will
         * not start by itself once buffering ends; another play payload is needed.
         */
        fun startPlayback() {
            binding.lottiePause.setVisibility(View.GONE)
            val playAnimation = binding.lottiePlay
            playAnimation.setVisibility(View.VISIBLE)
            playAnimation.playAnimation() // 开始播放动画

            stateName(playbackState)
            news?.onlyIdTitle()

            // 控制播放逻辑
            val currentPlayer = player
            if (currentPlayer != null) {
                // 只有在 READY 状态，或允许时在 IDLE 状态才调用play()
                if (playbackState != Player.STATE_READY && (!playWhenIdle || playbackState != Player.STATE_IDLE)) {
                    news?.onlyIdTitle()
                } else {
                    currentPlayer.play()

                    news?.onlyIdTitle()
                }
            }
        }

        /**
         * After this the holder has no player until the next full bind builds one, and its
         * ProgressUpdater stops at its next run.
         */
        fun release() {
            player?.release()
            player = null

            news?.onlyIdTitle()
        }

        // 播放器状态名称的辅助方法
        fun stateName(state: Int): String {
            return when (state) {
                Player.STATE_IDLE -> "STATE_IDLE"
                Player.STATE_BUFFERING -> "STATE_BUFFERING"
                Player.STATE_READY -> "STATE_READY"
                Player.STATE_ENDED -> "STATE_ENDED"
                else -> state.toString()
            }
        }

        /**
         * Refreshes the seek bar from the player once a second on the main looper. It holds the
         * holder weakly, so a pending post does not keep a dropped holder alive, and it stops
         * rescheduling when the holder is gone or has no player. Position and duration are read in
         * milliseconds and narrowed to Int. Max is set on every run, and progress is left alone
         * while the user drags.
         */
        inner class ProgressUpdater(viewHolder: ExoVideoViewHolder) : Runnable {
            private val holderRef: WeakReference<ExoVideoViewHolder> = WeakReference(viewHolder)
            private var isFirstRun = true // 用于标记首次运行

            override fun run() {
                val holder: ExoVideoViewHolder? =
                    holderRef.get()
                if (holder != null) {
                    val currentPlayer = holder.player
                    if (currentPlayer != null) {
                        val position = currentPlayer.currentPosition.toInt()
                        val duration = currentPlayer.duration.toInt()
                        holder.binding.seekbar.max = duration // 设置seekBar最大值
                        val seekBar = holder.binding.seekbar
                        if (holder.isSeeking) {
                            // 用户正在拖动seekBar, 不更新进度条
                            seekBar.max
                            holder.news?.onlyIdTitle()
                        } else {
                            // 设置视频播放进度
                            seekBar.progress = position
                            if (isFirstRun) {
                                seekBar.max
                                holder.news?.onlyIdTitle()
                                isFirstRun = false
                            }
                            seekBar.max
                            holder.news?.onlyIdTitle()
                        }
                        // 每隔1秒更新一次进度条
                        val progressHandler: Handler = holder.handler
                        progressHandler.postDelayed(this, 1000)
                    }
                }
            }
        }
    }

    // WebView 视频类型 VideoViewHolder
    /**
     * 视频页面ViewHolder
     * 使用WebView和JavaScript接口来播放视频
     */
    inner class WebViewVideoViewHolder(
        val binding: WebViewItemBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        var news: News? = null
        /**
         * Set true when the page calls onPlayerReady and reset on each full bind; playVideo uses
         * it as one of its two gates.
         */
        var isReady = false
        /** What the page's play()/pause() answer when they took effect; no answer has been set. */
        var playFlag: String? = null
        /**
         * Last state code reported by the page through onPlayerStateChange, or -1 until the first
         * report. playVideo treats 2 as paused, and playerStateBody treats 1 as playing.
         */
        var playerState = -1

        /**
         * Sets the adapter-wide isPaused, not a per-row flag. It then asks the page to run pause()
         * without any readiness check; the position goes to the result callback.
         */
        fun pauseVideo(position: Int) {
            isPaused = true
            PlayerStateHolder.nameOf(playerState)
            news?.onlyIdTitle()
            news?.onlyIdTitle()

            val webView = binding.webView

            webView.evaluateJavascript("javascript:pause()", NewsTitleReceiverOne(position, this))
        }

        /**
         * Clears the adapter-wide isPaused and sends play() only when the page reported state 2 or
         * has signalled ready. Before either happens, nothing is sent. The page's later
         * onPlayerReady can still start it through playerReadyBody, if autoPlay is false and
         * nothing has set isPaused since.
         */
        fun playVideo(position: Int) {
            isPaused = false
            PlayerStateHolder.nameOf(playerState)
            news?.onlyIdTitle()

            val webView =
                binding.webView

            // 播放器处于暂停状态（2）或已准备好时才调用 play()
            if (playerState != 2 && !isReady) {
                news?.onlyIdTitle()
            } else {
                news?.onlyIdTitle()
                webView.evaluateJavascript(
                    "javascript:play()",
                    NewsTitleReceiverTwo(position, this)
                )
            }
        }

        /**
         * Destroys the row's WebView; Android allows no further calls on a WebView after destroy.
         */
        fun release() {
            binding.webView.destroy()
            news?.onlyIdTitle()
        }

        /**
         * Methods the page calls through the Android object. WebView runs these on its own
         * background thread, so each one moves its work onto the activity's lifecycleScope, which
         * runs on the main thread, before touching views. If the context leads to no
         * AppCompatActivity, the callback is dropped.
         */
        inner class VideoScriptInterface {
            @JavascriptInterface
            fun onPlayerReady() {
                val holder = this@WebViewVideoViewHolder
                holder.news?.onlyIdTitle()

                val adapter =
                    this@VideoPagerAdapter

                val context = holder.binding.webView.context

                (ActivityUtils.findActivity(context) as? AppCompatActivity)
                    ?.let { owner ->
                        owner.lifecycleScope.launch {
                            playerReadyBody(
                                holder,
                                adapter
                            )
                        }
                    }
            }

            @JavascriptInterface
            fun onPlayerError(error: String) {
                val holder = this@WebViewVideoViewHolder
                val context = holder.binding.webView.context

                (ActivityUtils.findActivity(context) as? AppCompatActivity)
                    ?.let { owner ->
                        owner.lifecycleScope.launch {
                            handleError(error, holder)
                        }
                    }


            }

            @JavascriptInterface
            fun onPlayerStateChange(stateCode: Int) {
                val holder = this@WebViewVideoViewHolder
                val context = holder.binding.webView.context

                (ActivityUtils.findActivity(context) as? AppCompatActivity)
                    ?.let { owner ->
                        owner.lifecycleScope.launch {
                            playerStateBody(
                                holder,
                                this@VideoPagerAdapter,
                                stateCode
                            )
                        }
                    }


            }

            /**
             * The error text must parse as an integer. A numeric code leads to at most one report
             * per news id, tracked in VideoTemplateLoader.reportedIds, and then to marking the
             * news not interested and posting the event every time. A non-numeric text throws at
             * toInt, the catch swallows it, and only the cover is hidden. For example, "150" on a
             * news item reported before skips the report but still marks and posts; "abc" does
             * neither.
             */
            private suspend fun handleError(
                error: String, holder: WebViewVideoViewHolder
            ) {
                try {
                    error.toInt()
                    holder.news?.onlyIdTitle()

                    holder.news?.let { current ->
                        val reportedIds = VideoTemplateLoader.reportedIds
                        if (reportedIds.contains(current.newsId).not()) {
                            reportedIds.add(current.newsId)
                            // The report runs in a scope of its own, not the activity's, so it
                            // continues after the screen closes.
                            CoroutineScope(Dispatchers.IO + CoroutineErrorHandler).launch {
                                reportVideoError(current, error)
                            }
                        }

                        holder.news?.let { message ->
                            NewsRepository.markNotInterested(message)

                            postNoInterest(message)
                        }
                    }

                } catch (e: Throwable) {
                    e.message
                }

                hideCover(holder)
            }

            /**
             * Builds a ClickAction with code 3, the news and the error text, and calls it with the
             * argument fetchAsFlow supplies. The result is cast to a response flow and passed to
             * fetchWithRetry, whose error callback only calls onlyIdTitle on the news.
             */
            private suspend fun reportVideoError(news: News, error: String) {
                // The id is recorded by the caller before the request, so a request that fails is
                // not sent again.
                val reportCall = ClickAction(
                    3,
                    news,
                    error
                )


                val result = NewsApiHolder.fetchAsFlow {
                    reportCall(it) as Flow<BaseResponse<Void>>?
                }
                NewsApiHolder.fetchWithRetry(
                    result,
                    onError = {
                        news.onlyIdTitle()
                    }
                )
            }

            /**
             * Posts a NoInterestedEvent carrying the news id, keyed by the event class name. When
             * no event view model is held, nothing is posted.
             */
            private fun postNoInterest(news: News) {
                val noInterestEvent = NoInterestedEvent(
                    news.newsId
                )
                val eventBus =
                    ViewModelStoreHolder.eventViewModel

                eventBus?.postEvent(false, NoInterestedEvent::class.java.name, noInterestEvent)
            }

            /**
             * Marks the row ready, then may start it. && binds tighter than ||, so the check
             * reads: (news set and its id equals lastNewsId) or lastNewsId is 0. play() is sent
             * only when that holds, autoPlay is false and the adapter is not paused. For example,
             * with lastNewsId 42, a row showing news 42 starts and a row showing news 7 only
             * becomes ready; with lastNewsId 0, every row that reports ready passes the first
             * check.
             */
            private fun playerReadyBody(holder: WebViewVideoViewHolder, adapter: VideoPagerAdapter) {
                holder.news?.onlyIdTitle()

                val lastId = adapter.lastNewsId
                holder.isReady = true // 标记视频已准备好

                // 检查lastNewsId是否匹配或者首次加载
                val current = holder.news
                if (current != null && lastId == current.newsId || adapter.lastNewsId == 0L) {
                    if (!adapter.autoPlay) {
                        holder.news?.onlyIdTitle()

                        if (!adapter.isPaused) {
                            holder.binding.webView.evaluateJavascript(
                                "javascript:play()",
                                NewsTitleReceiverThree(holder)
                            )
                        }
                    } else {
                        holder.news?.onlyIdTitle()
                    }

                } else {
                    holder.news?.onlyIdTitle()

                }
            }

            /**
             * Stores the new state code and acts only on 1, which the page uses for playing. With
             * autoPlay true the page is told to pause at once, with 0 passed as the position. With
             * autoPlay false the cover and loading animation are hidden so the video shows. The
             * first if and else only read values and call onlyIdTitle.
             */
            private fun playerStateBody(
                holder: WebViewVideoViewHolder,
                adapter: VideoPagerAdapter,
                stateCode: Int
            ) {
                val current = holder.news
                if (current != null && adapter.lastNewsId == current.newsId && stateCode == -1) {
                    System.currentTimeMillis()
                    holder.news?.onlyIdTitle()
                } else {
                    adapter.lastNewsId
                    holder.news?.newsId
                    holder.news?.onlyIdTitle()

                }
                val oldState = holder.playerState
                PlayerStateHolder.nameOf(oldState)
                holder.news?.onlyIdTitle()
                holder.playerState = stateCode
                // 1 表示正在播放
                if (stateCode == 1) {
                    if (adapter.autoPlay) {
                        holder.pauseVideo(0)
                    } else {
                        hideCover(holder)
                    }
                }

                PlayerStateHolder.nameOf(holder.playerState)
                holder.news?.onlyIdTitle()
            }

            /**
             * Called after any page error and when state 1 arrives with autoPlay false. Both
             * overlays go GONE so the page underneath shows.
             */
            private fun hideCover(holder: WebViewVideoViewHolder) {
                holder.binding.ivCover
                    .setVisibility(View.GONE)
                holder.binding.lottieLoading
                    .setVisibility(View.GONE)
            }
        }

    }

    // 广告专属ViewHolder
    inner class AdViewHolder(
        val binding: AdItemBinding) :
        RecyclerView.ViewHolder(binding.root) {

        /**
         * Null before the first play payload, after destroyAd, and in ad-free mode. The play
         * payload reloads only when this is null or when AdConfig.canReloadAd allows.
         */
        var nativeAd: NativeAdHandle? = null
        /**
         * Destroys the ad and clears the field, so the next play payload on this row loads a fresh
         * ad regardless of canReloadAd.
         */
        val destroyAd: () -> Unit = { nativeAd?.destroy(); nativeAd = null }
        /**
         * Empty until the full bind copies it from the AdItem; AdManager.loadNative receives
         * whatever it holds when the play payload arrives.
         */
        var positionId: String = ""

    }


}
