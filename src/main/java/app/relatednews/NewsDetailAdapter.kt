/*
 * Shows one news article's detail page as a single RecyclerView list. Each ParagraphModel subtype
 * maps to a layout id, and that id is the view type: onCreateViewHolder builds the matching holder
 * and onBindViewHolder fills it. Callers change rows in two ways: they hand in a new list, which
 * also updates latestList, or they edit models in place and call notifyItemChanged with a payload.
 * The payload overload then does a narrow update for that row type or falls back to a full bind.
 * The font size level read from MMKV, the shared article WebView and the list of tracked item
 * views are held here and passed into holders when they are created or bound. Clicks and failed
 * image loads from the holders go out through the two callbacks given to the constructor.
 */
package app.relatednews

import android.graphics.Paint
import android.os.Build
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.util.SparseIntArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import app.ads4.NativeAdHandle
import app.binding.AdNativeDetailRecommendBinding
import app.binding.AddNewsDeskWidgetTipBinding
import app.binding.DetailHtmlBinding
import databinding.ItemElectionCandidateH2hBinding
import app.binding.ImageItemBinding
import app.binding.ItemNewsFirstParagraphBinding
import app.binding.ItemDetailRelateNewsBinding
import app.binding.ItemAdStyleDetailNewsParagraphBinding
import app.binding.ItemAdStyleNormalBinding
import app.binding.ItemCommentBinding
import app.binding.ItemNewsDetailStyleBinding
import app.binding.ItemNewsDetailStyleSmallBinding
import app.binding.ItemNewsHtmlFirstParagraphContentBinding
import app.binding.ItemNewsParagraphContentBinding
import app.binding.ItemNewsStyleNormalBinding
import app.binding.ItemNorPostDefaultBinding
import databinding.ItemNewsDetailStyleCompactBinding
import app.binding.NewsLastParagraphBinding
import app.binding.PostDiscussBinding
import databinding.ItemShortsVideoBinding
import app.comment.ui.CommentViewHolder
import app.detail.holder.AddWidgetTipHolder
import feed.holder.NewsCardHolder2
import feed.holder.NewsExposureViewHolder
import app.detail.holder.NewsFirstParagraphViewHolder
import app.detail.holder.NewsHtmlFirstParagraphViewHolder
import app.detail.holder.NewsHtmlHolder
import app.detail.holder.WebProgressListener
import app.detail.holder.HtmlHolderCallback
import app.detail.holder.ImageItemHolder
import feed.holder.NewsItemHolder
import feed.holder.NewsItemViewHolder
import feed.holder.NewsItemHolder2
import detail.DetailNewsViewHolder
import detail.DetailNewsSmallViewHolder
import detail.DetailNewsCompactViewHolder
import app.detail.holder.NewsJsInterface
import app.detail.holder.NewsLastParagraphViewHolder
import app.detail.holder.bindTags
import app.detail.holder.NewsParagraphViewHolder
import app.detail.holder.PostDiscussParagraphViewHolder
import app.detail.holder.RelatedNewsViewHolder
import app.diff.ParagraphDiffCallback
import app.dispatch4.ElectionCandidateH2hViewHolder
import app.feed.SubscribeNewsAdapter
import app.feed.NewsListAdapter
import app.feed.holder.AdNativeDetailRecommendViewHolder
import app.feed.holder.AdNativeNewsParagraphViewHolder
import feed.holder.PostItemHolder
import feed.holder.InlineAdHolder
import app.home.action.SwitchedViewAction
import app.newsdetail.NewsDetailActionHandler
import app.dimen.CountFormatter
import ads.AdManager
import app.dimen.BlockUserHelper
import app.dimen.ViewUtils
import app.ui.base.ClickEvent
import app.dimen.click
import app.web.HtmlTemplate
import app.util.colorHex
import app.detail.holder.ImageClickHandler
import com.telrenia.android.localnews.network.event.RecommendModuleActionEvent
import app.widget.WidgetDateHelper
import com.bumptech.glide.Glide
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexboxLayoutManager
import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.R
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.model.DockEmojiEnum
import com.telrenia.android.localnews.model.ParagraphModel
import com.telrenia.android.localnews.ui.settings.BrowserModeActivity
import com.telrenia.android.localnews.weather.data.WeatherConst
import com.telrenia.android.localnews.widget.webview.video.NewsWebView
import com.tencent.mmkv.MMKV
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Rows are compared through ParagraphDiffCallback. containerLayout and webView go only to the
 * first-paragraph holder. onClickLister and onFailLoadImage reach most holders, either directly or
 * through the two wrapping lambdas below.
 */
