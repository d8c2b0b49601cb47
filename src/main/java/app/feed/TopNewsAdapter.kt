/*
 * Renders a mixed top-news feed in which each TopNewsModel subtype maps to its own layout id, and
 * that id doubles as the RecyclerView view type. onCreateViewHolder builds the matching holder for
 * each id, and the full onBindViewHolder casts the holder back by model subtype, so the two
 * mappings must stay aligned. Updates submitted through ListAdapter are diffed by
 * NewsDiffCallback; when payloads arrive, only the news text is rebound. Ad rows share a
 * per-holder map of scheduled positionIds with onViewRecycled, which clears the entry so a reused
 * holder loads its ad again.
 */
package app.feed

import com.bumptech.glide.load.engine.DiskCacheStrategy
import android.content.Context
import android.os.Message
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import adconfig.AdConfig
import databinding.ItemBottomCommonBinding
import app.binding.ItemAdStyleSmallBinding
import app.binding.ItemHottestNewsBinding
import app.binding.ItemNewsStyleNormalBinding
import app.binding.ItemTopNewsSearchBinding
import app.callback.ClickCallback
import app.diff.NewsDiffCallback
import app.dimen.NewsImageLoadListener
import app.dimen.ViewUtils
import app.font.AvatarBorderTransform
import app.feed.holder.MultiActionClickListener
import app.feed.holder.NewsItemClickListener
import app.feed.holder.NewsSourceClickListener
import app.feed.holder.NewsTextViewHolder
import app.feed.holder.NewsViewHolder
import app.feed.holder.NewsViewHolder2
import app.main.listeners.ColorRes
import app.res2.DrawableIds
import app.res2.LayoutIds
import app.ui.base.ClickEvent
import com.bumptech.glide.Glide
import com.telrenia.android.localnews.model.TopNewsModel
import com.telrenia.android.localnews.ui.settings.BrowserModeActivity
import feed.holder.AdFeedHolder
import feed.holder.ClickableItemHolder
import java.util.WeakHashMap

