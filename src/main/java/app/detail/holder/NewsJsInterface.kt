package app.detail.holder

import android.webkit.JavascriptInterface
import app.event.EventChannelViewModel
import app.event.ViewModelStoreHolder
import com.telrenia.android.localnews.core.eventbus.HtmlImageClickEvent
import com.telrenia.android.localnews.core.eventbus.HtmlLinkClickEvent
import com.telrenia.android.localnews.core.eventbus.HtmlLinkEnum

/**
 * The "Android" bridge of an HTML news body: a tap on one of its images or links is posted as an
 * event of the news [newsId], which the detail page answers (the image viewer, the link's page).
 */
class NewsJsInterface(private val newsId: Long) {

    @JavascriptInterface
    fun onImageClick(index: Int, urls: Array<String>) {
        post(HtmlImageClickEvent::class.java.name, HtmlImageClickEvent(newsId, urls.toList(), index))
    }

    @JavascriptInterface
    fun onLinkClick(url: String, type: String) {
        val linkType = HtmlLinkEnum.values().firstOrNull { it.name.equals(type, true) } ?: HtmlLinkEnum.HtmlLink
        post(HtmlLinkClickEvent::class.java.name, HtmlLinkClickEvent(url, newsId, linkType))
    }

    private fun post(name: String, event: Any) {
        ViewModelStoreHolder.eventViewModel?.postEvent(false, name, event)
    }
}
