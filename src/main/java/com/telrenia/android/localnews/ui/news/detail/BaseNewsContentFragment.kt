/*
 * Drives a news detail page and leaves its rendering to subclasses. Arguments and saved state pick
 * the news, NewsDetailViewModel loads it, and LiveData and event-bus observers pass results back
 * into the fragment and its NewsDetailAdapter. While the list scrolls, checkItemsVisibility walks
 * the visible holders from bottom to top: it shows or releases ads, loads or frees images, logs
 * analytics and records feed exposures, and it starts handleScrollReadTimer, which posts delayed
 * main-handler messages. onResume and onPause time each visit together: onResume starts a delayed
 * job that marks the read complete, and onPause carries the unspent delay forward and sends a read
 * event. Boolean fields shared between these methods gate many of the events to once per fragment
 * or once per entry into view.
 */
package com.telrenia.android.localnews.ui.news.detail

import app.dimen.CoroutineErrorHandler
import app.relatednews.NewsDetailAdapter
import app.feed.holder.AdNativeNewsParagraphViewHolder
import app.feed.holder.AdNativeDetailRecommendViewHolder
import feed.holder.NewsExposureViewHolder
import feed.holder.NewsSourceHolder
import feed.holder.BannerAdHolder
import feed.holder.NewsCardHolder2
import feed.holder.NewsItemHolder
import feed.holder.NewsItemViewHolder
import ads.AdManager
import android.content.Context
import android.content.Intent
import android.graphics.Rect
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContract
import androidx.core.view.OneShotPreDrawListener
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import app.user.NewsApiHolder
import app.user.UserCenter
import app.dispatch4.ViewActionHandler2
import app.dispatch4.DispatchCallback
import app.dispatch4.UiCallback
import app.notice.EventDispatcher
import app.trend.LazyValueSupplier
import app.home.action.SwitchedViewAction
import app.comment.ui.CommentViewHolder
import app.detail.holder.ImageItemHolder
import app.detail.holder.ImageLoadTarget
import app.detail.holder.NewsFirstParagraphViewHolder
import app.detail.holder.NewsHtmlFirstParagraphViewHolder
import app.detail.holder.NewsLastParagraphViewHolder
import app.detail.holder.NewsParagraphViewHolder
import app.detail.holder.RelatedNewsViewHolder
import app.newsdetail.BlockUserFilter
import app.newsdetail.CommentCountUpdateHandler
import app.newsdetail.ContentEventHandler
import app.newsdetail.ContentObserver2
import app.newsdetail.HtmlImageClickHandler
import app.newsdetail.LikeShareLinkHandler
import app.newsdetail.NewsDetailActionHandler
import app.newsdetail.NewsDetailViewModel
import app.newsdetail.NewsNavigator
import app.newsdetail.NewsUpdateHandler
import app.newsdetail.RecommendNewsCoroutine
import app.data.CityHistory
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.reflect.TypeToken
import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.R
import com.telrenia.android.localnews.core.eventbus.AddWidgetEvent
import com.telrenia.android.localnews.core.eventbus.BlockMediaEvent
import com.telrenia.android.localnews.core.eventbus.BlockUserEvent
import com.telrenia.android.localnews.core.eventbus.CommentListActivityUpdateCommentCountEvent
import com.telrenia.android.localnews.core.eventbus.FollowEvent
import com.telrenia.android.localnews.core.eventbus.HtmlImageClickEvent
import com.telrenia.android.localnews.core.eventbus.HtmlLinkClickEvent
import com.telrenia.android.localnews.core.eventbus.LikeShareEvent
import com.telrenia.android.localnews.core.eventbus.NoInterestedEvent
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.model.ObjTypeEnum
import com.telrenia.android.localnews.model.ParagraphModel
import com.telrenia.android.localnews.network.event.CoreFunctionUseEvent
import com.telrenia.android.localnews.network.event.NewsEvent
import com.telrenia.android.localnews.network.event.RecommendModuleActionEvent
import com.telrenia.android.localnews.ui.BaseBindingFragment
import com.telrenia.android.localnews.ui.news.media.MediaHomeActivity
import com.telrenia.android.localnews.ui.user.UserHomePageActivity
import com.telrenia.android.localnews.widget.interaction.InteractionCommentView
import com.tencent.mmkv.MMKV
import share.image.DeferredAction
import app.event.EventChannelViewModel
import app.event.ViewModelStoreHolder
import app.font.AvatarBorderTransform
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.location.CityLocator
import app.task.AnalyticsEvent
import app.task.updateTaskItem
import com.telrenia.android.localnews.deskwidget.DeskWidgetHelper
import com.telrenia.android.localnews.ui.video.VideoDetailActivity
import app.popup.MostCommentPop
import tts.TtsPlayer
import com.telrenia.android.localnews.ui.dialog.AddTopNewsWidgetTipDialog
import util.ConversionTracker
import app.dimen.Analytics
import app.dimen.CacheStore
import util.NewsExposureHelper
import util.OnceObserver
import app.dimen.ViewUtils

/**
 * T is the view binding type handed to BaseBindingFragment. Subclasses supply the abstract hooks:
 * loadData runs at the end of initArguments, bindEvents at the end of initObserver, saveState
 * before the bundle is written, and readProgress feeds the read event sent from onPause. onCreate
 * and onSaveInstanceState are final, so a subclass cannot change how scrollY, forceImage and
 * reportDetailEvent are restored and saved.
 */
abstract class BaseNewsContentFragment<T : ViewBinding> : BaseBindingFragment<T>() {
    var isContentShown = false
    /**
     * Hash code of the first feed holder (NewsItemViewHolder, NewsCardHolder2 or NewsItemHolder)
     * found fully visible; 0 means none has been recorded yet. When a later visibility pass no
     * longer finds this hash among the visible holders, feedScrollReported is set and
     * refreshContent is launched.
     */
    var firstFeedHolderHash = 0
    /**
     * Read from the news_from argument. The value 100016 turns on the second flag of
     * getFullContentNews in onCreate, and the value is passed as type when pending action 1 opens
     * another detail page.
     */
    var newsFromType = 0
    /**
     * Set together with the single refreshContent launch in checkItemsVisibility. While it is
     * true, no new firstFeedHolderHash is recorded and the refresh is not launched again.
     */
    var feedScrollReported = false
    var pushType: String? = null
    /**
     * The news that pending actions 1, 3 and 4 open in onResume; each of those actions clears it
     * afterwards.
     */
    var pendingNews: News? = null
    var scrollY = 0
    var isLoaded = false
    /**
     * True after the first page-show core event. After that, reportPageShow sends the event again
     * only when onPause has also set detailEventPending. The flag is kept in the saved bundle, so
     * a recreated fragment does not count its first show a second time.
     */
    var reportDetailEvent = false
    /**
     * Set by onPause while reportDetailEvent is true and consumed by reportPageShow, so each
     * return after a pause can send the page-show event once more.
     */
    var detailEventPending = false
    /**
     * Set in onResume and cleared in onPause after the read event, so each resume is followed by
     * at most one read event.
     */
    var readPending = false
    @get:JvmName("isRefreshingFlag")
    var isRefreshing = false
    var scrollState = 0
    var scrollDistance = 0
    /**
     * Whether a banner holder was on screen in the previous visibility pass. A banner that comes
     * back into view while this is false is released before showAd is called on it.
     */
    var bannerAdVisible = false
    /**
     * Taken from the activity intent extra INTENT_KEY_FORCE_TYPE. The value historyToday makes
     * recordNewsRead load the post detail instead of reporting a read.
     */
    var forceType: String? = null
    var recyclerView: RecyclerView? = null
    /**
     * Whether the source flag view in the last paragraph was visible in the latest pass. It is
     * reset when the view leaves the screen, so onSourceShow and the read-the-original show event
     * run again on each new entry.
     */
    var sourceVisible = false
    var tagsShown = false
    var editPushShown = false
    var relatedShown = false
    /**
     * Ensures handleScrollReadTimer is launched only once, the first time the source flag view
     * becomes visible.
     */
    var sourceJobStarted = false
    var interactionShown = false
    /**
     * Set by markReadNewsCompleted before its background work starts, so the delayed job from a
     * later resume cannot save or report the same read twice.
     */
    var readCompleted = false

