package app.detail.holder

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.text.HtmlCompat
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.binding.ItemNewsFirstParagraphBinding
import app.dimen.ViewUtils
import app.home.action.SwitchedViewAction
import app.newsdetail.NewsDetailActionHandler
import app.ui.base.ClickEvent
import com.bumptech.glide.Glide
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.model.ParagraphModel
import com.telrenia.android.localnews.ui.dialog.ContactDialogFragment
import com.telrenia.android.localnews.ui.news.detail.NewsLinkActivity
import com.telrenia.android.localnews.widget.webview.video.NewsWebView
import java.util.concurrent.atomic.AtomicBoolean

/**
 * The top of a news in the app's own layout: the header (title, source, follow), the cover with
 * its source and YouTube play button, the first paragraph, and for a news shown in part the line
 * that leads to the original article.
 */
class NewsFirstParagraphViewHolder(
    val context: FragmentActivity,
    val binding: ItemNewsFirstParagraphBinding,
    val listener: NewsDetailActionHandler,
    val onFailLoadImage: SwitchedViewAction,
    /** The voice player's view of a voice news, shown under the header. */
    val voiceView: ConstraintLayout?,
    var webView: NewsWebView?,
) : RecyclerView.ViewHolder(binding.root) {

    companion object {
        /** Whether a first paragraph (with its cover or video) is on screen. */
        @JvmField
        val inScreen = AtomicBoolean(false)
    }

    /** Set once the web page behind the first paragraph was measured for this bind. */
    var contentLoaded = false

    /** Whether the first paragraph's text can be selected. */
    var mCanSelect = false

    private var news: News? = null

    /** Shows the first paragraph's text and the header's follow state (the adapter's follow payload rebinds this). */
    fun top(model: ParagraphModel.FirstParagraph, canSelect: Boolean) {
        news = model.news
        binding.header.updateFollowButton(model.news)
        binding.newsContent.text = HtmlCompat.fromHtml(model.content, HtmlCompat.FROM_HTML_MODE_LEGACY)
        binding.newsContent.visibility = if (model.content.isEmpty()) View.GONE else View.VISIBLE
        binding.newsContent.setTextIsSelectable(canSelect)
    }

    /** A web news shown in the app's layout: its page is measured once, to size the list under it. */
    fun showWebContent(news: News) {
        this.news = news
        val page = webView ?: return
        if (contentLoaded) return
        contentLoaded = true
        page.setJsCallWebViewContentHeight((ViewUtils.getScreenSize(context).y * 1.5f).toInt())
    }

    /** The cover, its source and, for a YouTube news, the play button. */
    fun bindMedia(model: ParagraphModel.FirstParagraph) {
        val news = model.news
        this.news = news
        if (news.hasCover()) {
            binding.newsImage.visibility = View.VISIBLE
            Glide.with(binding.newsImage).load(news.cover).into(binding.newsImage)
            binding.imageSource.visibility = if (news.mediaName.isEmpty()) View.GONE else View.VISIBLE
            binding.imageSource.text = news.mediaName
        } else {
            binding.newsImage.visibility = View.GONE
            binding.imageSource.visibility = View.GONE
        }
        binding.playYoutubeVideo.visibility = if (news.linkUrlContainYoutube()) View.VISIBLE else View.GONE
    }

    fun openContact() {
        ContactDialogFragment().showDialog(context.supportFragmentManager)
    }

    /** Opens the original article (the page's read-original click). */
    fun openSourcePage() {
        news?.let { listener(binding.tvSeeFull, it, ClickEvent.DETAIL_CLICK_ORIGIN_LINK) }
    }

    fun onImageClick(news: News) {
        listener(binding.newsImage, news, ClickEvent.DETAIL_CLICK_VIEW_BIG_IMAGE)
    }

    fun playYoutubeVideo(news: News) {
        NewsLinkActivity.openVideo(context, news.linkUrl)
    }

    fun onImageSourceClick(news: News) {
        listener(binding.imageSource, news, ClickEvent.DETAIL_CLICK_MEDIA_SOURCE)
    }

    fun onSeeFullClick() {
        openSourcePage()
    }
}
