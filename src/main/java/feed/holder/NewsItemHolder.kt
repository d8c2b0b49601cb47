/*
 * Binds a news item into a list row: a related-news link, publish time, a place line, the title,
 * the type badge and read colour, and the like/share and content views. bind fills the whole row
 * and then calls bindStatus, which covers only the parts that depend on the item's state.
 * Subclasses can override either method.
 */
package feed.holder

import com.telrenia.android.localnews.widget.LikeShareView
import android.content.Context
import android.text.TextUtils
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import app.binding.NewsItemBinding
import app.dimen.ViewUtils
import app.feed.MultiClickListener
import app.main.listeners.ColorRes
import app.repository.weather.CategoryManager
import app.res2.DrawableIds
import app.res2.StringRes
import app.ui.base.ClickEvent
import app.callback.ClickCallback
import com.amazon.aps.ads.activity.a_2
import com.telrenia.android.localnews.model.News
import androidx.core.content.ContextCompat

open class NewsItemHolder(
        private val context: Context,
        private val rootBinding: ViewBinding,
        private val onClickLister: ClickCallback<View, Any?, ClickEvent, Unit>,
) : RecyclerView.ViewHolder(rootBinding.root) {
    /** The row's click callback, as the click listeners created for the row reach it. */
    val onClickListener = onClickLister


    companion object {
        /**
         * Passing empty province and city makes the display area empty, so the row falls back to
         * the category name, or hides the place line when no category is found.
         */
        fun bindDefault(holder: NewsItemHolder, news: News) {
            holder.bind(news, "", "")
        }
    }

    /**
     * Rebinds the root view as a NewsItemBinding, so rootBinding's layout must contain every view
     * that binding expects.
     */
    val itemBinding = NewsItemBinding.bind(rootBinding.root)
    /**
     * Last item passed to bind; it is null before the first bind.
     */
    var news: News? = null

    open fun bind(news: News, province: String?, city: String?) {
        this.news = news

        itemBinding.run {
            tvRelate.run {
                if (news.hasSimilarityNews()) {
                    visibility = View.VISIBLE
                    text = "${context.getString(StringRes.App_Related_news)}${context.getString(StringRes.App_More_Symbolic)}"
                    // Index 0 selects the first branch of RelatedNewsClick, which logs the click
                    // and opens the related-news screen.
                    ViewUtils.setOnClick(tvRelate, RelatedNewsClick(this, news, 0))
                } else visibility = View.GONE
            }
            publishTime.text = news.getPublish(context)
            // The area is looked up only when province is non-empty; a null city is passed as "".
            // For example, province "" gives an empty area, and the category fallback below is
            // used.
            val displayArea = if (TextUtils.isEmpty(province)) "" else news.getDisplayArea(province ?: "", city ?: "")
            if (TextUtils.isEmpty(displayArea)) {
                // With no area, a known category name is shown without the location icon. An
                // unknown category hides the name, the icon and the dot.
                when (val category = CategoryManager.getCategoryById(news.categoryId)) {
                    null -> {
                        cityName.visibility = View.GONE
                        icLocation.visibility = View.GONE
                        dot.visibility = View.GONE
                    }
                    else -> {
                        cityName.visibility = View.VISIBLE
                        icLocation.visibility = View.GONE
                        dot.visibility = View.VISIBLE
                        cityName.text = category.name
                    }
                }
            } else {
                // A non-empty area shows the full place line, including the location icon.
                cityName.visibility = View.VISIBLE
                icLocation.visibility = View.VISIBLE
                dot.visibility = View.VISIBLE
                cityName.text = displayArea
            }
            newsTitle.text = news.showTitle
            newsTitle.tag = news.id

            bindStatus(news)

            root.setOnClickListener(MultiClickListener(1, news, this@NewsItemHolder))
            root.setOnTouchListener(a_2(this@NewsItemHolder, 2))
        }
    }

    /**
     * Applies the parts that follow the item's state: likes and shares, a video or audio badge,
     * the title colour, and the content view. If both isVideoNews and isVoiceNews are set, the
     * video badge wins because it is checked first. If neither is set, the badge row is hidden.
     */
    open fun bindStatus(news: News) {
        itemBinding.run {
            LikeShareView.bindNews(likeShareView, news)
            if (news.isVideoNews) {
                llType.visibility = View.VISIBLE
                typeIcon.setImageResource(DrawableIds.icon_video)
                typeText.text = context.getString(StringRes.App_Video)
            } else if (news.isVoiceNews) {
                llType.visibility = View.VISIBLE
                typeIcon.setImageResource(DrawableIds.ic_audio_frequency_list)
                typeText.text = context.getString(StringRes.App_Audio)
            } else {
                llType.visibility = View.GONE
            }
            // An isRead value of 1 greys the title; any other value uses the primary text colour.
            newsTitle.setTextColor(if (news.isRead == 1) ContextCompat.getColor(context, ColorRes.textGray) else ContextCompat.getColor(context, ColorRes.textPrimary))
        }
        itemBinding.contentView.setContentData(news)
    }
}