    /** The deferred read log (deferredAction): it logs once the read counted as complete, and only once per page. */
    val readLogEnabled get() = readCompleted
    var readLogReported = false

    /** This page's place in the detail pages the user swiped through (0: the one opened), sent with its read. */
    var pageIndex = 0
    /**
     * The delayed job started in onResume that calls markReadNewsCompleted. onPause cancels it,
     * and onResume cancels any old job before it starts a new one.
     */
    var readTimerJob: Job? = null
    /**
     * Set when the widget-tip check ran. onResume then completes the desk-widget task if a widget
     * has been added since.
     */
    var widgetTipShown = false
    /**
     * Result of the previous handleScrollReadTimer pass. Only a change in this value posts or
     * removes the delayed content-read message.
     */
    var contentVisible = false
    var commentShown = false
    var adapter: NewsDetailAdapter? = null
    var news: News? = null
    /**
     * News whose linkUrl pending action 2 opens in onResume.
     */
    var linkNews: News? = null
    /**
     * Non-zero when the arguments carry news_auto_id. In that case onCreate loads the news by this
     * id instead of by newsId.
     */
    var autoId: Long = 0
    var newsId: Long = 0
    var tipDialog: AddTopNewsWidgetTipDialog? = null
    var newsFrom: String = ""
    var categoryId = -1
    var searchKey: String = ""
    var pushAction = -1
    /**
     * The dy of the first scroll pass that found the interaction view visible, or -1 until then.
     * When the view is off screen and a later dy is smaller than this value, the activity's
     * like/share bar is shown again.
     */
    var interactionPosition = -1
    /**
     * Scoped to this fragment by viewModels(), so it survives configuration changes but not the
     * removal of the fragment.
     */
    val viewModel: NewsDetailViewModel by viewModels()
    /**
     * Rebuilt by bindNewsItems so that it holds every recommended-news row currently handed to the
     * adapter.
     */
    val paragraphs = ArrayList<ParagraphModel>()
    val paragraphsCopy = ArrayList<ParagraphModel>()
    /**
     * Start of the current visible stretch. The initializer covers the time before the first
     * onResume, which resets it. onPause uses it for both the stay time and the unspent read
     * delay.
     */
    var resumeTime = System.currentTimeMillis()
    /**
     * Action to run on the next onResume, or -1 for none. 0 opens the news link page through
     * resultLauncher, 1 opens pendingNews with the source filters, 2 opens the linkNews URL, 3
     * opens pendingNews as a video, and 4 opens pendingNews with no extras. The native-ad refresh
     * in onResume runs only when this was -1.
     */
    var pendingAction = -1
    /**
     * Initialised to true, but onCreate overwrites it from the bundle with false as the default,
     * so a freshly created fragment starts with false.
     */
    var forceImage = true
    /**
     * Screen height in pixels, read once from the application context when the fragment object is
     * built.
     */
    val screenHeight = ViewUtils.getScreenSize(NewsApplication.getContext()).y
    var recommendSource = 0
    /**
     * The widget-tip branch in checkItemsVisibility runs only while this is false. That branch
     * sets it back to true once a tip was shown or checkWidgetNews was called.
     */
    var widgetTipChecked = true
    /**
     * Message codes that handleScrollReadTimer posts to mainHandler with a one-second delay, and
     * removes again when the matching rows leave view.
     */
    val relatedNewsMessage = 3
    val contentReadMessage = 4
    /**
     * Base key of the stored read-id array: entry i is stored under this key plus i, and the count
     * under this key plus _array_index. The list is trimmed once it holds more than maxReadNewsIds
     * entries.
     */
    val readNewsIdsKey = "mmkv_key_read_news_ids"
    val maxReadNewsIds = 100
    /**
     * Time left before the current visit counts as a completed read. onPause subtracts the time
     * since resumeTime, so the 10 s can be spread over several visits. Example: resume, then pause
     * after 4 s, and the next resume waits 6000 ms. Once the value reaches zero or less, delay
     * returns at once and the next resume marks the read right away.
     */
    var readDelayMillis = 10000L
    val logTag = "[fragment]"
    /**
     * Main-looper handler used for the delayed scroll messages and for posting per-news work from
     * postAdsForItems.
     */
    val mainHandler: Handler = object : Handler(Looper.getMainLooper()) {}
    val deferredAction = DeferredAction(this, 3)
    /** The continue-reading list's load-more step (its scroll listener, [lazyNewsId]): the next news to read after this one. */
    val rv: () -> Unit = { news?.let { viewModel.loadRecommendNews(it) } }
    val lazyNewsId = lazy(LazyValueSupplier(this, 4))
    val nativeListener = NewsDetailActionHandler(this, 0)
    val viewCallback = SwitchedViewAction(this, 1)
    /**
     * Registered while the fragment object is built, because registerForActivityResult must be
     * called before the fragment is created. The contract launches the given Intent unchanged and
     * wraps the returned code and data. The result itself is ignored, and
     * actionAfterClickReadSource runs on every return.
     */
    val resultLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(
        object : ActivityResultContract<Intent, ActivityResult>() {
            override fun createIntent(context: Context, input: Intent): Intent = input

            override fun parseResult(resultCode: Int, intent: Intent?): ActivityResult =
                ActivityResult(resultCode, intent)
        },
        { _: ActivityResult -> actionAfterClickReadSource() }
    )
    /**
     * Cleared and refilled on each checkItemsVisibility pass with the hash codes of the holders
     * found on screen, so the pass can tell whether the first feed holder is still among them.
     */
    val visibleHolderHashes = ArrayList<Int>()
    /**
     * One Rect reused by the visibility checks; each getGlobalVisibleRect call overwrites it.
     */
    val visibleRect = Rect()

    /**
     * Appends ad rows for the paragraph at index unless the user is ad-free, and returns index + 1
     * for the caller's running counter. Index 0 gets the Detail_First ad, and every other multiple
     * of 6 gets a follow-up ad named by its count. So index 6 adds NewsDetails_followup_1, index
     * 12 adds _2, and index 3 adds nothing. Ad-free users get no rows, but the counter still
     * advances.
     */
    fun addAdItem(index: Int, items: ArrayList<ParagraphModel>): Int {
        if (!AdManager.isAdFree()) {
            if (index == 0) {
                items.add(ParagraphModel.AdItem("Detail_First"))
            }
            // a follow-up ad after every sixth paragraph
            if (!AdManager.isAdFree() && index != 0 && index % 6 == 0) {
                val pageName = "NewsDetails_followup_" + index / 6
                items.add(ParagraphModel.AdItem(pageName))
            }
        }
        return index + 1
    }

