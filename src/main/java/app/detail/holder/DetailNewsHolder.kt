package app.detail.holder

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.binding.ItemRelateNewsBinding
import app.dimen.ViewUtils
import app.ui.base.ClickEvent
import com.telrenia.android.localnews.model.News

/**
 * One news row of the article page's lists (title and picture, as the related news show them): a
 * tap goes to [clickListener] as DETAIL_CLICK_NEWS, which the page's click handler opens.
 */
class DetailNewsHolder(
    val binding: ItemRelateNewsBinding,
    val clickListener: (View, Any, ClickEvent) -> Unit,
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(news: News) {
        binding.title.text = news.title
        ViewUtils.loadNewsImage(binding.image, binding.icType, news, null)
        binding.root.setOnClickListener { clickListener(it, news, ClickEvent.DETAIL_CLICK_NEWS) }
    }
}
