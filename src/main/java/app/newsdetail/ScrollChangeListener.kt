/*
 * Reacts to scrolling of the link activity's WebView. A vertical scroll hides a visible more-news
 * button, and if showInteraction is set, slides the bottom bar 36 dp aside at half alpha. It then
 * sets isLoading and restarts a watcher coroutine that clears isLoading once scrollY has stayed
 * still for about half a second.
 */
package app.newsdetail

import android.view.View
import android.view.animation.DecelerateInterpolator
import androidx.lifecycle.lifecycleScope
import app.dimen.ViewUtils
import com.telrenia.android.localnews.ui.news.detail.NewsLinkActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class ScrollChangeListener(
    private val activity: NewsLinkActivity
) : View.OnScrollChangeListener {

    override fun onScrollChange(
        v: View?,
        scrollX: Int,
        scrollY: Int,
        oldScrollX: Int,
        oldScrollY: Int
    ) {
        // pageCount is refreshed on every call, before horizontal-only changes are filtered out.
        activity.pageCount = activity.webView?.scrollY ?: 0
        if (scrollY == oldScrollY) return
        if (activity.binding.actionMoreNews.visibility == View.VISIBLE) {
            activity.binding.actionMoreNews.visibility = View.GONE
            if (activity.showInteraction) {
                // Clearing showInteraction first means the slide runs only once until something
                // sets it true again.
                activity.showInteraction = false
                activity.binding.bottomBar.root.animate()
                        .translationX(ViewUtils.dpToPx(36))
                        .alpha(.5f)
                        .setDuration(300)
                        .setInterpolator(DecelerateInterpolator())
                        .withEndAction {
                        }.start()
            }
        }
        // Cancelling the previous watcher keeps one watcher per scroll burst.
        activity.pageState?.cancel()

        var timeBetweenScrollEvents = System.currentTimeMillis()
        var lastScrollY = 0
        activity.isLoading = true

        // Polls every 100 ms; for a page resting at scrollY 800, the first poll resets the timer,
        // and the loop ends on the first poll at least 500 ms after the last change.
        activity.pageState = activity.lifecycleScope.launch(Dispatchers.Main) {
            // Wait until the page has stopped scrolling before clearing the scrolling state
            while (true) {
                delay(100)
                val currentScrollY = activity.webView?.scrollY ?: 0
                if (currentScrollY != lastScrollY) {
                    lastScrollY = currentScrollY
                    timeBetweenScrollEvents = System.currentTimeMillis()
                } else if (System.currentTimeMillis() - timeBetweenScrollEvents >= 500) {
                    break
                }
            }

            activity.isLoading = false
        }

    }
}
