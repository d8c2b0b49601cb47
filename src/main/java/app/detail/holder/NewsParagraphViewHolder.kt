package app.detail.holder

import androidx.core.text.HtmlCompat
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.binding.ItemNewsParagraphContentBinding
import app.dimen.ViewUtils

/** A text paragraph of a news in the app's own layout, in the user's font size. */
class NewsParagraphViewHolder(
    val context: FragmentActivity,
    val binding: ItemNewsParagraphContentBinding,
) : RecyclerView.ViewHolder(binding.root) {

    fun bindContent(fontGear: Int, paragraph: String) {
        binding.newsContent.text = HtmlCompat.fromHtml(paragraph, HtmlCompat.FROM_HTML_MODE_LEGACY)
        ViewUtils.setFontSize(binding.newsContent, fontGear, 17)
    }
}
