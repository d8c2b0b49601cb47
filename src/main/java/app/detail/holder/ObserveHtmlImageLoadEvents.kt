/*
 * Suspends while collecting the background events keyed by HtmlImageLoadEvent's class name. It
 * does nothing when no event view model is set.
 */
package app.detail.holder

import com.telrenia.android.localnews.core.eventbus.HtmlImageLoadEvent
import app.event.ViewModelStoreHolder
import app.home.MultiActionHandler

/** Passes HtmlImageLoadEvent posts on to the given handler. */
suspend fun observeHtmlImageLoadEvents(target: MultiActionHandler) {
    ViewModelStoreHolder.eventViewModel?.run {
        backgroundEvents.collectEvent(
            HtmlImageLoadEvent::class.java.name,
            target
        )
    }
}