    /**
     * Builds a new News with the same field values by passing every field through the constructor.
     * id is not among the constructor arguments, so it is set afterwards to make the copy keep it.
     */
    fun copyNews(news: News): News {
        val copy = News(
            news.newsId, news.title, news.orgImgUrl, news.imgUrl,
            news.content, news.linkUrl, news.author, news.type, news.newsType,
            news.likeCount, news.publishTime, news.videoId, news.mediaId, news.mediaName,
            news.mediaIconUrl, news.followed, news.commentCount, news.isRead, news.isShown,
            news.mediaHomeUrl, news.contentLength, news.fullContent, news.voiceId,
            news.pushShown, news.thumbnailUrl, news.topicId, news.duplicateShow,
            news.hotWordFlag, news.shareCount, news.isLiked, news.readCount, news.createTime,
            news.updateTime, news.tags, news.categoryId, news.areaKeywords, news.imageSize,
            news.hotCommentJson, news.isWebView, news.articleTag, news.coverListJson,
            news.customInfoJson, news.hotTags, news.categoryTags, news.pushGroup,
            news.commentatorListJson, news.lastReadTime, news.showContentType, news.resId,
            news.showFragment, news.areaListJson, news.summary, news.objType,
            news.userContentJson, news.electionContentJson, news.aiNewsFlag,
            news.newsSourceTitle, news.dayTime, news.description, news.similarityFlag,
            news.collectionCount
        )
        copy.id = news.id
        return copy
    }

    /**
     * True only when some part of the view is on screen and its visible bottom lies strictly above
     * the visible bottom of the list. With a list ending at y 1800, a view whose visible part ends
     * at 1800 counts as outside, and one ending at 1799 counts as inside.
     */
    fun isViewInRecycler(view: View, recyclerView: RecyclerView): Boolean {
        val rect = Rect()
        if (!view.getGlobalVisibleRect(rect)) {
            return false
        }
        val listRect = Rect()
        recyclerView.getGlobalVisibleRect(listRect)
        return rect.bottom < listRect.bottom
    }

