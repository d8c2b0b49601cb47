package app.detail.holder

import androidx.recyclerview.widget.RecyclerView
import app.binding.AddNewsDeskWidgetTipBinding
import app.callbacks.ClickActionHandler
import app.callbacks.UiActionHandler
import app.dimen.ViewUtils
import app.newsdetail.NewsDetailActionHandler

/**
 * The row that offers the news desk widget: a preview of it (today's date, the weather, a few
 * news) and its add and more buttons, which the detail page's click handler answers.
 */
class AddWidgetTipHolder(
    val binding: AddNewsDeskWidgetTipBinding,
    val onClickListener: NewsDetailActionHandler,
) : RecyclerView.ViewHolder(binding.root) {
    init {
        ViewUtils.setOnClick(binding.actionAdd, UiActionHandler(this, 21))
        ViewUtils.setOnClick(binding.actionMore, ClickActionHandler(this, 21))
    }
}
