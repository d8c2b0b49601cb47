/*
 * Shows page load progress on the activity's load bar, hiding the bar at 100 and showing it below
 * that. The completion work runs only for the first report of 100, guarded by loadingFinished.
 * That flag is never reset, so later reloads on this listener do not click the player again.
 */
package app.newsdetail

import android.view.View
import app.binding.NewsLinkBinding
import app.web.ReadyCallback
import com.telrenia.android.localnews.ui.news.detail.NewsLinkActivity

class NewsLinkProgressListener(val activity: NewsLinkActivity) : ReadyCallback {

    var loadingFinished = false

    override fun onProgress(progress: Int): Unit {
        val binding = activity.binding
        binding.loadBar.setProgress(progress)
        if (progress == 100) {
            activity.binding.loadBar.setVisibility(View.GONE)
            try {
                if (loadingFinished) return
                loadingFinished = true
                // Video mode: start the embedded player once the page has loaded
                if (activity.browserMode == 2) {
                    val webView = activity.webView
                    if (webView != null) {
                        webView.loadUrl("javascript:(function() { document.getElementsByClassName('ytp-large-play-button ytp-button')[0].click() })()")
                    }
                }
            } catch (e: Exception) {
                // A failing script call is only printed, and the bar stays hidden.
                e.printStackTrace()
            }
        } else {
            activity.binding.loadBar.setVisibility(View.VISIBLE)
        }
    }

    override fun isReady(): Unit {
    }
}
