package app.detail.holder

import androidx.core.text.HtmlCompat
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.binding.PostDiscussBinding
import app.dimen.ViewUtils
import app.newsdetail.NewsDetailActionHandler
import com.telrenia.android.localnews.model.News

/** A user's post or an election discussion: its text, under the page's first paragraph (its title and source). */
class PostDiscussParagraphViewHolder(
    val context: FragmentActivity,
    val binding: PostDiscussBinding,
    val listener: NewsDetailActionHandler,
) : RecyclerView.ViewHolder(binding.root) {

    /** The post's text as last bound, kept for a rebind in another font size. */
    var content: CharSequence = ""

    /** Binds [news]; [canSelect] lets the user select (and copy) the text. */
    fun bind(news: News, fontGear: Int, canSelect: Boolean) {
        val text = news.realPostContent?.content ?: news.realElectionContent?.content ?: news.fullContent ?: news.content
        content = HtmlCompat.fromHtml(text, HtmlCompat.FROM_HTML_MODE_LEGACY)
        binding.newsContent.text = content
        binding.newsContent.setTextIsSelectable(canSelect)
        ViewUtils.setFontSize(binding.newsContent, fontGear, 17)
    }
}