    /**
     * Walks the visible positions of the recyclerView field from last to first; the recyclerView
     * parameter is only handed to handleScrollReadTimer. Native and banner ads are shown or
     * released, images are loaded or freed, and last-paragraph, related and feed holders drive
     * analytics and exposure records. After the walk, the banner and first-paragraph flags are
     * stored, and the first-feed check may launch refreshContent. Nothing is checked without a
     * LinearLayoutManager.
     */
    fun checkItemsVisibility(recyclerView: RecyclerView, dy: Int = 0) {
        val list = this.recyclerView
        if (list != null) {
            val layoutManager = list.layoutManager
            if (layoutManager is LinearLayoutManager) {
                val first = layoutManager.findFirstVisibleItemPosition()
                var position = layoutManager.findLastVisibleItemPosition()
                val hashes = visibleHolderHashes
                hashes.clear()
                var videoVisible = false
                var bannerVisible = false
                if (first <= position) {
                    while (true) {
                        val itemView = layoutManager.findViewByPosition(position)
                        if (itemView != null) {
                            val holder = list.getChildViewHolder(itemView)
                            if (holder != null) {
                                hashes.add(holder.hashCode())
                                val rect = visibleRect
                                when (holder) {
                                    is AdNativeNewsParagraphViewHolder -> {
                                        // A native ad is shown as soon as any part of its row is
                                        // on screen.
                                        if (itemView.getGlobalVisibleRect(rect)) {
                                            holder.show()
                                        } else {
                                            // An off-screen native ad holder releases its ad view
                                            // and clears isAdShown.
                                            holder.isAdShown = false
                                            holder.nativeAd?.destroy()
                                            holder.nativeAd = null
                                        }
                                    }
                                    is BannerAdHolder -> {
                                        // A banner with any visible part is marked in
                                        // bannerVisible. If it was not visible in the last pass,
                                        // it is released before showAd. A banner off screen is
                                        // released.
                                        if (itemView.getGlobalVisibleRect(rect)) {
                                            if (!bannerAdVisible) {
                                                holder.releaseAd()
                                            }
                                            try {
                                                holder.showAd { DispatchCallback(this, 15)(it) }
                                            } catch (e: Throwable) {
                                                e.message
                                            }
                                            bannerVisible = true
                                        } else {
                                            holder.releaseAd()
                                        }
                                    }
                                    is NewsFirstParagraphViewHolder -> {
                                        // Stored in NewsFirstParagraphViewHolder.inScreen after
                                        // the walk. It stays false when the first-paragraph row is
                                        // not among the visible positions at all.
                                        videoVisible = itemView.getGlobalVisibleRect(rect)
                                    }
                                    is ImageItemHolder -> {
                                        // On screen, a holder whose loadedIndex is not 0 has its
                                        // bitmap loaded again through Glide into ImageLoadTarget.
                                        // loadedIndex is set to 0 first, so later passes skip the
                                        // holder, even when its URL is empty and nothing loads.
                                        // Off screen, its bitmap is recycled. The request uses the
                                        // application context, so it is not tied to the fragment's
                                        // lifecycle.
                                        if (itemView.getGlobalVisibleRect(rect)) {
                                            if (holder.loadedIndex != 0) {
                                                holder.loadedIndex = 0
                                                if (!TextUtils.isEmpty(holder.imageUrl)) {
                                                    val application = NewsApplication.getContext()
                                                    val request = Glide.with(application).asBitmap().load(holder.imageUrl)
                                                    val context = holder.binding.imageView.context
                                                    request.placeholder(AvatarBorderTransform(context, 0, 0, 0, 30))
                                                    request.diskCacheStrategy(DiskCacheStrategy.ALL)
                                                        .into(ImageLoadTarget(holder))
                                                }
                                            }
                                        } else {
                                            holder.recycleBitmap()
                                        }
                                    }
                                    is NewsLastParagraphViewHolder -> {
                                        // The source flag view drives the widget tip, the read
                                        // timer and the read-the-original event. If the layout has
                                        // no such view, only the tags and interaction checks below
                                        // run.
                                        val sourceView = itemView.findViewById<View>(R.id.action_source_flg)
                                        if (sourceView != null) {
                                            if (sourceView.getGlobalVisibleRect(rect)) {
                                                val isDetailPage = activity is NewsDetailActivity
                                                // The tip dialog needs no desk widget, a false shown
                                                // flag in MMKV (a failed read counts as false), and
                                                // an activity that is neither finishing nor
                                                // destroyed. Otherwise checkWidgetNews is called
                                                // instead. If news is still null at that point,
                                                // widgetTipChecked stays false and the next pass
                                                // tries again.
                                                if (!widgetTipChecked) {
                                                    widgetTipShown = true
                                                    val fragmentActivity = requireActivity()
                                                    val root = binding?.root
                                                    var tipShown = false
                                                    if (!DeskWidgetHelper.isWidgetAdded()) {
                                                        val hasShownTip = try {
                                                            MMKV.defaultMMKV()
                                                                .decodeBool("has_show_add_desk_news_widget_tip_dialog", false)
                                                        } catch (e: Exception) {
                                                            e.toString()
                                                            false
                                                        }
                                                        if (!hasShownTip && !fragmentActivity.isFinishing
                                                            && !fragmentActivity.isDestroyed
                                                        ) {
                                                            Analytics.logEvent("WidgetPop_Show", "From", "NewsDetail")
                                                            if (root != null) {
                                                                // OneShotPreDrawListener runs the block once, just
                                                                // before the root's next draw, and then removes
                                                                // itself. The dialog is therefore shown only after
                                                                // the current layout is ready to draw.
                                                                OneShotPreDrawListener.add(
                                                                    root,
                                                                    { tipDialog = AddTopNewsWidgetTipDialog().also { it.showDialog(fragmentActivity.supportFragmentManager) } }
                                                                )
                                                            }
                                                            tipShown = true
                                                        }
                                                    }
                                                    if (!tipShown) {
                                                        val current = news
                                                        if (current != null) {
                                                            viewModel.checkWidgetNews(current)
                                                            widgetTipChecked = true
                                                        }
                                                    } else {
                                                        widgetTipChecked = true
                                                    }
                                                }
                                                if (!sourceJobStarted) {
                                                    sourceJobStarted = true
                                                    lifecycleScope.launch {
                                                        handleScrollReadTimer(recyclerView)
                                                    }
                                                }
                                                if (!sourceVisible) {
                                                    sourceVisible = true
                                                    onSourceShow()
                                                    val current = news
                                                    if (current != null && !current.linkUrlEmpty() && current.isCopyrighted) {
                                                        Analytics.logEvent(
                                                            "Sum_NewsDetail_ReadTheOriginal_Show", "From", newsFrom,
                                                            "NewsName", current.mediaName
                                                        )
                                                    }
                                                }
                                                if (rect.centerY() < screenHeight / 3) {
                                                    rect.centerY()
                                                }
                                            } else {
                                                sourceVisible = false
                                            }
                                        }
                                        val tags = itemView.findViewById<RecyclerView>(R.id.tags)
                                        // NewsTag_Show is logged at most once per fragment, when
                                        // the tags list first has a visible part.
                                        if (tags != null && tags.getGlobalVisibleRect(rect) && !tagsShown) {
                                            tagsShown = true
                                            Analytics.logEvent("NewsTag_Show", "From", "NewsDetail")
                                        }
                                        val interactionView =
                                            itemView.findViewById<InteractionCommentView>(R.id.interaction_view)
                                        if (interactionView != null) {
                                            // While the interaction view is visible during a
                                            // scroll (dy not 0), the activity's like/share bar is
                                            // hidden and the first such dy is kept. When the view
                                            // is off screen, the bar is shown again only when the
                                            // current dy is below the kept value. With 12 kept, a
                                            // pass with dy -5 shows it and one with dy 20 does
                                            // not. Both cases need the host to be
                                            // NewsDetailActivity.
                                            if (interactionView.getGlobalVisibleRect(rect)) {
                                                if (dy != 0) {
                                                    val detailActivity = activity
                                                    if (detailActivity is NewsDetailActivity) {
                                                        if (interactionPosition == -1) {
                                                            interactionPosition = dy
                                                        }
                                                        detailActivity.setLikeShareVisible(false, interactionView)
                                                    }
                                                }
                                            } else {
                                                val detailActivity = activity
                                                if (detailActivity is NewsDetailActivity) {
                                                    val savedPosition = interactionPosition
                                                    if (dy < savedPosition && savedPosition != -1) {
                                                        detailActivity.setLikeShareVisible(true, interactionView)
                                                    }
                                                }
                                            }
                                        }
                                    }
                                    is RelatedNewsViewHolder -> {
                                        // relatedShown is set on the first visible pass whether or
                                        // not the row is empty. So Related_News_Display is logged
                                        // at most once, and only if the row had content on that
                                        // first pass.
                                        if (!relatedShown) {
                                            if (itemView.getGlobalVisibleRect(rect)) {
                                                relatedShown = true
                                                if (!holder.isEmpty) {
                                                    Analytics.logEvent("Related_News_Display")
                                                }
                                            } else {
                                                relatedShown = false
                                            }
                                        }
                                    }
                                    is NewsItemViewHolder -> {
                                        // Feed holders record an exposure of their news, with the
                                        // current city id, on every pass while the fragment is
                                        // visible. The first one found fully visible becomes
                                        // firstFeedHolderHash. The two feed branches below repeat
                                        // this logic.
                                        if (isVisible) {
                                            val item = holder.news
                                            if (item != null) {
                                                NewsExposureHelper.recordExposure(item.newsId, getCityId())
                                            }
                                        }
                                        if (!feedScrollReported && firstFeedHolderHash == 0
                                            && ViewUtils.isFullyVisible(itemView)
                                        ) {
                                            firstFeedHolderHash = holder.hashCode()
                                        }
                                    }
                                    is NewsCardHolder2 -> {
                                        if (isVisible) {
                                            val item = holder.news
                                            if (item != null) {
                                                NewsExposureHelper.recordExposure(item.newsId, getCityId())
                                            }
                                        }
                                        if (!feedScrollReported && firstFeedHolderHash == 0
                                            && ViewUtils.isFullyVisible(itemView)
                                        ) {
                                            firstFeedHolderHash = holder.hashCode()
                                        }
                                        // EditPushBanner_Show is logged each time an editor card
                                        // comes back into view, because editPushShown is reset
                                        // when the card leaves.
                                        if (holder.showEditor) {
                                            if (itemView.getGlobalVisibleRect(rect)) {
                                                if (!editPushShown) {
                                                    editPushShown = true
                                                    Analytics.logEvent("EditPushBanner_Show", "From", "NewsDetail")
                                                }
                                            } else {
                                                editPushShown = false
                                            }
                                        }
                                    }
                                    is NewsItemHolder -> {
                                        if (isVisible) {
                                            val item = holder.news
                                            if (item != null) {
                                                NewsExposureHelper.recordExposure(item.newsId, getCityId())
                                            }
                                        }
                                        if (!feedScrollReported && firstFeedHolderHash == 0
                                            && ViewUtils.isFullyVisible(itemView)
                                        ) {
                                            firstFeedHolderHash = holder.hashCode()
                                        }
                                    }
                                }
                            }
                        }
                        // Positions are walked from the last visible one up to the first, and the
                        // loop stops after the first.
                        if (position == first) {
                            break
                        }
                        position--
                    }
                }
                // Stored after the walk, so the next pass knows whether a banner was already on
                // screen.
                bannerAdVisible = bannerVisible
                NewsFirstParagraphViewHolder.inScreen.set(videoVisible)
                val feedHash = firstFeedHolderHash
                // the first fully shown feed item has left the screen
                if (feedHash != 0 && !feedScrollReported && !hashes.contains(feedHash)) {
                    // Set before the launch, so passes that run before refreshContent starts do
                    // not launch it a second time.
                    feedScrollReported = true
                    lifecycleScope.launch {
                        refreshContent()
                    }
                }
            }
        }
        if (AdManager.debugLevel > 0) {
            AdManager.debugLog("news content native not in screen")
        }
    }

    /**
     * When isNewsPostDiscuss is true, or the type or forceType is "historyToday", the post
     * detail is loaded instead of a read being reported.
     */
    fun recordNewsRead() {
        // Nothing happens while news is null. Other news is reported to the view model together
        // with its AI flag.
        val current = news
        if (current != null) {
            if (!current.isNewsPostDiscuss && current.type != "historyToday" && forceType != "historyToday") {
                val item = news
                if (item != null) {
                    viewModel.reportNewsRead(item.newsId, item.isAiNews())
                }
            } else {
                loadPostDetail()
            }
        }
    }

