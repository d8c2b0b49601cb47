/*
 * Shows the weather page's news feed as a ListAdapter of SmallNews, which mixes news rows with
 * native ad rows. NewsDiffCallback matches news rows by news id and ad rows by position id.
 * getItemViewType returns layout ids, and onCreateViewHolder switches on them to build each
 * holder. A news row is bound through a detail holder. An ad row's plain bind only records its
 * position, and a later bind with a payload makes the ad holder load its ad. Each attached row is
 * reported to an ImpressionTracker.
 */
package app.feed

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import com.telrenia.android.localnews.model.SmallNews
import com.telrenia.android.localnews.ui.home.weather.WeatherDetailActivity
import com.telrenia.android.localnews.ui.settings.BrowserModeActivity

import com.telrenia.android.localnews.R
import app.binding.ItemAdStyleNormalBinding
import databinding.ItemNewsDetailStyleCompactBinding
import app.binding.ItemNewsDetailStyleBinding
import app.binding.ItemNewsDetailStyleSmallBinding
import ads.NativeAdHelper
import detail.DetailNewsCompactViewHolder as NewsDetailCompactHolder
import detail.DetailNewsSmallViewHolder as NewsDetailSmallHolder
import detail.DetailNewsViewHolder as NewsDetailStyleHolder
import feed.holder.NewsItemHolder
import feed.holder.NewsItemViewHolder
import feed.holder.InlineAdHolder
import app.track.ImpressionTracker
import app.trend.ItemClickHandler
import app.weather.WeatherCacheImageHandler

/**
 * The activity is the inflation context for every holder. Click and image-failure handlers go to
 * the news holders.
 */