class TopNewsAdapter(
    private val context: Context,
    private val onClickLister: ClickCallback<View, Any, ClickEvent, Unit>,
    private val onFailLoadImage: ClickCallback<View, Any, ClickEvent, Unit>,
) : ListAdapter<TopNewsModel, RecyclerView.ViewHolder>(NewsDiffCallback()) {

    /** The keyword the hot news list was narrowed to; a pull to refresh clears it (ListenerAdapter 5). */
    var keyword = ""

    override fun getItemViewType(position: Int): Int {
        // Layout ids serve as view types so onCreateViewHolder can switch on the same values. An
        // unmatched subtype gets 0, which falls to the default NewsViewHolder2 branch there, while
        // the bind ignores it.
        return when (val item = getItem(position)) {
            is TopNewsModel.HottestNews -> LayoutIds.item_hottest_news
            is TopNewsModel.TopNews -> LayoutIds.item_news_stylel_normal
            is TopNewsModel.SearchTopNews -> LayoutIds.item_top_news_for_search
            is TopNewsModel.SmallAdItem -> LayoutIds.item_ad_style_small
            is TopNewsModel.BottomItem -> LayoutIds.item_bottom_common
            else -> 0
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Each branch casts the holder. If the type mapping and holder creation ever disagree, the
        // cast throws ClassCastException. BottomItem rows and unmatched items fall to the empty
        // else and are not bound here.
        val item = getItem(position)
        when (item) {
            is TopNewsModel.HottestNews -> {
                (holder as NewsViewHolder).run {
                    val news = item.news
                    binding.newsTitle.text = news.title
                    binding.sourceName.text = news.mediaName
                    bindNews(news)
                    Glide.with(binding.sourceIcon).load(news.mediaIconUrl).into(binding.sourceIcon)
                    // The mode is read again on every bind, so a change takes effect as rows
                    // rebind rather than at once.
                    val browserMode = BrowserModeActivity.mode
                    // contentType 1 never shows an image; 2, 3 and 5 load a picture; 4 shows a
                    // video placeholder; 6 shows an audio background. The last three ignore
                    // nothing but browser mode 2, except type 6, which shows no image in any mode.
                    when (news.contentType) {
                        1 -> hideImages()
                        2, 3, 5 -> {
                            // Mode 2 shows news without images
                            if (browserMode == 2) {
                                hideImages()
                            } else {
                                binding.newsImageView.visibility = View.VISIBLE
                                binding.withoutImageTop1.visibility = View.GONE
                                // An item with no original image URL hides both the picture and
                                // the media badge, even when a compressed URL exists.
                                if (TextUtils.isEmpty(news.orgImgUrl)) {
                                    binding.newsImage.visibility = View.GONE
                                    binding.imgVideo.visibility = View.GONE
                                } else {
                                    binding.newsImage.visibility = View.VISIBLE
                                    // When a news item is flagged as both video and voice, the
                                    // video icon wins because it is checked first.
                                    if (news.isVideoNews) {
                                        binding.imgVideo.visibility = View.VISIBLE
                                        binding.imgVideo.setImageResource(DrawableIds.icon_video)
                                    } else if (news.isVoiceNews) {
                                        binding.imgVideo.visibility = View.VISIBLE
                                        binding.imgVideo.setImageResource(DrawableIds.ic_audio_frequency_list)
                                    } else {
                                        binding.imgVideo.visibility = View.GONE
                                    }
                                    // Fall back to the compressed image when the original one failed before
                                    val imgUrl: String
                                    val isOrgImage: Boolean
                                    // Example: an item with an original URL whose newsId is
                                    // already in failedOrgImageIds loads imgUrl with isOrgImage
                                    // false. An item that has never failed loads orgImgUrl with
                                    // isOrgImage true.
                                    if (news.orgImgUrl.length == 0 || ViewUtils.failedOrgImageIds.contains(news.newsId)) {
                                        imgUrl = news.imgUrl
                                        isOrgImage = false
                                    } else {
                                        imgUrl = news.orgImgUrl
                                        isOrgImage = true
                                    }
                                    // The listener receives isOrgImage, the news item and the
                                    // failure callback, so it learns which of the two URLs was
                                    // requested. DiskCacheStrategy.ALL caches both the source and
                                    // the center-cropped result.
                                    Glide.with(binding.newsImage.context).load(imgUrl)
                                        .placeholder(AvatarBorderTransform(binding.newsImage.context, 0, 0, 0, 30))
                                        .centerCrop()
                                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                                        .listener(NewsImageLoadListener(isOrgImage, news, this.onFailLoadImage, binding.newsImage))
                                        .into(binding.newsImage)
                                }
                            }
                        }
                        4 -> {
                            // Type 4 shows only a placeholder drawable with the video badge and
                            // requests no image URL.
                            if (browserMode == 2) {
                                hideImages()
                            } else {
                                binding.newsImageView.visibility = View.VISIBLE
                                binding.imgVideo.visibility = View.VISIBLE
                                binding.newsImage.visibility = View.VISIBLE
                                binding.newsImage.setImageDrawable(
                                    AvatarBorderTransform(binding.newsImage.context, 0, 0, 0, 30)
                                )
                                binding.imgVideo.setImageResource(DrawableIds.icon_video)
                                binding.withoutImageTop1.visibility = View.GONE
                            }
                        }
                        6 -> {
                            binding.newsImageView.visibility = View.VISIBLE
                            binding.imgVideo.visibility = View.VISIBLE
                            binding.newsImage.setImageResource(DrawableIds.hear_background)
                            binding.imgVideo.setImageResource(DrawableIds.ic_audio_frequency_list)
                            // newsImage gets a background and is then hidden, so only the audio
                            // badge inside newsImageView stays visible.
                            binding.newsImage.visibility = View.GONE
                        }
                        else -> {}
                    }
                    // Click listeners are set on every full bind, so a recycled holder always
                    // points at the current news item.
                    binding.root.setOnClickListener(NewsItemClickListener(0, news, this))
                    binding.sourceIcon.setOnClickListener(NewsSourceClickListener(this, news))
                }
            }
            is TopNewsModel.TopNews -> {
                (holder as NewsViewHolder2).run {
                    binding.run {
                        bind(item.news, item.topNum)
                    }
                }
            }
            is TopNewsModel.SearchTopNews -> {
                // The divider is hidden only on the final row. Example: with itemCount 5, position
                // 4 hides the line and positions 0 to 3 show it.
                val isLast = position == itemCount - 1
                (holder as NewsTextViewHolder).run {
                    val searchNews = item.news
                    this.news = searchNews
                    // The first three ranks each get their own color, and every index from 3 up
                    // shares c7_4.
                    when (item.index) {
                        0 -> binding.tvNumber.setTextColor(this.context.resources.getColor(ColorRes.c7_2, null))
                        1 -> binding.tvNumber.setTextColor(this.context.resources.getColor(ColorRes.c7_8, null))
                        2 -> binding.tvNumber.setTextColor(this.context.resources.getColor(ColorRes.c7_3, null))
                        else -> binding.tvNumber.setTextColor(this.context.resources.getColor(ColorRes.c7_4, null))
                    }
                    ViewUtils.loadNewsImage(binding.newsImage, binding.imgType, searchNews, this.onFailLoadImage)
                    // index is zero-based, so the first item is labelled 1.
                    binding.tvNumber.text = (item.index + 1).toString()
                    binding.tvTitle.text = searchNews.title
                    binding.root.setOnClickListener(MultiActionClickListener(0, searchNews, this))
                    bindNews(searchNews)
                    binding.line.visibility = if (isLast) View.GONE else View.VISIBLE
                }
            }
            is TopNewsModel.SmallAdItem -> {
                (holder as AdFeedHolder).run {
                    // The map is keyed by holder, so rebinding the same holder to the same
                    // positionId skips the reload. A new positionId or a holder cleared on
                    // recycling starts a fresh load.
                    if (lastAdPositionIds[this] != item.positionId) {
                        lastAdPositionIds[this] = item.positionId
                        lastPositionId = item.positionId
                        val positionId = item.positionId
                        // Any previous ad view on this holder is destroyed before the slot is
                        // reused for another position.
                        adView?.destroy()
                        val layoutParams = binding.root.layoutParams
                        // The row first collapses to 1 pixel. It widens to WRAP_CONTENT only when
                        // AdConfig.shouldReserveSpace() is true; otherwise it stays nearly
                        // invisible until something else resizes it.
                        layoutParams.height = 1
                        binding.root.layoutParams = layoutParams
                        binding.root.visibility = View.VISIBLE
                        if (AdConfig.shouldReserveSpace()) {
                            binding.root.visibility = View.VISIBLE
                            val wrapParams = binding.root.layoutParams
                            wrapParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
                            binding.root.layoutParams = wrapParams
                        }
                        // Load the ad for this position after a short delay
                        handler.removeMessages(1)
                        val message = Message()
                        message.what = 1
                        message.obj = positionId
                        handler.sendMessageDelayed(message, 100L)
                    }
                }
            }
            else -> {}
        }
    }

    /**
     * Holds the positionId whose ad was last scheduled.
     */
    private var lastPositionId = ""

    /** The positionId whose ad was last scheduled for each ad holder, which the ad branch compares against. */
    private val lastAdPositionIds = WeakHashMap<RecyclerView.ViewHolder, String>()

    /**
     * Every branch returns the holder class that the bind's cast expects for that layout id. The
     * else branch covers view type 0 and any unknown id with a NewsViewHolder2.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            LayoutIds.item_hottest_news -> {
                val binding = ItemHottestNewsBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
                NewsViewHolder(context, binding, onClickLister, onFailLoadImage)
            }
            LayoutIds.item_news_stylel_normal -> {
                val binding =
                    ItemNewsStyleNormalBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                    )
                NewsViewHolder2(context, binding, onClickLister, onFailLoadImage)
            }
            LayoutIds.item_top_news_for_search -> {
                val binding = ItemTopNewsSearchBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
                NewsTextViewHolder(context, binding, onClickLister, onFailLoadImage)
            }
            LayoutIds.item_bottom_common -> {
                val binding = ItemBottomCommonBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
                // The explicit return gives the same result as the other branches' last
                // expression.
                return ClickableItemHolder(binding, onClickLister)
            }
            LayoutIds.item_ad_style_small -> {
                val binding = ItemAdStyleSmallBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
                AdFeedHolder(binding)
            }
            else -> {
                val binding = ItemNewsStyleNormalBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
                NewsViewHolder2(context, binding, onClickLister, onFailLoadImage)
            }
        }
    }

    /**
     * Cleanup depends on the holder class, and holders of other classes need nothing beyond the
     * super call.
     */
    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        super.onViewRecycled(holder)
        if (holder is NewsViewHolder2) {
            try {
                holder.binding.run {
                    // Clearing both Glide targets cancels pending loads, so a reused row never
                    // shows an image from its previous item. Any exception is printed and
                    // recycling still finishes.
                    Glide.with(image).clear(image)
                    Glide.with(imagePhoto).clear(imagePhoto)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } else if (holder is AdFeedHolder) {
            // Dropping the entry forces the next bind of this holder to schedule its ad, even for
            // the same positionId.
            lastAdPositionIds.remove(holder)
            holder.pollTask.invoke()
        }
    }


    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: MutableList<Any>) {
        // A non-empty payload rebinds only the news data through each holder's own bind method. It
        // skips images, click listeners and ad scheduling, and ignores ad and bottom rows.
        if (payloads.isNotEmpty()) {
            val item = getItem(position)
            when (item) {
                is TopNewsModel.HottestNews -> {
                    (holder as NewsViewHolder).bindNews(item.news)
                }
                is TopNewsModel.TopNews -> {
                    (holder as NewsViewHolder2).bind(item.news, item.topNum)
                }
                is TopNewsModel.SearchTopNews -> {
                    (holder as NewsTextViewHolder).bindNews(item.news)
                }
                else -> {}
            }
        } else {
            // Empty payloads mean a full bind through the two-argument overload.
            onBindViewHolder(holder, position)
        }
    }
}