    /**
     * Sends the page-show core event only when the app was not in the background, or stayed there
     * longer than 600000 ms (10 minutes). The event name follows the news: HistoryToday_Show for
     * history news, PostDetail_Show for objType 1 or 2, Video_Show for 3, and NewsDetail_Show
     * otherwise. backgroundTime is cleared on every call, so a return after 2 minutes sends
     * nothing, while the next call passes the first test.
     */
    fun reportPageShow() {
        if (NewsApplication.backgroundTime == 0L
            || System.currentTimeMillis() - NewsApplication.backgroundTime > 600000L
        ) {
            val current = news
            if (current != null) {
                val event = if (current.isHistoryNews) {
                    "HistoryToday_Show"
                } else {
                    when (current.objType) {
                        1, 2 -> "PostDetail_Show"
                        3 -> "Video_Show"
                        else -> "NewsDetail_Show"
                    }
                }
                if (!reportDetailEvent) {
                    CoreFunctionUseEvent.onCoreEvent(event)
                    reportDetailEvent = true
                } else if (detailEventPending) {
                    detailEventPending = false
                    CoreFunctionUseEvent.onCoreEvent(event)
                }
            }
        }
        NewsApplication.backgroundTime = 0L
    }

    /**
     * Discussion news open the user page of the election content's author, posts open the page of
     * the post's author, and all other types open the media home page. A missing author falls back
     * to an empty name and user id 0. Nothing opens while news is null or the fragment is
     * detached.
     */
    open fun openAuthorPage() {
        val current = news
        if (current != null && isAdded && activity != null) {
            val objType = current.objType
            if (objType == ObjTypeEnum.Discuss.type) {
                val electionContent = current.realElectionContent
                activity?.let {
                    UserHomePageActivity.Navigator.start(
                        it,
                        electionContent?.author ?: "",
                        electionContent?.userId ?: 0L,
                        "Election_Post"
                    )
                }
            } else if (objType == ObjTypeEnum.Post.type) {
                val postContent = current.realPostContent
                activity?.let {
                    UserHomePageActivity.Navigator.start(
                        it,
                        postContent?.author ?: "",
                        postContent?.userId ?: 0L,
                        "Post"
                    )
                }
            } else {
                activity?.let {
                    MediaHomeActivity.launch(it, current.mediaId, false)
                }
            }
        }
    }

    /**
     * Walks positions fromPosition through toPosition in order and skips views that
     * isViewInRecycler judges outside the list. Feed and source holders hand their news on, tagged
     * feed or, for an editor card, feed_edited. Related and recommend-ad holders report themselves
     * and hand nothing on. Each non-null news is posted to the main handler with its tag, so that
     * work runs later on the main thread. Nothing runs when fromPosition is greater than
     * toPosition.
     */
    fun postAdsForItems(
        recyclerView: RecyclerView,
        fromPosition: Int,
        toPosition: Int,
        layoutManager: LinearLayoutManager
    ) {
        if (fromPosition <= toPosition) {
            var position = fromPosition
            while (true) {
                val view = layoutManager.findViewByPosition(position)
                if (view != null) {
                    val holder = recyclerView.findViewHolderForAdapterPosition(position)
                    if (holder != null && isViewInRecycler(view, recyclerView)) {
                        // The tag is held in a Ref.ObjectRef, and that object, not the string, is
                        // handed to the posted runnable.
                        val from = Ref.ObjectRef<String>()
                        var source = "feed"
                        from.element = "feed"
                        val items: List<News?> = when (holder) {
                            is NewsCardHolder2 -> {
                                if (holder.showEditor) {
                                    source = "feed_edited"
                                }
                                from.element = source
                                listOf(holder.news)
                            }
                            is NewsItemViewHolder -> listOf(holder.news)
                            is NewsItemHolder -> listOf(holder.news)
                            is NewsSourceHolder -> listOf(holder.news)
                            is RelatedNewsViewHolder -> {
                                holder.reportShow()
                                emptyList()
                            }
                            is AdNativeDetailRecommendViewHolder -> {
                                holder.report()
                                emptyList()
                            }
                            else -> emptyList()
                        }
                        for (item in items) {
                            if (item != null) {
                                mainHandler.post(com.amazon.device.ads.BinaryDispatchRunnable(4, from, item))
                            }
                        }
                    }
                }
                if (position == toPosition) {
                    return
                }
                position++
            }
        }
    }

    /**
     * Stores the first launch time under guide_review_launch_time when none is stored; a failed
     * read counts as none. Then it copies the launch arguments into fields and calls loadData
     * last, so loadData sees newsFrom, categoryId, the push fields and searchKey.
     */
    override fun initArguments() {
        val launchTime = try {
            MMKV.defaultMMKV().decodeLong("guide_review_launch_time")
        } catch (e: Exception) {
            e.toString()
            0L
        }
        if (launchTime == 0L) {
            val currentTime = System.currentTimeMillis()
            try {
                MMKV.defaultMMKV().encode("guide_review_launch_time", currentTime)
            } catch (e: Exception) {
                e.toString()
            }
        }
        newsFrom = arguments?.getString("news_event_from") ?: ""
        val noticeType = arguments?.getString("INTENT_KEY_FCM_NOTICE_TYPE") ?: ""
        // A history push logs HistoryInToday_Show with From Foryou when the source is
        // HistoryToday, and with From Push otherwise.
        if (noticeType == "historyToday") {
            if (newsFrom == "HistoryToday") {
                Analytics.logEvent("HistoryInToday_Show", "From", "Foryou")
            } else {
                Analytics.logEvent("HistoryInToday_Show", "From", "Push")
            }
        }
        // Bundle.getInt returns 0 for a missing key. The -1 fallbacks here and for pushAction
        // therefore apply only when there are no arguments at all.
        categoryId = arguments?.getInt("category_id_key") ?: -1
        newsFromType = arguments?.getInt("news_from") ?: 0
        arguments?.getLong("news_from_new_id")
        pushAction = arguments?.getInt("INTENT_KEY_PUSH_ACTION") ?: -1
        pushType = arguments?.getString("INTENT_KEY_PUSH_TYPE")
        val args = arguments
        if (args != null) {
            val htmlLinkEvent = if (Build.VERSION.SDK_INT >= 33) {
                args.getParcelable("INTENT_KEY_HTML_LINK_EVENT", HtmlLinkClickEvent::class.java)
            } else {
                args.getParcelable<HtmlLinkClickEvent>("INTENT_KEY_HTML_LINK_EVENT")
            }
        }
        searchKey = arguments?.getString("news_search_key") ?: ""
        loadData()
    }