class NewsDetailAdapter(
    private val containerLayout: ConstraintLayout?,
    private var webView: NewsWebView?,
    private val context: FragmentActivity,
    private val onClickLister: NewsDetailActionHandler,
    private val onFailLoadImage: SwitchedViewAction
) : ListAdapter<ParagraphModel, ViewHolder>(ParagraphDiffCallback()) {
    /**
     * Text size level passed to ViewUtils.setFontSize together with a base size: 17 for body text
     * and 22 for titles. It starts at 2 and is replaced by the stored value in init, in
     * reloadFontGear and in the CHANGE_FONT branch of the HTML first paragraph.
     */
    private var fontGear = 2
    /**
     * Wraps onFailLoadImage as a plain function value for the holders that take a (View, Any,
     * ClickEvent) lambda.
     */
    private val failLoadImage: (View, Any, ClickEvent) -> Unit = { view, item, event -> onFailLoadImage(view, item, event) }
    /**
     * Drops clicks whose item is null, because onClickLister takes a non-null item. The compact
     * news holder and the post holder report through this lambda instead of onClickLister.
     */
    private val clickListener: (View, Any?, ClickEvent) -> Unit = { view, item, event -> if (item != null) onClickLister(view, item, event) }
    /**
     * Per-row saved positions read when an image row is bound. SparseIntArray.get returns 0 for a
     * row with no entry, so such rows hand 0 to their click handler.
     */
    private val scrollPositions = SparseIntArray()
    /**
     * While true, a full bind of the first paragraph clears the holder's contentLoaded flag. This
     * class only ever clears the flag: at the end of that full bind and in the PAYLOAD_CALC_HEIGHT
     * payload.
     */
    var pendingFirstParagraphBind = false
    /**
     * Item views of ad, image and HTML rows. Entries are added when such holders are created or
     * bound, and the contains checks in the full bind keep a recycled view from being added twice.
     */
    private val trackedViews = ArrayList<Any>()
    /** Actions the page runs when it is destroyed (an ad row's release, …). */
    val destroyActions = ArrayList<() -> Unit>()

    /** Where the native ad row is, and whether the page came back to the front since it was drawn. */
    class NativeAdState {
        var resumed = false
        // Both positions start at -1, and this class never changes them or resumed, so readers
        // must treat -1 as no position stored yet.
        var position = -1
        var refreshPosition = -1
    }

    /**
     * One instance per adapter, so this ad row state lasts exactly as long as the adapter.
     */
    val nativeAdState = NativeAdState()

    /**
     * The list last handed in. [getCurrentList] moves to it only once its diff is done, so rows that are added while
     * an earlier list is still being diffed (the related news, then the recommended news) are added onto this one.
     */
    var latestList: List<ParagraphModel> = emptyList()
        private set

    /**
     * Records the list before the async diff starts, so latestList is ahead of currentList until
     * the diff commits. Passing null clears the rows and sets latestList to an empty list.
     */
    override fun submitList(list: List<ParagraphModel>?) {
        latestList = list ?: emptyList()
        super.submitList(list)
    }

    /**
     * The callback overload records the list the same way, so latestList matches the last list
     * handed in through either overload.
     */
    override fun submitList(list: List<ParagraphModel>?, commitCallback: Runnable?) {
        latestList = list ?: emptyList()
        super.submitList(list, commitCallback)
    }

    init {
        // Reads the stored level once, at construction. Later changes are picked up only through
        // reloadFontGear or a CHANGE_FONT payload to the HTML title row.
        fontGear = readFontGear()
    }

    /**
     * Falls back to 2 both when the key is missing and when the MMKV call throws.
     */
    private fun readFontGear(): Int {
        return try {
            MMKV.defaultMMKV().decodeInt("news_content_font_gear", 2)
        } catch (e: Exception) {
            e.toString()
            2
        }
    }

    /**
     * Updates the follow state by changing matching first, HTML first and last paragraph models in
     * place and sending PAYLOADS_UPDATE_FOLLOW. Each row then takes the narrow payload path: the
     * first paragraph reruns top with selection off, the HTML first paragraph refreshes its follow
     * button, and the last paragraph changes nothing on screen. Rows after the first
     * NewsLastParagraph are never visited, and an empty list returns at once.
     */
    fun updateFollowState(news: News) {
        currentList.let { dataSource ->
            if (dataSource.isEmpty())
                return@let
            dataSource.forEachIndexed { index, paragraphModel ->
                if (paragraphModel is ParagraphModel.FirstParagraph && paragraphModel.news.newsId == news.newsId) {
                    // Only the plain first paragraph also gets its status set to change_follow.
                    // The HTML first paragraph gets just the followed flag.
                    paragraphModel.status = "change_follow"
                    paragraphModel.news.followed = news.followed
                    notifyItemChanged(index, PAYLOADS_UPDATE_FOLLOW)
                }
                if (paragraphModel is ParagraphModel.HtmlFirstParagraph && paragraphModel.news.newsId == news.newsId) {
                    paragraphModel.news.followed = news.followed
                    notifyItemChanged(index, PAYLOADS_UPDATE_FOLLOW)
                }
                // Nothing to update after the last paragraph
                if (paragraphModel is ParagraphModel.NewsLastParagraph) {
                    if (paragraphModel.news.newsId == news.newsId) {
                        paragraphModel.news.followed = news.followed
                        notifyItemChanged(index, PAYLOADS_UPDATE_FOLLOW)
                    }
                    return@let
                }
            }
        }
    }

    /**
     * Rereads the stored level without notifying any row. Rows show the new size only when they
     * are bound again or receive a payload that applies fontGear.
     */
    fun reloadFontGear() {
        fontGear = readFontGear()
    }

    /**
     * The layout id doubles as the view type, so onCreateViewHolder and both binds switch on the
     * same constants. A model type not listed gives 0. That type gets a plain paragraph holder and
     * matches no branch in the full bind.
     */
    override fun getItemViewType(position: Int): Int {
        // Read on every call. Mode 2 selects the compact layout for recommended news and for
        // posts.
        val mode = BrowserModeActivity.mode
        return when (val item: ParagraphModel = getItem(position)) {
            is ParagraphModel.FirstParagraph -> R.layout.item_news_first_paragraph_content
            is ParagraphModel.AdItemParagraph -> R.layout.item_ad_style_detail_news_paragraph
            is ParagraphModel.NewsParagraph -> R.layout.item_news_paragraph_content
            is ParagraphModel.NewsLastParagraph -> R.layout.item_news_last_paragraph_content
            is ParagraphModel.AdItemRecommendNews -> R.layout.item_ad_style_detail_recommend
            is ParagraphModel.NewsImageParagraph -> R.layout.item_news_image_content
            is ParagraphModel.RecommendCommonNews -> {
                // Editor's choice news always uses the full detail style, even in mode 2. Example:
                // a RecommendCommonNews with isEditorChoice false gets the compact layout in mode
                // 2 and the full detail style in any other mode.
                when {
                    item.isEditorChoice -> R.layout.item_news_detail_style
                    mode == 2 -> R.layout.item_news_detail_style_compact
                    else -> R.layout.item_news_detail_style
                }
            }
            is ParagraphModel.AdItem -> R.layout.item_ad_style_normal
            is ParagraphModel.RelatedNewsItem -> R.layout.item_detail_relate_news
            is ParagraphModel.HtmlParagraph -> R.layout.item_news_html_paragraph_content
            is ParagraphModel.HtmlFirstParagraph -> R.layout.item_news_html_first_paragraph_content
            is ParagraphModel.PostDiscussItem -> R.layout.item_post_discuss_paragraph_content
            is ParagraphModel.NorPostItem -> {
                // Posts use the compact layout in mode 2. The full bind's compact branch handles
                // NorPostItem as well as recommended news.
                when {
                    mode == 2 -> R.layout.item_news_detail_style_compact
                    else -> R.layout.item_nor_post_default
                }
            }
            is ParagraphModel.ElectionCandidateH2hModel -> R.layout.item_election_candidate_h2h
            is ParagraphModel.ShortsVideoItem -> R.layout.item_shorts_video
            is ParagraphModel.AddNewsDeskWidgetTipModel -> R.layout.item_add_news_desk_widget_tip
            else -> 0
        }
    }

    /**
     * Sets hideLine on every last paragraph row and sends PAYLOADS_HIDE_LINE. That payload makes
     * the row's holder call updateCommentLine without a full rebind. An empty list does nothing.
     */
    fun hideLine(hide: Boolean) {
        currentList.let { dataSource ->
            if (dataSource.isEmpty()) {
                return@let
            }
            dataSource.forEachIndexed { index, paragraphModel ->
                if (paragraphModel is ParagraphModel.NewsLastParagraph) {
                    paragraphModel.hideLine = hide
                    notifyItemChanged(index, PAYLOADS_HIDE_LINE)
                }
            }
        }
    }

    /**
     * Payload bind. With no payloads it falls to the full bind; otherwise each payload is handled
     * in turn by row type. Strings name the update, PAYLOAD_CALC_HEIGHT is an Int, and Boolean
     * payloads carry the text selection flag, so the payload's runtime type picks the branch. Row
     * types with no branch here get one full bind per payload, and those with an empty branch
     * ignore payloads.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int, payloads: MutableList<Any>) {
        if (payloads.isEmpty()) {
            super.onBindViewHolder(holder, position, payloads)
            return
        }
        // RecyclerView can merge several notifyItemChanged calls for one row into a single call,
        // so the list may hold more than one payload.
        payloads.forEach {
            val model = getItem(position)
            when (getItemViewType(position)) {
                // For the HTML body row, every String payload except
                // PAYLOAD_WEB_VIEW_RECOVER_MATCH_PARENT does four things: tears down the page,
                // shrinks the WebView back to WRAP_CONTENT, clears fullHeightApplied and reapplies
                // the font level. Non-String payloads do nothing here.
                R.layout.item_news_html_paragraph_content -> {
                    val holder = holder as NewsHtmlHolder
                    when (it) {
                        is String -> {
                            when (it) {
                                CHANGE_FONT -> {
                                    holder.destroyWebView()
                                    val layoutParams: ViewGroup.LayoutParams =
                                        holder.binding.webView.layoutParams
                                    layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
                                    holder.fullHeightApplied = false
                                    holder.binding.webView.layoutParams = layoutParams
                                    holder.applyFontGear()
                                }
                                // Switches the WebView to MATCH_PARENT only once.
                                // fullHeightApplied stays true until another String payload resets
                                // it, so repeated recover payloads do not reassign the layout
                                // params.
                                PAYLOAD_WEB_VIEW_RECOVER_MATCH_PARENT -> {
                                    if (model is ParagraphModel.HtmlParagraph) {
                                        if (holder.fullHeightApplied.not()) {
                                            val layoutParams: ViewGroup.LayoutParams =
                                                holder.binding.webView.layoutParams
                                            layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
                                            holder.binding.webView.layoutParams = layoutParams
                                            holder.fullHeightApplied = true
                                        }
                                    }
                                }
                                else -> {
                                    holder.destroyWebView()
                                    val layoutParams: ViewGroup.LayoutParams =
                                        holder.binding.webView.layoutParams
                                    layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
                                    holder.fullHeightApplied = false
                                    holder.binding.webView.layoutParams = layoutParams
                                    holder.applyFontGear()
                                }
                            }
                        }
                    }
                }
                // For the HTML first paragraph, CHANGE_FONT rereads the stored level into the
                // adapter's fontGear and resizes the title with base 22. Any other String, such as
                // PAYLOADS_UPDATE_FOLLOW, refreshes the follow button from the model that
                // updateFollowState changed.
                R.layout.item_news_html_first_paragraph_content -> {
                    val holder = holder as NewsHtmlFirstParagraphViewHolder
                    when (it) {
                        is String -> {
                            when (it) {
                                CHANGE_FONT -> {
                                    // Because the adapter field itself is updated here, rows bound
                                    // afterwards also use the new level.
                                    fontGear = readFontGear()
                                    ViewUtils.setFontSize(holder.binding.root.binding.newsTitle, fontGear, 22)
                                }
                                else -> {
                                    if (model is ParagraphModel.HtmlFirstParagraph) {
                                        holder.binding.root.updateFollowButton(model.news)
                                    }
                                }
                            }
                        }
                    }
                }
                // For the plain first paragraph: the PAYLOAD_CALC_HEIGHT Int hands the adapter's
                // current WebView to the holder and reloads its content. Any String reruns top
                // with selection off. A Boolean sets mCanSelect to its value and reloads the web
                // content.
                R.layout.item_news_first_paragraph_content -> {
                    val holder = holder as NewsFirstParagraphViewHolder
                    when (it) {
                        is Int -> {
                            if (it == PAYLOAD_CALC_HEIGHT && model is ParagraphModel.FirstParagraph) {
                                pendingFirstParagraphBind = false
                                val news = model.news
                                // Read once into a local, so the null check and the value given to
                                // the holder are the same reference.
                                val currentWebView = webView
                                // contentLoaded is cleared, and the holder gets the reference,
                                // even when currentWebView is null; in that case showWebContent is
                                // skipped.
                                holder.contentLoaded = false
                                holder.webView = currentWebView
                                if (currentWebView != null) {
                                    holder.showWebContent(news)
                                }
                            }
                        }
                        is String -> {
                            if (model is ParagraphModel.FirstParagraph) {
                                holder.top(model, false)
                            }
                        }
                        is Boolean -> {
                            if (model is ParagraphModel.FirstParagraph) {
                                holder.mCanSelect = it
                                holder.showWebContent(model.news)
                            }
                        }
                    }
                }
                // Ad paragraph rows only copy the model's id to the holder, and every payload
                // takes that same path.
                R.layout.item_ad_style_detail_news_paragraph -> {
                    holder as AdNativeNewsParagraphViewHolder
                    if (model is ParagraphModel.AdItemParagraph) {
                        holder.adItemId = model.id
                    }
                }
                // Paragraph rows rebind their text with the current fontGear for any payload,
                // String or not.
                R.layout.item_news_paragraph_content -> {
                    holder as NewsParagraphViewHolder
                    when (it) {
                        is String -> {
                            if (model is ParagraphModel.NewsParagraph) {
                                holder.bindContent(fontGear, model.paragraph)
                            }
                        }
                        else -> if (model is ParagraphModel.NewsParagraph) {
                            holder.bindContent(fontGear, model.paragraph)
                        }
                    }
                }
                // Last paragraph: the interaction payload refreshes the reaction counts and the
                // interaction view, and the hide-line payload redraws the comment line. The follow
                // payload changes nothing on screen. Any other payload redisplays the extra text
                // with the current fontGear.
                R.layout.item_news_last_paragraph_content -> {
                    holder as NewsLastParagraphViewHolder
                    if (model is ParagraphModel.NewsLastParagraph) {
                        when (it) {
                            is String -> {
                                when (it) {
                                    PAYLOADS_INTERACTION_UPDATE -> {
                                        val news = model.news
                                        holder.updateReactionCounts(news)
                                        holder.binding.interactionView.setContentData(news)
                                    }
                                    PAYLOADS_HIDE_LINE -> {
                                        holder.updateCommentLine()
                                    }
                                    PAYLOADS_UPDATE_FOLLOW -> {
                                    }
                                    else -> {
                                        holder.showMoreContent(fontGear, model.paragraph)
                                    }
                                }
                            }
                            else -> {
                                holder.showMoreContent(fontGear, model.paragraph)
                            }
                        }
                    }
                }
                // Recommended ad and image rows ignore payloads. The casts only assert the holder
                // type and throw ClassCastException on any other holder.
                R.layout.item_ad_style_detail_recommend -> {
                    holder as AdNativeDetailRecommendViewHolder
                }
                R.layout.item_news_image_content -> {
                    holder as ImageItemHolder
                }
                R.layout.item_ad_style_normal -> {
                    // For any payload, inline ad rows reload their ad with the model's positionId
                    // and true, but only when both holder and model are of the ad types.
                    if (holder is InlineAdHolder && model is ParagraphModel.AdItem) {
                        model.positionId
                        holder.loadAd(model.positionId, true)
                    }
                }
                // Post discussion rows: a Boolean payload rebinds with that value as the third
                // argument. Any other payload only resets the text size (base 17) and puts back
                // the content stored in the holder.
                R.layout.item_post_discuss_paragraph_content -> {
                    holder as PostDiscussParagraphViewHolder
                    when (it) {
                        is Boolean -> {
                            if (model is ParagraphModel.PostDiscussItem) {
                                holder.bind(model.news, fontGear, it)
                            }
                        }
                        else -> {
                            if (model is ParagraphModel.PostDiscussItem) {
                                val newsContent = holder.binding.newsContent
                                ViewUtils.setFontSize(newsContent, fontGear, 17)
                                holder.binding.newsContent.text = holder.content
                            }
                        }
                    }
                }
                // Post rows ignore payloads. The else branch sends every other row type to a full
                // bind with an empty payload list.
                R.layout.item_nor_post_default -> {}
                else -> super.onBindViewHolder(holder, position, emptyList())
            }
        }
    }

    /**
     * Builds the holder for a layout id returned by getItemViewType. Recommended ad, image, inline
     * ad and HTML holders have their item views added to trackedViews here; the ad paragraph view
     * is added only when bound. An unknown type such as 0 falls to a plain paragraph holder.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        when (viewType) {
            R.layout.item_news_first_paragraph_content -> {
                val binding = ItemNewsFirstParagraphBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                // The first paragraph holder gets the adapter's WebView here at creation. The full
                // bind and the PAYLOAD_CALC_HEIGHT payload hand it over again.
                return NewsFirstParagraphViewHolder(context, binding, onClickLister, onFailLoadImage, containerLayout, webView)
            }
            R.layout.item_ad_style_detail_news_paragraph -> {
                val binding = ItemAdStyleDetailNewsParagraphBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                )
                return AdNativeNewsParagraphViewHolder(binding)
            }
            R.layout.item_news_paragraph_content -> {
                val binding = ItemNewsParagraphContentBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false)
                return NewsParagraphViewHolder(context, binding)
            }
            R.layout.item_news_last_paragraph_content -> {
                val binding = NewsLastParagraphBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                return NewsLastParagraphViewHolder(context, binding, onClickLister)
            }
            R.layout.item_ad_style_detail_recommend -> {
                val binding = AdNativeDetailRecommendBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                val holder = AdNativeDetailRecommendViewHolder(binding)
                // Added at creation and checked again at bind, because the same view comes back
                // through recycling.
                trackedViews.add(holder.itemView)
                return holder
            }
            R.layout.item_news_image_content -> {
                val binding = ImageItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                val holder = ImageItemHolder(context, binding, onClickLister)
                trackedViews.add(holder.itemView)
                return holder
            }
            R.layout.item_news_stylel_normal -> {
                val binding = ItemNewsStyleNormalBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                return NewsItemHolder2(context, binding, onClickLister, failLoadImage)
            }
            R.layout.item_news_detail_style_small -> {
                val binding = ItemNewsDetailStyleSmallBinding.inflate(LayoutInflater.from(context), parent, false)
                return DetailNewsSmallViewHolder(context, binding, onClickLister, failLoadImage)
            }
            R.layout.item_news_detail_style_compact -> {
                val binding = ItemNewsDetailStyleCompactBinding.inflate(LayoutInflater.from(context), parent, false)
                return DetailNewsCompactViewHolder(context, binding, clickListener)
            }
            R.layout.item_news_detail_style -> {
                val binding = ItemNewsDetailStyleBinding.inflate(LayoutInflater.from(context), parent, false)
                return DetailNewsViewHolder(context, binding, onClickLister, failLoadImage)
            }
            R.layout.item_ad_style_normal -> {
                val binding = ItemAdStyleNormalBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                val holder = InlineAdHolder(binding)
                trackedViews.add(holder.itemView)
                return holder
            }
            R.layout.item_detail_relate_news -> {
                val binding = ItemDetailRelateNewsBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                return RelatedNewsViewHolder(context, binding, onFailLoadImage, onClickLister)
            }
            R.layout.item_news_html_first_paragraph_content -> {
                val binding = ItemNewsHtmlFirstParagraphContentBinding
                    .inflate(LayoutInflater.from(parent.context), parent, false)
                return NewsHtmlFirstParagraphViewHolder(context, binding, onClickLister)
            }
            R.layout.item_news_html_paragraph_content -> {
                val binding = DetailHtmlBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                val holder = NewsHtmlHolder(context, binding, onClickLister)
                trackedViews.add(holder.itemView)
                return holder
            }
            R.layout.item_post_discuss_paragraph_content -> {
                val binding = PostDiscussBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                return PostDiscussParagraphViewHolder(context, binding, onClickLister)
            }
            R.layout.item_nor_post_default -> {
                val binding = ItemNorPostDefaultBinding.inflate(LayoutInflater.from(context), parent, false)
                // The post holder reports clicks through the null-filtering clickListener. The
                // full bind also passes true to this holder's bind.
                return PostItemHolder(context, binding, clickListener, true)
            }
            R.layout.item_election_candidate_h2h -> {
                val binding = ItemElectionCandidateH2hBinding.inflate(LayoutInflater.from(context), parent, false)
                return ElectionCandidateH2hViewHolder(binding, onClickLister, true)
            }
            R.layout.item_shorts_video -> {
                val binding = ItemShortsVideoBinding.inflate(LayoutInflater.from(context), parent, false)
                // Passes NewsDetail as the source label. The shorts bind later reads holder.from
                // for its inner adapter.
                return NewsExposureViewHolder(context, binding, failLoadImage, onClickLister, "NewsDetail")
            }
            R.layout.item_add_news_desk_widget_tip -> {
                val binding = AddNewsDeskWidgetTipBinding.inflate(LayoutInflater.from(context), parent, false)
                return AddWidgetTipHolder(binding, onClickLister)
            }
            else -> {
                // Same holder as the paragraph row, used for view type 0. The full bind has no
                // branch for 0, so the view stays as inflated.
                val binding = ItemNewsParagraphContentBinding
                    .inflate(LayoutInflater.from(parent.context), parent, false)
                return NewsParagraphViewHolder(context, binding)
            }
        }
    }

    /**
     * Reports a show event for recommended news each time its row is attached, so a row scrolled
     * off and back again is reported again. A holder with no position gives NO_POSITION (-1), and
     * getItem then throws; the catch keeps that throw from reaching RecyclerView.
     */
    override fun onViewAttachedToWindow(holder: ViewHolder) {
        super.onViewAttachedToWindow(holder)
        try {
            val model = getItem(holder.bindingAdapterPosition)
            (model as? ParagraphModel.RecommendCommonNews)?.let { RecommendModuleActionEvent.onEvent("Detail", "feed", "show", it.news) }
        } catch (t: Throwable) {
            t.printStackTrace()
        }
    }

    /**
     * Releases per-holder resources when RecyclerView recycles a row. Glide requests for the news
     * and avatar images are cleared, so a late load cannot land in a reused view. The ad
     * paragraph's native ad is destroyed and dropped, and its shown flag is reset.
     * NewsItemViewHolder clears its images. Only the first matching branch runs.
     */
    override fun onViewRecycled(holder: ViewHolder) {
        super.onViewRecycled(holder)
        when (holder) {
            is NewsItemHolder2 -> {
                val binding = holder.binding
                try {
                    val newsImage = binding.ivNewsImage
                    val sourceImage = binding.ivAvatar
                    Glide.with(newsImage).clear(binding.ivNewsImage)
                    Glide.with(sourceImage).clear(sourceImage)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            is AdNativeNewsParagraphViewHolder -> {
                // Reset so the next ad in this holder starts as not shown. Setting nativeAd to
                // null after destroy means the next recycle finds nothing to destroy.
                holder.isAdShown = false
                holder.nativeAd?.destroy()
                holder.nativeAd = null
            }
            is AdNativeDetailRecommendViewHolder -> {
            }
            is NewsItemViewHolder -> {
                holder.clearImages()
            }
            is PostItemHolder -> {
            }
        }
    }

    /**
     * Full bind: reads the model at the position and switches on the same layout id as the payload
     * bind. Each branch checks both the holder type and the model type, so a mismatched pair
     * leaves the row untouched.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val model = getItem(position)
        when (getItemViewType(position)) {
            R.layout.item_news_first_paragraph_content -> {
                if (holder is NewsFirstParagraphViewHolder && model is ParagraphModel.FirstParagraph) {
                    // While a rebuild is pending, the holder's contentLoaded is cleared before
                    // showWebContent runs below. The flag is lowered at the end of this branch, so
                    // only the first full bind after it is raised does this.
                    if (pendingFirstParagraphBind) {
                        holder.contentLoaded = false
                    }
                    // Selection is off after every full bind; only the Boolean payload turns it
                    // on.
                    holder.mCanSelect = false
                    holder.webView = webView
                    val news = model.news
                    val binding = holder.binding
                    if (!news.isCopyrighted) {
                        binding.llSeeFull.visibility = View.VISIBLE
                        val contact = holder.context.getString(R.string.App_MediaSource_Contact)
                        val readText = holder.context.getString(R.string.App_WebView_ReadAD, contact)
                        val spannable = SpannableString(readText)
                        // The contact string is inserted into the read text by the format
                        // argument, so its place is found with indexOf. Example: a 30-character
                        // text with the contact at index 10 and length 7 gives contactEnd 17. That
                        // yields a leading span 0 to 9, the contact span 10 to 17 and a trailing
                        // span 18 to 30 (ends exclusive), so characters 9 and 17 sit in no span.
                        val contactStart = readText.indexOf(contact)
                        val contactEnd = contact.length + contactStart
                        val contactSpan = object : ClickableSpan() {
                            override fun onClick(widget: View) {
                                holder.openContact()
                            }
                        }
                        val leadingSpan = object : ClickableSpan() {
                            override fun onClick(widget: View) {
                                holder.openSourcePage()
                            }
                        }
                        val trailingSpan = object : ClickableSpan() {
                            override fun onClick(widget: View) {
                                holder.openSourcePage()
                            }
                        }
                        // Text before and after the contact part opens the source
                        try {
                            // If the contact text sits at the very start, the leading end becomes
                            // -1. If it reaches the very end, the trailing start passes the
                            // length. setSpan throws in both cases; the catch skips the remaining
                            // side span and still lets the contact span below be set.
                            spannable.setSpan(leadingSpan, 0, contactStart - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                            spannable.setSpan(trailingSpan, contactEnd + 1, readText.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                        } catch (e: Throwable) {
                            e.message
                        }
                        spannable.setSpan(contactSpan, contactStart, contactEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                        val seeFull = binding.tvSeeFull
                        val color = seeFull.context.getColor(R.color.c5)
                        // Only the contact part is tinted with c5. The side spans keep
                        // ClickableSpan's default link styling.
                        spannable.setSpan(ForegroundColorSpan(color), contactStart, contactEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                        seeFull.text = spannable
                        // LinkMovementMethod is what makes ClickableSpans in a TextView respond to
                        // taps.
                        seeFull.movementMethod = LinkMovementMethod.getInstance()
                    } else {
                        binding.llSeeFull.visibility = View.GONE
                    }
                    // Clearing the container first lets the same voice view be added again on a
                    // rebind into this container. addView throws if the view still has a parent.
                    holder.voiceView?.let { voiceView ->
                        binding.voiceViewContainer.removeAllViews()
                        binding.voiceViewContainer.addView(voiceView)
                    }
                    // Header, body and title all use the same fontGear, with base sizes 17 for the
                    // body and 22 for the title.
                    binding.header.bind(news, fontGear, holder.listener)
                    ViewUtils.setFontSize(binding.newsContent, fontGear, 17)
                    ViewUtils.setFontSize(binding.header.binding.newsTitle, fontGear, 22)
                    holder.bindMedia(model)
                    holder.top(model, holder.mCanSelect)
                    holder.showWebContent(news)
                    binding.newsImage.click { holder.onImageClick(news) }
                    binding.playYoutubeVideo.click { holder.playYoutubeVideo(news) }
                    binding.imageSource.click { holder.onImageSourceClick(news) }
                    binding.llSeeFull.click { holder.onSeeFullClick() }
                    pendingFirstParagraphBind = false
                }
            }
            R.layout.item_ad_style_detail_news_paragraph -> {
                if (holder is AdNativeNewsParagraphViewHolder) {
                    // Ad paragraph views join trackedViews at their first bind rather than at
                    // creation. The contains check skips views already in the list.
                    if (!trackedViews.contains(holder.itemView)) trackedViews.add(holder.itemView)
                    if (model is ParagraphModel.AdItemParagraph) {
                        holder.adItemId = model.id
                    }
                }
            }
            R.layout.item_news_paragraph_content -> {
                if (holder is NewsParagraphViewHolder && model is ParagraphModel.NewsParagraph) {
                    holder.bindContent(fontGear, model.paragraph)
                }
            }
            // Builds the closing block: reaction counts, extra text, source link, preview
            // comments, tags, interaction bar and emoji buttons.
            R.layout.item_news_last_paragraph_content -> {
                if (holder is NewsLastParagraphViewHolder && model is ParagraphModel.NewsLastParagraph) {
                    val positionId = position.toString()
                    holder.lastParagraph = model
                    val news = model.news
                    holder.updateReactionCounts(news)
                    val content = model.paragraph
                    val binding = holder.binding
                    // Post-discussion news shows neither the extra text nor the source link.
                    if (news.isNewsPostDiscuss) {
                        binding.moreContent.visibility = View.GONE
                        binding.actionSource.visibility = View.GONE
                    } else {
                        // moreContent is visible only when the paragraph text is non-empty, but
                        // showMoreContent runs in both cases.
                        if (TextUtils.isEmpty(content)) {
                            binding.moreContent.visibility = View.GONE
                        } else {
                            binding.moreContent.visibility = View.VISIBLE
                        }
                        holder.showMoreContent(fontGear, content)
                        if (!news.linkUrlEmpty() && news.isCopyrighted) {
                            binding.actionSource.paintFlags = Paint.UNDERLINE_TEXT_FLAG
                            binding.actionSource.visibility = View.VISIBLE
                        } else {
                            binding.actionSource.visibility = View.GONE
                        }
                    }
                    // Count text: 0 hides the comment block. 1 uses the singular string with the
                    // raw number and also redraws the comment line. Any other count, for example
                    // 250 or a negative number, goes through CountFormatter.formatCount with the
                    // plural string.
                    val total = model.total
                    val comments = binding.commentLayout
                    if (total != 0) {
                        val totalView = comments.tvTotalComments
                        if (total != 1) {
                            comments.root.visibility = View.VISIBLE
                            totalView.text = CountFormatter.formatCount(total) + " " +
                                totalView.context.getString(R.string.App_Comment_Commentstotle)
                        } else {
                            comments.root.visibility = View.VISIBLE
                            holder.updateCommentLine()
                            totalView.text = "$total " + totalView.context.getString(R.string.App_Comment_Commentstotle_Odd)
                        }
                    } else {
                        comments.root.visibility = View.GONE
                    }
                    val commentContainer = comments.llComments
                    // Cleared before the loop so a rebind does not append a second set of
                    // previews. A fresh comment view is inflated for each comment on every bind.
                    commentContainer.removeAllViews()
                    model.comments.forEach { comment ->
                        val itemBinding = ItemCommentBinding.inflate(
                            LayoutInflater.from(binding.root.context), comments.root, false
                        )
                        val commentHolder = CommentViewHolder(itemBinding, holder.onClickLister)
                        commentHolder.bind(model.news.objType, comment)
                        // Comment previews show no actions
                        val actions = commentHolder.binding.likeView.binding
                        // When the like view binding is null, the actions stay as the comment
                        // holder left them.
                        if (actions != null) {
                            actions.actionLike.visibility = View.GONE
                            actions.actionMenu.visibility = View.GONE
                            actions.actionComment.visibility = View.GONE
                        }
                        val itemRoot = itemBinding.root
                        commentContainer.addView(itemRoot)
                        // Tapping a preview or the more link sends CLICK_COMMENTS with the news
                        // rather than with that comment.
                        itemRoot.click { holder.onClickLister(it, model.news, ClickEvent.CLICK_COMMENTS) }
                    }
                    comments.llMore.click { holder.onClickLister(it, model.news, ClickEvent.CLICK_COMMENTS) }
                    // A new FlexboxLayoutManager with row direction is set on each bind to lay the
                    // tags out.
                    binding.tags.layoutManager = FlexboxLayoutManager(binding.root.context, FlexDirection.ROW)
                    val interactionView = binding.interactionView
                    interactionView.setContentData(news)
                    interactionView.setInteractionSyncDataListener { holder.syncInteraction() }
                    // Tags and interaction data load on the IO dispatcher in the activity's
                    // lifecycleScope. The work is therefore cancelled when the activity is
                    // destroyed, not when the row is recycled.
                    holder.context.lifecycleScope.launch(Dispatchers.IO) {
                        holder.bindTags(news)
                        holder.loadInteraction(news)
                    }
                    binding.actionSource.click { holder.onClickLister(it, news, ClickEvent.DETAIL_CLICK_ORIGIN_LINK) }
                    // Each emoji button sends its own DockEmojiEnum value with the news.
                    binding.ivLike.click { holder.onEmojiClicked(DockEmojiEnum.THUMBS, news) }
                    binding.ivHappy.click { holder.onEmojiClicked(DockEmojiEnum.HAPPY, news) }
                    binding.ivSweat.click { holder.onEmojiClicked(DockEmojiEnum.SWEAT, news) }
                    binding.ivSurprise.click { holder.onEmojiClicked(DockEmojiEnum.SURPRISED, news) }
                    binding.ivAngry.click { holder.onEmojiClicked(DockEmojiEnum.ANGRY, news) }
                }
            }
            R.layout.item_ad_style_detail_recommend -> {
                if (holder is AdNativeDetailRecommendViewHolder) {
                    if (!trackedViews.contains(holder.itemView)) trackedViews.add(holder.itemView)
                }
            }
            R.layout.item_news_image_content -> {
                // Image rows keep the holder's loadedIndex when the same URL is bound again. They
                // reset it to -1 when the URL differs, for example after the holder is reused for
                // another image.
                if (holder is ImageItemHolder && model is ParagraphModel.NewsImageParagraph) {
                    val imageUrl = model.imageUrl
                    val savedPosition = scrollPositions.get(position)
                    if (holder.imageUrl != imageUrl) {
                        holder.loadedIndex = -1
                    }
                    holder.imageUrl = imageUrl
                    // The click handler gets the saved position, which is 0 for rows with no entry
                    // in scrollPositions.
                    holder.binding.root.click(ImageClickHandler(holder, savedPosition))
                    if (!trackedViews.contains(holder.itemView)) trackedViews.add(holder.itemView)
                }
            }
            // Inline ad rows do nothing on a full bind; their ad is loaded only from the payload
            // branch.
            R.layout.item_ad_style_normal -> {
            }
            R.layout.item_news_detail_style -> {
                if (holder is DetailNewsViewHolder && model is ParagraphModel.RecommendCommonNews) {
                    // bind3 also receives isEditorChoice, the same flag getItemViewType used to
                    // pick this layout.
                    holder.bind3(model.news, model.isEditorChoice)
                }
            }
            // The small and compact branches bind both recommended news and posts through the feed
            // holders' shared static binders.
            R.layout.item_news_detail_style_small -> {
                if (holder is DetailNewsSmallViewHolder) {
                    if (model is ParagraphModel.RecommendCommonNews) {
                        NewsItemViewHolder.bindNewsDefault(holder, model.news)
                    } else if (model is ParagraphModel.NorPostItem) {
                        NewsItemViewHolder.bindNewsDefault(holder, model.news)
                    }
                }
            }
            R.layout.item_news_detail_style_compact -> {
                if (holder is DetailNewsCompactViewHolder) {
                    if (model is ParagraphModel.RecommendCommonNews) {
                        NewsItemHolder.bindDefault(holder, model.news)
                    } else if (model is ParagraphModel.NorPostItem) {
                        NewsItemHolder.bindDefault(holder, model.news)
                    }
                }
            }
            R.layout.item_news_html_paragraph_content -> {
                // Sets up the HTML body: resets the holder's flags, configures the WebView, fills
                // the HTML template with the article, and wires the JavaScript, scroll and
                // progress hooks before loading the page.
                if (holder is NewsHtmlHolder && model is ParagraphModel.HtmlParagraph) {
                    holder.newsId = model.news.newsId
                    holder.initialized.set(false)
                    holder.visibleOnScreen.set(false)
                    holder.adsRequested.set(false)
                    // anyHtmlVisible is read through the NewsHtmlHolder class itself, so this
                    // reset applies to every HTML holder, not only this one.
                    NewsHtmlHolder.anyHtmlVisible.set(false)
                    val binding = holder.binding
                    // On API 28 (Android 9) and lower, the WebView is set to use no layer.
                    if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.P) {
                        binding.webView.setLayerType(View.LAYER_TYPE_NONE, null)
                    }
                    // The base size 19 is set before ViewUtils.setupWebView runs on the same view.
                    binding.webView.settings.defaultFontSize = 19
                    val htmlView = binding.webView
                    val activity = holder.context
                    ViewUtils.setupWebView(activity, htmlView)
                    holder.destroyWebView()
                    AdManager.isAdFree()
                    // fullContent is used when present, otherwise content.
                    val content = model.news.fullContent ?: model.news.content
                    var template = HtmlTemplate.template
                    // The template is loaded on first use. If it is still null after loading, html
                    // below is null and nothing is loaded into the WebView.
                    if (TextUtils.isEmpty(template)) {
                        HtmlTemplate.load()
                        template = HtmlTemplate.template
                    }
                    val placeholder = NewsHtmlHolder.BackgroundDataUri.encodeBackground(activity)
                    // The page title and placeholder tokens are filled in before the article goes
                    // into {CONTENT}, so those tokens inside the article text stay as written. The
                    // empty image src swap runs last, so it also reaches images inside the
                    // article.
                    val html = template
                        ?.replace("{PAGE_TITLE}", NewsApplication.getContext().getString(R.string.App_Name))
                        ?.replace("{PLACEHOLDER}", placeholder)
                        ?.let { page ->
                            // Embedded YouTube players are swapped for a tappable cover
                            val youtubeRegex = Regex(
                                "<iframe\\s+.*?src=\"([^\"]*youtube[^\"]*)\".*?>\\s*</iframe>",
                                RegexOption.IGNORE_CASE
                            )
                            val playText = activity.getString(R.string.App_Youtube_Play)
                            // Colors go into the cover markup as hex strings made from the theme
                            // colors c5, t1 and c1.
                            val accentColor = colorHex(activity, R.color.c5)
                            val textColor = colorHex(activity, R.color.t1)
                            val backgroundColor = colorHex(activity, R.color.c1)
                            // The same IntRef is passed to every buildYoutubeCover call for this
                            // page, so any count it keeps carries from one match to the next.
                            val youtubeIndex = Ref.IntRef()
                            // Each match is an iframe whose src contains youtube, with that src
                            // captured as group 1. Case is ignored, but without DOT_MATCHES_ALL
                            // the tag must not span a line break to match.
                            page.replace("{CONTENT}", youtubeRegex.replace(content) {
                                holder.buildYoutubeCover(it, youtubeIndex, accentColor, textColor, backgroundColor, playText)
                            })
                        }
                        ?.replace("<img src=\"\"", "<img src=\"$placeholder\"")
                    if (html != null) {
                        // When ads are off, empty ad slots named app_ad_N are removed unless N
                        // starts with 0. For example, app_ad_3 and app_ad_12 are removed, while
                        // app_ad_0 and app_ad_05 stay.
                        val page = if (AdManager.isAdFree()) Regex("<div id=\"app_ad_(?!0)\\d+\"></div>").replace(html, "") else html
                        // Scripts in the page reach NewsJsInterface under the name Android, and
                        // the interface gets the newsId set at the top of this branch. It is added
                        // before loadDataWithBaseURL because a WebView exposes added interfaces
                        // only from the next page load.
                        htmlView.addJavascriptInterface(NewsJsInterface(holder.newsId), "Android")
                        htmlView.webViewCallback = HtmlHolderCallback(holder)
                        // This holder's previous listener is removed before the new one is added,
                        // so rebinding does not stack scroll listeners that each call
                        // checkVisibleAds.
                        holder.scrollListener?.let {
                            htmlView.viewTreeObserver.removeOnScrollChangedListener(it)
                        }
                        val scrollListener = ViewTreeObserver.OnScrollChangedListener { holder.checkVisibleAds() }
                        holder.scrollListener = scrollListener
                        htmlView.viewTreeObserver.addOnScrollChangedListener(scrollListener)
                        // Both flags start true and are shared by reference with
                        // WebProgressListener, so a change it makes is seen in its later
                        // callbacks.
                        val firstProgress = Ref.BooleanRef()
                        firstProgress.element = true
                        val firstComplete = Ref.BooleanRef()
                        firstComplete.element = true
                        htmlView.setProgressListener(WebProgressListener(holder, firstProgress, firstComplete))
                        // With a null base URL the page gets about:blank as its base.
                        htmlView.loadDataWithBaseURL(null, page, "text/html", "UTF-8", null)
                        val onContentReady: () -> Unit = { holder.visibilityTask.run() }
                        // Dispatchers.Main dispatches rather than running inline, so
                        // visibilityTask runs after this bind returns, not during it.
                        activity.lifecycleScope.launch(Dispatchers.Main) {
                            onContentReady()
                        }
                    }
                }
            }
            R.layout.item_news_html_first_paragraph_content -> {
                if (holder is NewsHtmlFirstParagraphViewHolder && model is ParagraphModel.HtmlFirstParagraph) {
                    val news = model.news
                    val binding = holder.binding
                    // The title size is set first; the header bind then receives the same
                    // fontGear.
                    ViewUtils.setFontSize(binding.root.binding.newsTitle, fontGear, 22)
                    binding.root.bind(news, fontGear, holder.listener)
                }
            }
            R.layout.item_detail_relate_news -> {
                // Related news: blocked news are filtered out first, and the count, title and grid
                // all use the filtered list. For example, a list of 4 with one blocked shows 3.
                if (holder is RelatedNewsViewHolder && model is ParagraphModel.RelatedNewsItem) {
                    val aiNews = model.isAiNews
                    holder.aiNews = aiNews
                    val binding = holder.binding
                    if (aiNews) {
                        binding.line.visibility = View.VISIBLE
                    } else {
                        binding.line.visibility = View.GONE
                    }
                    val newsList = model.list.filter { !BlockUserHelper.isNewsBlocked(it) }
                    holder.bindItems(newsList)
                    val size = newsList.size
                    val holderContext = holder.context
                    if (aiNews) {
                        // Title wording: a size of 1 uses App_EventList_NewNum2, and any other
                        // size, including 0, uses App_EventList_NewNum.
                        if (size == 1) {
                            binding.title.text = holderContext.getString(R.string.App_EventList_NewNum2, size.toString())
                        } else {
                            binding.title.text = holderContext.getString(R.string.App_EventList_NewNum, size.toString())
                        }
                        // Rows in the horizontal grid: 1 for one news item, 2 for two, and 3
                        // otherwise, including an empty list.
                        val spanCount = when (size) {
                            1 -> 1
                            2 -> 2
                            else -> 3
                        }
                        binding.relateNews.layoutManager =
                            GridLayoutManager(holderContext, spanCount, RecyclerView.HORIZONTAL, false)
                        // A new inner adapter is built and filled on every bind, then set on the
                        // list.
                        val adapter = AiRelatedNewsAdapter(holder.failLoadListener, holder.clickListener)
                        adapter.items.clear()
                        adapter.items.addAll(newsList)
                        adapter.notifyDataSetChanged()
                        binding.relateNews.adapter = adapter
                    } else {
                        binding.title.text = holderContext.getString(R.string.App_Detail_Relate_News)
                        binding.relateNews.layoutManager =
                            LinearLayoutManager(holderContext, RecyclerView.HORIZONTAL, false)
                        val adapter = RelatedNewsAdapter(holder.failLoadListener, holder.clickListener)
                        adapter.items.clear()
                        adapter.items.addAll(newsList)
                        adapter.notifyDataSetChanged()
                        binding.relateNews.adapter = adapter
                    }
                }
            }
            R.layout.item_post_discuss_paragraph_content -> {
                if (holder is PostDiscussParagraphViewHolder) {
                    if (model is ParagraphModel.PostDiscussItem) {
                        // A full bind always passes false as the third argument; the Boolean
                        // payload passes its own value.
                        holder.bind(model.news, fontGear, false)
                    }
                }
            }
            R.layout.item_nor_post_default -> {
                if (model is ParagraphModel.NorPostItem) {
                    if (holder is PostItemHolder) {
                        // onCreateViewHolder makes a PostItemHolder for this layout.
                        holder.bind(model.news, true)
                    } else if (holder is NewsItemViewHolder) {
                        NewsItemViewHolder.bindNewsDefault(holder, model.news)
                    } else if (holder is NewsItemHolder) {
                        NewsItemHolder.bindDefault(holder, model.news)
                    }
                }
            }
            R.layout.item_election_candidate_h2h -> {
                if (holder is ElectionCandidateH2hViewHolder) {
                    if (model is ParagraphModel.ElectionCandidateH2hModel) {
                        holder.bind(model.title, model.candidates)
                    }
                }
            }
            R.layout.item_shorts_video -> {
                if (holder is NewsExposureViewHolder) {
                    if (model is ParagraphModel.ShortsVideoItem) {
                        // A null list from the model is shown as an empty list; otherwise blocked
                        // news are filtered out first.
                        val videos = model.list?.filter { !BlockUserHelper.isNewsBlocked(it) }
                        val binding = holder.binding
                        binding.tvTitle.text = holder.context.getString(R.string.App_News_Interested)
                        val adapter = SubscribeNewsAdapter(
                            holder.context,
                            holder.onFailLoadImage,
                            holder.onClickLister,
                            holder.from
                        )
                        adapter.setNews(videos ?: emptyList())
                        binding.rvList.adapter = adapter
                    }
                }
            }
            // The widget tip shows a news preview with the date and weather when the model has
            // news, and the default image when it has none. Temperature and unit are set only when
            // the weather info and its main data are both present.
            R.layout.item_add_news_desk_widget_tip -> {
                if (holder is AddWidgetTipHolder) {
                    if (model is ParagraphModel.AddNewsDeskWidgetTipModel) {
                        val weatherInfo = model.weatherInfo
                        val newsList = model.news
                        val binding = holder.binding
                        if (newsList.isNotEmpty()) {
                            binding.layoutNews.root.visibility = View.VISIBLE
                            binding.clDefImg.visibility = View.GONE
                            val layoutNews = binding.layoutNews
                            layoutNews.tvDate.text = WidgetDateHelper.currentDate()
                            if (weatherInfo != null) {
                                layoutNews.ivWeather.setImageResource(weatherInfo.resId)
                                val main = weatherInfo.main
                                if (main != null) {
                                    layoutNews.tvTemp.text = main.tempDes
                                    val unit = WeatherConst.unit
                                    layoutNews.tvUnit.text = unit
                                }
                            }
                            val rootContext = binding.root.context
                            // A new NewsListAdapter is created from the root view's context on
                            // each bind.
                            layoutNews.newsList.adapter = NewsListAdapter(rootContext, newsList)
                        } else {
                            binding.layoutNews.root.visibility = View.GONE
                            binding.clDefImg.visibility = View.VISIBLE
                        }
                    }
                }
            }
        }
    }

    companion object {
        /**
         * PAYLOAD_CALC_HEIGHT is the only Int payload, and the first paragraph branch tells it
         * apart from String and Boolean payloads by type.
         */
        const val PAYLOAD_CALC_HEIGHT = 1

        /**
         * CHANGE_FONT is checked by name only in the HTML rows. Paragraph and last paragraph rows
         * rebind their text with fontGear for it, as for any other payload.
         */
        const val CHANGE_FONT = "changeFont"
        const val PAYLOADS_INTERACTION_UPDATE = "interaction_update"
        const val PAYLOADS_HIDE_LINE = "hideLine"
        const val PAYLOADS_UPDATE_FOLLOW = "updateFollow"

        /**
         * Handled only by the HTML body row; the other String branches do not check for it.
         */
        const val PAYLOAD_WEB_VIEW_RECOVER_MATCH_PARENT = "payload_web_view_recover_match_parent"
    }
}
