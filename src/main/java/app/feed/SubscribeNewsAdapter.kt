/*
 * Shows news as short-video rows and inserts a subscription banner for non-VIP users. setNews
 * wraps each News in a list item, may insert the banner, and then redraws the list.
 * getItemViewType maps the banner to type 0 and news to type 1, and onCreateViewHolder builds the
 * matching holder. A banner bind fills its price texts from the billing product list. A news bind
 * loads the cover, title and media views and sends clicks to the media page or the video page,
 * with the caller's from string passed along.
 */
package app.feed

import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.network.rsp.pay.PeriodEnum

import com.telrenia.android.localnews.R
import app.ui.base.BaseDialogActivity
import billing.BillingClientWrapper
import app.binding.ItemShortVideoSubBinding
import app.binding.ItemShortsVideoItemBinding
import app.dimen.Analytics
import app.dimen.ViewUtils
import app.dispatch4.ClickActionListener
import app.home.FragmentEventHandler
import com.telrenia.android.localnews.ui.video.VideoDetailActivity
import app.ui.base.ClickEvent
import feed.holder.NewsSourceHolder
import feed.holder.SourceTextHolder
import app.user.UserCenter
import app.util.ActivityUtils

/**
 * from is passed to every holder; the two callbacks go only to news rows.
 */
class SubscribeNewsAdapter(
    val context: Context,
    val onFailLoadImage: (View, Any, ClickEvent) -> Unit,
    val onClickLister: (View, Any, ClickEvent) -> Unit,
    val from: String
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Rebuilt on every setNews. It holds the wrapped news plus at most one banner.
     */
    private val items: MutableList<NewsListItem> = mutableListOf()

    override fun getItemCount(): Int {
        return items.size
    }

    // 0: subscription banner, 1: news item
    override fun getItemViewType(position: Int): Int {
        return when (items[position]) {
            is NewsListItem.ShortSubItem -> 0
            else -> 1
        }
    }

    /**
     * Example: five news for a non-VIP user give N0, N1, banner, N2, N3, N4. With exactly two news
     * the banner goes at the end, and with one or none it is left out.
     */
    fun setNews(list: List<News>) {
        items.clear()
        items.addAll(list.map { NewsListItem.PureNews(it) })
        // Non-VIP users get the subscription banner as the third item
        if (!UserCenter.isVip() && items.size >= 2) {
            items.add(2, NewsListItem.ShortSubItem())
        }
        // No finer-grained notification is sent, so every row is rebound after a change.
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        return when(viewType) {
            // Type 0 gets the banner holder, which keeps from for the show event logged in
            // onBindViewHolder.
            0 -> SourceTextHolder(ItemShortVideoSubBinding.inflate(LayoutInflater.from(parent.context), parent, false), from)
            else -> NewsSourceHolder(context, ItemShortsVideoItemBinding.inflate(LayoutInflater.from(parent.context), parent, false), onFailLoadImage, onClickLister, from)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is SourceTextHolder) {
            // Logged on every bind of the banner, so each time it scrolls back into view it is
            // logged again.
            Analytics.logEvent("SubscribeBanner_MightInterest_Show", "From", holder.from)
            val productList = BillingClientWrapper.getProductItemList()
            val binding = holder.binding
            // When there is no product list yet, the three texts keep the visibility they already
            // had.
            if (productList != null) {
                // Only the first yearly product decides the texts. If it has a discount, the off
                // text and tvRemoveAd are shown in place of tvRemoveAd1. If it has none, or there
                // is no yearly product, only tvRemoveAd1 is shown.
                val yearProducts = productList.list.filter { it.period == PeriodEnum.YEAR.period }
                if (yearProducts.isNotEmpty()) {
                    if (yearProducts[0].hasDiscount()) {
                        binding.tvRemoveAd1.visibility = View.GONE
                        binding.tvDiscount.text = binding.root.context
                            .getString(R.string.App_Discount_Off, yearProducts[0].showOff())
                        binding.tvDiscount.visibility = View.VISIBLE
                        binding.tvRemoveAd.visibility = View.VISIBLE
                    } else {
                        binding.tvRemoveAd1.visibility = View.VISIBLE
                        binding.tvDiscount.visibility = View.GONE
                        binding.tvRemoveAd.visibility = View.GONE
                    }
                } else {
                    binding.tvRemoveAd1.visibility = View.VISIBLE
                    binding.tvDiscount.visibility = View.GONE
                    binding.tvRemoveAd.visibility = View.GONE
                }
            }
            // The motion layout is played to its end 300 ms after the bind, posted on the view's
            // own queue.
            binding.motionSub.postDelayed({ binding.motionSub.transitionToEnd() }, 300L)
            // The banner and its button open the subscription page (the merged banner click, kind 4).
            ViewUtils.setOnClick(binding.root, FragmentEventHandler(holder, 4))
            ViewUtils.setOnClick(binding.cardAction, FragmentEventHandler(holder, 4))
        } else if (holder is NewsSourceHolder) {
            // Only PureNews items reach this branch, because the banner is type 0 and gets the
            // banner holder.
            when (val item = items[position]) {
                is NewsListItem.PureNews -> {
                    val news = item.news
                    holder.news = news
                    val binding = holder.binding
                    with(binding.ivCover) {
                        // The cover is made visible in case a recycled row hid it. It is loaded
                        // with center-crop and 12 dp rounded corners converted to pixels.
                        isVisible = true
                        Glide.with(this)
                            .load(news.imgUrl)
                            .centerCrop()
                            .transform(CenterCrop(), RoundedCorners(ViewUtils.dpToPx(12f).toInt()))
                            .into(this)
                    }
                    binding.tvTitle.text = news.title
                    // The media's name and avatar open its home page (the merged media click, kind
                    // 11); the row opens the short video's page.
                    ViewUtils.setOnClick(binding.tvMedia, ClickActionListener(11, holder, news))
                    ViewUtils.setOnClick(binding.ivMedia, ClickActionListener(11, holder, news))
                    ViewUtils.setOnClick(binding.root) {
                        VideoDetailActivity.start(it.context, holder.from, news.newsId)
                    }
                    // The media views are only touched when the context resolves to an activity.
                    val activity = ActivityUtils.findActivity(binding.root.context)
                    if (activity != null) {
                        // A news item with mediaId 0 gets its icon url cleared on the shared News
                        // object before the media views are bound.
                        if (news.mediaId == 0) {
                            news.mediaIconUrl = ""
                        }
                        // The media views are only updated inside a BaseDialogActivity. Elsewhere they
                        // keep the visibility from the last bind.
                        if (activity is BaseDialogActivity<*>) {
                            // When isShowMediaAvatar is false, both media views are hidden.
                            if (!news.isShowMediaAvatar) {
                                binding.ivMedia.visibility = View.GONE
                                binding.tvMedia.visibility = View.GONE
                            } else {
                                binding.ivMedia.visibility = View.VISIBLE
                                binding.tvMedia.visibility = View.VISIBLE
                                binding.ivMedia.bindNews(news, activity, binding.tvMedia, 15f)
                            }
                        }
                    }
                }
                else -> {}
            }
        }
    }
}