    /**
     * Registers LiveData observers with the fragment as owner, and event-bus observers keyed by
     * event class name. Each event-bus observer is active from the CREATED state and runs on
     * Main.immediate. bindEvents runs last, after all of these are in place.
     */
    override fun initObserver() {
        val widgetAction = EventDispatcher(this, 7)
        val minState = Lifecycle.State.CREATED
        ViewModelStoreHolder.eventViewModel?.observeEvent(
            this, AddWidgetEvent::class.java.name, minState, Dispatchers.Main.immediate, false, widgetAction
        )
        viewModel.fullNews.observe(this, Observer(NewsUpdateHandler(this, 1)))
        viewModel.fullNewsResult.observe(this, ContentObserver2(1, this))
        val relatedNews = viewModel.relateNewsLiveData
        val listAction = ContentObserver2(0, this)
        relatedNews.observe(this, OnceObserver(listAction, relatedNews))
        viewModel.shortsNews.observe(this, Observer(ContentEventHandler(this, 0)))
        viewModel.followLiveData.observe(this, Observer(CommentCountUpdateHandler(this, 0)))
        viewModel.currentNewsLive.observe(this, Observer(HtmlImageClickHandler(this, 0)))
        // The widget tip row is appended to a fresh copy of the adapter's latest list, and that
        // copy is submitted. The row is dropped when no adapter exists yet.
        viewModel.widgetTipLive.observe(this) { tip ->
            adapter?.let { it.submitList(ArrayList(it.latestList).apply { add(tip) }) }
        }
        val likeShareAction = LikeShareLinkHandler(this, 0)
        ViewModelStoreHolder.eventViewModel?.observeEvent(
            this, LikeShareEvent::class.java.name, minState, Dispatchers.Main.immediate, false, likeShareAction
        )
        val followAction = NewsUpdateHandler(this, 0)
        ViewModelStoreHolder.eventViewModel?.observeEvent(
            this, FollowEvent::class.java.name, minState, Dispatchers.Main.immediate, false, followAction
        )
        val noInterestedAction = ViewActionHandler2(this, 9)
        ViewModelStoreHolder.eventViewModel?.observeEvent(
            this, NoInterestedEvent::class.java.name, minState, Dispatchers.Main.immediate, false, noInterestedAction
        )
        val blockMediaAction = ContentEventHandler(this, 1)
        ViewModelStoreHolder.eventViewModel?.observeEvent(
            this, BlockMediaEvent::class.java.name, minState, Dispatchers.Main.immediate, false, blockMediaAction
        )
        // Block-user events are handled by a new BlockUserFilter built for each event.
        ViewModelStoreHolder.eventViewModel?.observeEvent(
            this, BlockUserEvent::class.java.name, minState, Dispatchers.Main.immediate, false
        ) { event: BlockUserEvent -> BlockUserFilter(this, event).filter() }
        val commentCountAction = CommentCountUpdateHandler(this, 1)
        ViewModelStoreHolder.eventViewModel?.observeEvent(
            this, CommentListActivityUpdateCommentCountEvent::class.java.name, minState,
            Dispatchers.Main.immediate, false, commentCountAction
        )
        val imageClickAction = HtmlImageClickHandler(this, 1)
        ViewModelStoreHolder.eventViewModel?.observeEvent(
            this, HtmlImageClickEvent::class.java.name, minState, Dispatchers.Main.immediate, false, imageClickAction
        )
        val linkClickAction = LikeShareLinkHandler(this, 1)
        ViewModelStoreHolder.eventViewModel?.observeEvent(
            this, HtmlLinkClickEvent::class.java.name, minState, Dispatchers.Main.immediate, false, linkClickAction
        )
        bindEvents()
    }

    /**
     * Scans the visible positions from first to last. Holders inside the list that are not
     * paragraph, image, comment or exposure rows count. A related row posts relatedNewsMessage
     * after 1 s unless one is already pending, and any other counted row sets hasContent. A
     * related row fully off screen cancels its pending message. Finally only a change matters:
     * content appearing posts contentReadMessage after 1 s, and content leaving removes it.
     * Example: a feed row scrolls in, and a pass 500 ms later finds it gone, so the message is
     * removed before it is delivered.
     */
    fun handleScrollReadTimer(recyclerView: RecyclerView) {
        val layoutManager = recyclerView.layoutManager
        if (layoutManager is LinearLayoutManager) {
            var position = layoutManager.findFirstVisibleItemPosition()
            val last = layoutManager.findLastVisibleItemPosition()
            val handler = mainHandler
            var hasContent = false
            if (position <= last) {
                while (true) {
                    val view = layoutManager.findViewByPosition(position)
                    if (view != null) {
                        val holder = recyclerView.findViewHolderForAdapterPosition(position)
                        if (holder != null) {
                            val inRecycler = isViewInRecycler(view, recyclerView)
                            val relatedMessage = relatedNewsMessage
                            if (inRecycler) {
                                if (holder !is NewsFirstParagraphViewHolder && holder !is CommentViewHolder
                                    && holder !is NewsLastParagraphViewHolder && holder !is ImageItemHolder
                                    && holder !is NewsParagraphViewHolder && holder !is NewsFirstParagraphViewHolder
                                    && holder !is NewsHtmlFirstParagraphViewHolder && holder !is NewsExposureViewHolder
                                ) {
                                    if (holder is RelatedNewsViewHolder) {
                                        if (!handler.hasMessages(relatedMessage)) {
                                            handler.sendEmptyMessageDelayed(relatedMessage, 1000L)
                                        }
                                    } else {
                                        hasContent = true
                                    }
                                }
                            } else if (!view.getGlobalVisibleRect(Rect()) && holder is RelatedNewsViewHolder
                                && handler.hasMessages(relatedMessage)
                            ) {
                                handler.removeMessages(relatedMessage)
                            }
                        }
                    }
                    if (position == last) {
                        break
                    }
                    position++
                }
            }
            val wasVisible = contentVisible
            val readMessage = contentReadMessage
            if (!wasVisible && hasContent) {
                if (!handler.hasMessages(readMessage)) {
                    handler.sendEmptyMessageDelayed(readMessage, 1000L)
                }
            } else if (wasVisible && !hasContent && handler.hasMessages(readMessage)) {
                handler.removeMessages(readMessage)
            }
            contentVisible = hasContent
        }
    }

