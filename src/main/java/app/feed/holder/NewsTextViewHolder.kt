/*
 * Holds one search-result row binding plus the click and image-failure callbacks from its creator,
 * which MultiActionClickListener invokes on mode 0 clicks. Binding only recolours the title by
 * read state.
 */
package app.feed.holder

import android.content.Context
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.binding.ItemTopNewsSearchBinding
import app.main.listeners.ColorRes
import app.ui.base.ClickEvent
import com.telrenia.android.localnews.model.News

class NewsTextViewHolder(
    val context: Context,
    val binding: ItemTopNewsSearchBinding,
    onClickLister: (View, Any, ClickEvent) -> Unit,
    onFailLoadImage: (View, Any, ClickEvent) -> Unit
) : RecyclerView.ViewHolder(binding.root) {
    val onClickListener: (View, Any, ClickEvent) -> Unit = onClickLister
    val onFailLoadImage: (View, Any, ClickEvent) -> Unit = onFailLoadImage

    var news: News? = null

    fun bindNews(news: News) {
        // isRead == 1 picks the t3 colour; any other value, including 0, picks t1.
        binding.title.setTextColor(if (news.isRead == 1) ContextCompat.getColor(context, ColorRes.t3) else ContextCompat.getColor(context, ColorRes.t1))
    }
}
