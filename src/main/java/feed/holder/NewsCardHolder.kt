/*
 * Binds a news item into a card row: the author avatar and name, the image, the title, and the
 * title colour for read state, then installs a click listener built from the item and this holder.
 * The read colour is set in a separate public method, so it can be reapplied without redoing the
 * image load or listeners.
 */
package feed.holder

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import databinding.ItemNewsStyleCardBinding
import app.dimen.ViewUtils
import app.main.listeners.ColorRes
import app.ui.base.ClickEvent
import app.callback.ClickCallback
import com.telrenia.android.localnews.model.News
import androidx.core.content.ContextCompat

class NewsCardHolder(private val context: Context, val binding: ItemNewsStyleCardBinding, val onClickLister: ClickCallback<View, Any?, ClickEvent, Unit>, private val onFailLoadImage: ClickCallback<View, Any?, ClickEvent, Unit>) : RecyclerView.ViewHolder(binding.root) {

    fun bind(news: News) {
        binding.run {
            avatarView.bindNews(news, nameView = authorName)
            newsImage.visibility = View.VISIBLE
            // Image load failures are reported to onFailLoadImage rather than to the row click
            // callback.
            ViewUtils.loadNewsImage(newsImage, newsImageTop, null, news, onFailLoadImage)
            newsTitle.text = news.showTitle
            newsTitle.tag = news.id

            updateReadState(news)

            // The tag records the holder's position as of this bind; it is not updated unless the
            // row is bound again.
            cardRoot.tag = position
            cardRoot.setOnClickListener(NewsClickListener(news, this@NewsCardHolder))
        }
    }

    fun updateReadState(news: News) {
        // An isRead value of 1 greys the title; any other value uses the primary text colour.
        binding.newsTitle.setTextColor(if (news.isRead == 1) ContextCompat.getColor(context, ColorRes.textGray) else ContextCompat.getColor(context, ColorRes.textPrimary))
    }
}