    /**
     * Restores scrollY, forceImage and reportDetailEvent from the bundle, and reads forceType and
     * recommendSource from the activity intent. The news is requested only when there is no saved
     * state: by auto id when one is set, otherwise by news id.
     */
    final override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        scrollY = savedInstanceState?.getInt("restore_save_scroll_y") ?: 0
        forceImage = savedInstanceState?.getBoolean("restore_save_force_image") ?: false
        reportDetailEvent = savedInstanceState?.getBoolean("restore_save_report_detail_event") ?: false
        forceType = activity?.intent?.getStringExtra("INTENT_KEY_FORCE_TYPE")
        recommendSource = activity?.intent?.getIntExtra("INTENT_KEY_RECOMMEND_SOURCE", 0) ?: 0
        autoId = arguments?.getLong("news_auto_id") ?: 0L
        val args = arguments
        if (args != null) {
            newsId = args.getLong("news_news_id")
            if (savedInstanceState == null) {
                if (autoId == 0L) {
                    viewModel.getFullContentNews(newsId, newsFromType == 100016, true, newsFrom == "Post_Link_News")
                } else {
                    viewModel.loadNewsByAutoId(autoId)
                }
                // For the first 86400000 ms (24 hours) after the stored earn timestamp, each
                // freshly created detail page raises USER_READ_COUNT by one. The second, third and
                // fourth pages fire their conversion and analytics events. The timestamp is
                // written on the first page ever opened, so that page is counted as 1. After the
                // 24 hours the count stops changing.
                var earnTimestamp = CacheStore.getLong("KEY_USER_EARN_TIMESTAMP", 0L)
                if (earnTimestamp == 0L) {
                    earnTimestamp = System.currentTimeMillis()
                    CacheStore.put(earnTimestamp, "KEY_USER_EARN_TIMESTAMP")
                }
                // count the reads during the first day only
                if (System.currentTimeMillis() - earnTimestamp <= 86400000L) {
                    val readCount = CacheStore.getInt("USER_READ_COUNT", 0) + 1
                    if (readCount == 2) {
                        ConversionTracker.track(null, "Read_NewsDetail_02")
                        Analytics.logEvent("Read_NewsDetail_02")
                    }
                    if (readCount == 3) {
                        ConversionTracker.track(null, "Read_NewsDetail_03")
                        Analytics.logEvent("Read_NewsDetail_03")
                    }
                    if (readCount == 4) {
                        ConversionTracker.track(null, "Read_NewsDetail_04")
                        Analytics.logEvent("Read_NewsDetail_04")
                    }
                    CacheStore.put(readCount, "USER_READ_COUNT")
                }
            }
        }
    }

    /**
     * Runs the adapter's destroyActions and tells the view model the news was closed, both before
     * super.onDestroy. Then it clears the recommend-module report flag for the news resId and
     * drops the news reference.
     */
    override fun onDestroy() {
        adapter?.let {
            for (action in it.destroyActions) {
                action.invoke()
            }
        }
        news?.let {
            viewModel.onNewsClosed(it.newsId)
        }
        super.onDestroy()
        news?.let {
            RecommendModuleActionEvent.clearHasReportShow("Detail", it.resId)
        }
        news = null
    }

    /**
     * Cancels the read timer and keeps the unspent delay in readDelayMillis. If this pause ends a
     * visit started by onResume, a read event is sent, but only for news of type New. The stay
     * time is the time since resumeTime, and newsFrom picks page and position. Example: newsFrom
     * NewsDetail with type hot_comment gives page Detail and position hot_comment, and unknown
     * sources give page other and position feed. readPending is cleared even when nothing was
     * sent.
     */
    override fun onPause() {
        super.onPause()
        readTimerJob?.cancel()
        if (resumeTime != 0L) {
            readDelayMillis -= System.currentTimeMillis() - resumeTime
        }
        news?.newsId
        if (reportDetailEvent) {
            detailEventPending = true
        }
        if (readPending) {
            val endTime = System.currentTimeMillis()
            val current = news
            if (current != null) {
                val stayTime = endTime - resumeTime
                if (current.objType == ObjTypeEnum.New.type) {
                    var position = "top"
                    val page: String
                    when (newsFrom) {
                        "TopNews_New" -> page = "foryou"
                        "Local" -> {
                            page = "local"
                            position = "feed"
                        }
                        "GoogleTrend" -> {
                            position = "google_trend"
                            page = "foryou"
                        }
                        "News_mostdiscussed_App" -> {
                            position = "hot_comment"
                            page = "foryou"
                        }
                        "NewsDetail" -> {
                            position = when (current.type) {
                                "ForYou-Top" -> "top"
                                "hot_comment" -> "hot_comment"
                                else -> "feed"
                            }
                            page = "Detail"
                        }
                        "LocalTop" -> page = "local"
                        "Foryou" -> {
                            page = "foryou"
                            position = "feed"
                        }
                        else -> {
                            page = "other"
                            position = "feed"
                        }
                    }
                    // webContent is 1 when this fragment is a NewsContentWebFragment and 0 for
                    // other subclasses.
                    val webContent = if (this is NewsContentWebFragment) 1 else 0
                    NewsEvent.onNewsReadEvent(page, position, current, stayTime, readProgress(), webContent)
                }
            }
            readPending = false
        }
    }

    /**
     * First runs and clears any pending navigation, then restarts the read timer with the unspent
     * readDelayMillis. Native ads are resumed only when no action was pending. In that case the
     * adapter's native state is marked resumed, its ad row is rebound with the resumeNative
     * payload, and visible ad holders are shown again or released.
     */
    override fun onResume() {
        super.onResume()
        val action = pendingAction
        val noPendingAction = action == -1
        when (action) {
            0 -> {
                val current = news
                if (current != null) {
                    activity?.let {
                        // Opened through resultLauncher, so coming back from the link page calls
                        // actionAfterClickReadSource.
                        resultLauncher.launch(NewsLinkActivity.newIntent(it, current, true))
                    }
                }
                pendingAction = -1
            }
            1 -> {
                pendingNews?.let {
                    NewsNavigator.openNewsDetail(
                        requireActivity(),
                        it,
                        "NewsDetail",
                        type = newsFromType,
                        categoryId = categoryId,
                        keyword = searchKey
                    )
                }
                pendingAction = -1
                pendingNews = null
            }
            2 -> {
                pendingAction = -1
                if (isAdded) {
                    activity?.let {
                        val link = linkNews
                        if (link != null) {
                            NewsLinkActivity.openLink(it, link.linkUrl)
                        }
                    }
                }
            }
            3 -> {
                pendingNews?.let {
                    VideoDetailActivity.start(requireActivity(), "NewsDetail", it.newsId)
                }
                pendingAction = -1
                pendingNews = null
            }
            4 -> {
                pendingAction = -1
                pendingNews?.let {
                    NewsNavigator.openNewsDetail(requireActivity(), it, "NewsDetail")
                }
                pendingAction = -1
                pendingNews = null
            }
        }
        // A new visit starts here; onPause measures the stay time and the unspent delay from this
        // point.
        resumeTime = System.currentTimeMillis()
        readPending = true
        news?.newsId
        readTimerJob?.cancel()
        // markReadNewsCompleted runs on the IO dispatcher once the remaining delay passes, unless
        // onPause cancels the job first. readCompleted stops it from acting twice.
        readTimerJob = lifecycleScope.launch(Dispatchers.IO + CoroutineErrorHandler) {
            delay(readDelayMillis)
            markReadNewsCompleted()
        }
        // If the widget tip was shown and a widget has since been added, the desk-widget task is
        // completed.
        if (widgetTipShown) {
            if (DeskWidgetHelper.isWidgetAdded()) {
                updateTaskItem(AnalyticsEvent.DESK_WIDGET, 0L)
            }
        }
        if (noPendingAction) {
            adapter?.let {
                val state = it.nativeAdState
                state.resumed = true
                state.refreshPosition = -1
                val adPosition = state.position
                if (adPosition != -1) {
                    it.notifyItemChanged(adPosition, "resumeNative")
                }
            }
            val list = recyclerView
            if (list != null) {
                val layoutManager = list.layoutManager
                if (layoutManager is LinearLayoutManager) {
                    val first = layoutManager.findFirstVisibleItemPosition()
                    var position = layoutManager.findLastVisibleItemPosition()
                    if (first <= position) {
                        while (true) {
                            val view = layoutManager.findViewByPosition(position)
                            if (view != null) {
                                val holder = list.getChildViewHolder(view)
                                if (holder != null) {
                                    val rect = visibleRect
                                    // Here a visible native ad has isAdShown cleared before show,
                                    // which the scroll pass does not do.
                                    if (holder is AdNativeNewsParagraphViewHolder) {
                                        if (view.getGlobalVisibleRect(rect)) {
                                            holder.isAdShown = false
                                            holder.show()
                                        } else {
                                            holder.isAdShown = false
                                            holder.nativeAd?.destroy()
                                            holder.nativeAd = null
                                        }
                                    } else if (holder is BannerAdHolder) {
                                        if (view.getGlobalVisibleRect(rect)) {
                                            if (!bannerAdVisible) {
                                                holder.releaseAd()
                                            }
                                            try {
                                                holder.showAd { UiCallback(this, 12)(it) }
                                            } catch (e: Throwable) {
                                                e.message
                                            }
                                        } else {
                                            holder.releaseAd()
                                        }
                                    }
                                }
                            }
                            if (position == first) {
                                break
                            }
                            position--
                        }
                    }
                }
            }
            if (AdManager.debugLevel > 0) {
                AdManager.debugLog("news content native not in screen")
            }
        }
    }

    /**
     * The subclass saveState hook runs first. Then the three restorable fields are written before
     * the base class saves its own state.
     */
    final override fun onSaveInstanceState(outState: Bundle) {
        saveState()
        outState.putInt("restore_save_scroll_y", scrollY)
        outState.putBoolean("restore_save_force_image", forceImage)
        outState.putBoolean("restore_save_report_detail_event", reportDetailEvent)
        super.onSaveInstanceState(outState)
    }

    /**
     * For city news, returns the id of the saved city whose showName equals the news's newsType,
     * or an empty string if none matches. Local news use the current service city. Any other type,
     * or no news, gives an empty string.
     */
    fun getCityId(): String {
        val type = news?.type
        if (type == "city") {
            val item = CityHistory.readCities().firstOrNull { it.showName == news?.newsType }
            return item?.id ?: ""
        }
        return if (type == "local") CityLocator.CityLocatorHelper.getCurrentServiceCityId() else ""
    }

    /**
     * Marks the current news as read at most once per fragment. The stored id list is rebuilt from
     * its numbered entries. If any entry fails to parse, the error goes to Crashlytics with the
     * key and raw value, and all stored entries are deleted. The id is then added if absent, the
     * list is saved, and the read is reported to the server, all in a new CoroutineScope that is
     * not cancelled with the fragment.
     */
    fun markReadNewsCompleted() {
        if (!readCompleted) {
            val current = news
            if (current != null) {
                readCompleted = true
                CoroutineScope(Dispatchers.IO + CoroutineErrorHandler).launch {
                    val key = readNewsIdsKey
                    val readIds = ArrayList<Long>()
                    var tempValue: String? = ""
                    try {
                        val size = CacheStore.getInt(key + "_array_index")
                        for (i in 0 until size) {
                            tempValue = CacheStore.getString(key + i)
                            if (!TextUtils.isEmpty(tempValue)) {
                                val gson = com.android.billingclient.api.f0_2.getGson()
                                readIds.add(gson.fromJson(tempValue, object : TypeToken<Long>() {}.type))
                            }
                        }
                    } catch (e: Throwable) {
                        // the stored list is unreadable: report it and drop it
                        try {
                            val crashlytics = FirebaseCrashlytics.getInstance()
                            crashlytics.setCustomKey("User", UserCenter.getUser()?.toString() ?: "")
                            FirebaseCrashlytics.getInstance().setCustomKey(
                                "Data",
                                "MMKV getArray key $key, tempValue $tempValue, class ${Long::class}"
                            )
                            FirebaseCrashlytics.getInstance().recordException(e)
                            // The count is read again from CacheStore for the deletion, so every
                            // numbered entry below that count and the count key itself are
                            // removed.
                            val mmkv = MMKV.defaultMMKV()
                            val count = CacheStore.getInt(key + "_array_index")
                            for (i in 0 until count) {
                                mmkv.removeValueForKey(key + i)
                            }
                            mmkv.removeValueForKey(key + "_array_index")
                        } catch (e2: Exception) {
                            e2.toString()
                        }
                    }
                    val readId = current.newsId
                    if (!readIds.contains(readId)) {
                        val size = readIds.size
                        val limit = maxReadNewsIds
                        // Trimming starts only above the limit. With 100 stored ids, all are kept
                        // and the list becomes 101. With 120 stored ids, positions 10 to 99 are
                        // kept, which is 90 ids, and the new one makes 91.
                        val newIds = (if (size > limit) readIds.subList(10, limit) else readIds).toMutableList()
                        newIds.add(current.newsId)
                        CacheStore.put(readNewsIdsKey, newIds)
                    }
                    val result = NewsApiHolder.collectAll {
                        val params = HashMap<String, Any>()
                        params["news_id"] = current.newsId
                        reportNewsReading(params)
                    }
                    val error = result.error
                    if (error != null) {
                        error.toString()
                    } else {
                        current.newsId
                    }
                }
                // Runs on the calling thread right after the launch, without waiting for the save
                // and the server report to finish.
                updateTaskItem(AnalyticsEvent.READ_NEWS, current.newsId)
            }
        }
    }

    /**
     * Called from checkItemsVisibility each time the last paragraph's source flag comes into view;
     * it does nothing here.
     */
    open fun onSourceShow() {}

    /**
     * Used instead of a read report for discussion posts and history news, and does nothing
     * without news.
     */
    fun loadPostDetail() {
        val current = news
        if (current != null) {
            viewModel.loadPostDetail(current)
        }
    }

    abstract fun onContentReady()

    /** Reads the news aloud (the toolbar's listen button). */
    fun playTts() {
        // The spoken text is the title, a line break, then the full content, with the short
        // content used when fullContent is null. Nothing plays without news.
        val current = news ?: return
        TtsPlayer.play(current.title + "\n" + (current.fullContent ?: current.content))
    }

    /** Set once the list first overflows the screen; from then on its scrollbar stays shown. */
    var scrollbarShown = false

    /** Set when the user asked to read the original article. */
    var readOriginalClicked = false

    /** The most-commented news popup, made once per fragment and reused. */
    var mostCommentPop: MostCommentPop? = null
    var mostCommentShown = false

    /** Binds the content views once the binding exists. */
    open fun onBindContent() {}

    /** The web content finished loading; [isEnd] is true for the last part. */
    open fun webContentLoadComplete(isEnd: Boolean) {}

    /** Moves the list on after the user came back from the original article. */
    open fun actionAfterClickReadSource() {}

    /** The news is on screen again (after a resume or a redraw). */
    open fun onNewsShown() {}

    /**
     * Puts [list] (the news the detail page recommends) after the items already handed to the adapter, each once.
     */
    fun bindNewsItems(adapter: NewsDetailAdapter, list: List<*>) {
        // Existing recommended rows and new News entries are deduplicated by newsId, and entries
        // that are not News are skipped. paragraphs ends up holding all recommended rows, old and
        // new, in list order. Example: with A and B already shown and list [B, C, C], only one C
        // row is added and paragraphs becomes [A, B, C].
        val items = ArrayList(adapter.latestList)
        val shown = items.mapNotNullTo(HashSet()) { (it as? ParagraphModel.RecommendCommonNews)?.news?.newsId }
        for (item in list) {
            if (item is News && shown.add(item.newsId)) {
                items.add(ParagraphModel.RecommendCommonNews(item))
            }
        }
        paragraphs.clear()
        paragraphs.addAll(items.filterIsInstance<ParagraphModel.RecommendCommonNews>())
        adapter.submitList(items)
    }

    /** Loads the news the page recommends after the related news ([bindNewsItems] shows them). */
    fun loadNewsDetail() {
        // Nothing is loaded while news is null.
        val current = news ?: return
        viewModel.loadRecommendNews(current)
    }

    /**
     * Called first in onSaveInstanceState, before the base fields are written to the bundle.
     */
    abstract fun saveState()

    abstract fun setLoading(loading: Boolean)

    abstract fun onLoadFailed()

    /**
     * Sent as the read progress with the read event from onPause.
     */
    abstract fun readProgress(): Int

    /**
     * Called at the end of initArguments, after every argument field is set.
     */
    abstract fun loadData()

    /**
     * Called at the end of initObserver, after all the built-in observers are registered.
     */
    abstract fun bindEvents()

    abstract fun renderParagraphs(paragraphs: ArrayList<ParagraphModel>)

    /**
     * Called once, after the first fully visible feed item leaves the screen: the news the city
     * recommends are put among the recommended rows (RecommendNewsCoroutine).
     */
    open fun refreshContent() {
        // Nothing runs until recyclerView is set. The coroutine runs on the lifecycle scope, so it
        // is cancelled when the fragment's lifecycle is destroyed.
        val list = recyclerView ?: return
        @Suppress("UNCHECKED_CAST")
        lifecycleScope.launch(CoroutineErrorHandler, block = RecommendNewsCoroutine(this, list, null) as (suspend CoroutineScope.() -> Unit))
    }
}
