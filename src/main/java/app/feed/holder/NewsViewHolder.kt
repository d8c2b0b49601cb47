/*
 * Wraps one hottest-news row binding with the click and image-failure callbacks from its creator;
 * NewsItemClickListener and NewsSourceClickListener call into them. bindNews refreshes the publish
 * time and title colour, and hideImages switches the row to its text-only layout.
 */
package app.feed.holder

import android.content.Context
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.binding.ItemHottestNewsBinding
import app.main.listeners.ColorRes
import app.ui.base.ClickEvent
import com.telrenia.android.localnews.model.News

class NewsViewHolder(
    val context: Context,
    val binding: ItemHottestNewsBinding,
    onClickLister: (View, Any, ClickEvent) -> Unit,
    onFailLoadImage: (View, Any, ClickEvent) -> Unit
) : RecyclerView.ViewHolder(binding.root) {
    val onClickListener: (View, Any, ClickEvent) -> Unit = onClickLister
    val onFailLoadImage: (View, Any, ClickEvent) -> Unit = onFailLoadImage

    /**
     * Both image views are hidden and withoutImageTop1 is shown in their place; nothing in this
     * class shows them again.
     */
    fun hideImages() {
        binding.newsImageView.setVisibility(View.GONE)
        binding.imageTop1.setVisibility(View.GONE)
        binding.withoutImageTop1.setVisibility(View.VISIBLE)
    }

    fun bindNews(news: News) {
        // The publish text is formatted with this holder's context.
        binding.publishTime.setText(news.getPublish(context))
        // A read item (isRead == 1) gets t3, any other value t1.
        binding.title.setTextColor(if (news.isRead == 1) ContextCompat.getColor(context, ColorRes.t3) else ContextCompat.getColor(context, ColorRes.t1))
    }
}