class WeatherNewsAdapter(
    val context: WeatherDetailActivity,
    val onClickLister: ItemClickHandler,
    val onFailLoadImage: WeatherCacheImageHandler
): ListAdapter<SmallNews, RecyclerView.ViewHolder>(DIFF_CALLBACK) {

    companion object {
        private val DIFF_CALLBACK = NewsDiffCallback()
    }

    /**
     * Collects the adView of each ad holder as it is created. Nothing in this class removes
     * entries.
     */
    private val adViews = arrayListOf<Any?>()

    /**
     * The list's native ad row: the page asks it to refresh on resume (shouldRefresh, nativePosition
     * cleared) and rebinds the row bound at attachedPosition (-1: none) with "resumeNative".
     */
    val nativeAdHelper = NativeAdHelper("weather")

    /**
     * Tracks impressions under "weather" with footPrint on, and is fed from
     * onViewAttachedToWindow.
     */
    private val impressionTracker = ImpressionTracker("weather").apply {
        footPrint = true
    }

    override fun getItemViewType(position: Int): Int {
        // The browser mode is read at every call, so a mode change affects the next create or
        // bind.
        val browserMode = BrowserModeActivity.mode
        return when (getItem(position)) {
            // Mode 2 is the compact browser mode
            is SmallNews.Item -> if (browserMode == 2) R.layout.item_news_detail_style_compact else R.layout.item_news_detail_style
            is SmallNews.AdItem -> R.layout.item_ad_style_normal
            // Layout ids double as view types. Type 0 has no case in onCreateViewHolder and falls
            // through to the full-style holder.
            null -> 0
        }
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        // The base method calls the two-argument bind, so a payload bind is a full bind followed
        // by an ad reload. For example, the "resumeNative" rebind of the ad row loads the ad again
        // with true.
        super.onBindViewHolder(holder, position, payloads)
        if (payloads.isNotEmpty()) {
            val item = getItem(position)
            if (item is SmallNews.AdItem && holder is InlineAdHolder) {
                holder.loadAd(item.positionId, true)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val fl = context
        val clickHandler = onFailLoadImage
        val clickListener = onClickLister
        return when(viewType) {
                R.layout.item_news_detail_style_small -> {
                    val holder = ItemNewsDetailStyleSmallBinding.inflate(LayoutInflater.from(fl), parent, false)
                    NewsDetailSmallHolder(fl, holder, clickListener, clickHandler)
                }
                R.layout.item_news_detail_style_compact -> {
                    val holder = ItemNewsDetailStyleCompactBinding.inflate(LayoutInflater.from(fl), parent, false)
                    // The compact row's callback takes a nullable item; clicks without one are dropped.
                    NewsDetailCompactHolder(fl, holder) { view, data, event -> if (data != null) clickListener(view, data, event) }
                }
                R.layout.item_ad_style_normal -> {
                    val holder = ItemAdStyleNormalBinding.inflate(LayoutInflater.from(fl), parent, false)
                    InlineAdHolder(holder).also {
                        adViews.add(it.adView)
                    }
                }
                else -> {
                    val holder = ItemNewsDetailStyleBinding.inflate(LayoutInflater.from(fl), parent, false)
                    NewsDetailStyleHolder(fl, holder, clickListener, clickHandler)
                }
        }
    }

    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        super.onViewAttachedToWindow(holder)
        try {
            // bindingAdapterPosition is -1 when the holder no longer maps to an item, and getItem
            // then throws. That case, like a null item, is caught and only printed, so the row
            // goes untracked.
            val item = getItem(holder.bindingAdapterPosition)
            impressionTracker.track(holder, item!!)

        }catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        super.onViewRecycled(holder)
        // Images are released only for full-style holders; nothing is released for other holders.
        if (holder is NewsDetailStyleHolder) {
            holder.releaseImages()
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        // The branch is chosen by view type, and then the item type is checked again. If the item
        // does not match, the row is left unchanged.
        when(getItemViewType(position)) {
            R.layout.item_news_detail_style -> {
                if (item is SmallNews.Item) {
                    (holder as NewsDetailStyleHolder).bind3(item.news)
                }
            }
            R.layout.item_news_detail_style_small -> {
                if (item is SmallNews.Item) {
                    NewsItemViewHolder.bindNewsDefault(holder as NewsDetailSmallHolder, item.news)
                }
            }
            R.layout.item_news_detail_style_compact -> {
                if (item is SmallNews.Item) {
                    NewsItemHolder.bindDefault(holder as NewsDetailCompactHolder, item.news)
                }
            }
            R.layout.item_ad_style_normal -> {
                if (holder is InlineAdHolder && item is SmallNews.AdItem) {
                    // A plain ad bind loads nothing. It only records the row position, which is
                    // later used to rebind the row with a payload.
                    nativeAdHelper.attachedPosition = position
                }
            }
        }
    }

    /**
     * News entries match by newsId and ad entries by positionId. A news entry never matches an ad
     * entry.
     */
    class NewsDiffCallback: DiffUtil.ItemCallback<SmallNews>() {
        override fun areItemsTheSame(oldItem: SmallNews, newItem: SmallNews): Boolean {
            return when {
                oldItem is SmallNews.Item && newItem is SmallNews.Item -> newItem.news.newsId == oldItem.news.newsId
                oldItem is SmallNews.AdItem && newItem is SmallNews.AdItem -> oldItem.positionId == newItem.positionId
                else -> false
            }
        }

        /**
         * Uses the same keys as areItemsTheSame, so a news item with the same id counts as
         * unchanged even if its other fields differ.
         */
        override fun areContentsTheSame(oldItem: SmallNews, newItem: SmallNews): Boolean {
            return when {
                oldItem is SmallNews.Item && newItem is SmallNews.Item -> newItem.news.newsId == oldItem.news.newsId
                oldItem is SmallNews.AdItem && newItem is SmallNews.AdItem -> oldItem.positionId == newItem.positionId
                else -> false
            }
        }

        /**
         * Returns "changeItem" only for pairs that areItemsTheSame rejects, and null otherwise.
         */
        override fun getChangePayload(oldItem: SmallNews, newItem: SmallNews): Any? {
            if (!areItemsTheSame(oldItem, newItem)) {
                return "changeItem"
            }
            return null
        }
    }
}
