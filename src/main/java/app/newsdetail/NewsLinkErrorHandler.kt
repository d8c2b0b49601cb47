/*
 * Handles page load errors and completion for the link activity's web view. On an error in browser
 * mode 3, it reports the local service failure once per activity, guarded by adShown. For codes
 * 403, 404, 500 and 502, it hides the page controls, shows an error view and turns the contact
 * text inside the feedback message into a colored link. When a load finishes in browser mode 3
 * with a network available, it posts the result to the news API on an IO coroutine.
 */
package app.newsdetail

import app.dimen.CoroutineErrorHandler
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.text.style.ForegroundColorSpan
import android.view.View
import app.binding.NewsLinkBinding
import app.user.NewsApiHolder
import app.res2.StringRes
import app.main.listeners.ColorRes
import app.dimen.NetworkUtils
import app.web.LoadCallback
import com.telrenia.android.localnews.network.event.LocalServiceEvent
import com.telrenia.android.localnews.ui.news.detail.NewsLinkActivity
import com.telrenia.android.localnews.widget.webview.video.NewsWebView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch

class NewsLinkErrorHandler(val activity: NewsLinkActivity, val webView: NewsWebView) : LoadCallback {

    override fun loadError(code: Int, msg: String): Unit {
        // Browser mode: the local service failure is reported only once
        if (activity.browserMode == 3 && !activity.adShown) {
            if (NetworkUtils.isNetworkAvailable(webView.getContext())) {
                LocalServiceEvent.onLocalServiceFail(activity.newsId.toString(), activity.browserUrl)
            }
            activity.adShown = true
        }
        // Other codes leave the page as it is; only these four replace it with the error layout.
        if (code == 403 || code == 404 || code == 500 || code == 502) {
            (activity.binding.actionMoreNews.setVisibility(View.GONE))
            (activity.binding.bottomBar.root.setVisibility(View.GONE))
            (activity.binding.interactionView.setVisibility(View.GONE))
            activity.binding.loadingView.hide()
            // The link styling below runs only if interactionJob is non-null when it is read again
            // after this branch.
            val interactionViewBinding = activity.interactionJob
            if (interactionViewBinding == null) {
                (activity.binding.stubError.inflate())
            } else {
                val interactionView: View? = interactionViewBinding.root
                if (interactionView != null) {
                    interactionView.setVisibility(View.VISIBLE)
                }
            }
            // The contact text is inserted into the feedback message and then located in it to
            // bound the spans. For example, the message "Write to Contact" with the contact
            // "Contact" gives start 9 and end 16.
            val topErrorView = activity.getString(StringRes.App_MediaSource_Contact)
            val feedbackText = activity.getString(StringRes.App_Web_Feedback, topErrorView)
            val spannableString = SpannableString(feedbackText)
            val indexOf = feedbackText.indexOf(topErrorView, 0, false)
            val i2 = topErrorView.length + indexOf
            val linkSpan = LinkSpan(activity)
            val txtErrorView = activity.interactionJob
            if (txtErrorView != null) {
                spannableString.setSpan(linkSpan, indexOf, i2, 33)
                spannableString.setSpan(ForegroundColorSpan(txtErrorView.errorText.context.getColor(ColorRes.c5)), indexOf, i2, 33)
                txtErrorView.errorText.setText(spannableString)
                txtErrorView.errorText.movementMethod = LinkMovementMethod.getInstance()
            }
        }
    }

    override fun loadStart(): Unit {
    }

    /**
     * Runs on each finish in browser mode 3 with a network available, whether the load failed or
     * not. The scope is created per call and is not tied to the activity lifecycle.
     */
    override fun loadFinish(hasError: Boolean): Unit {
        if (activity.browserMode == 3 && NetworkUtils.isNetworkAvailable(webView.getContext())) {
            val scope = CoroutineScope(Dispatchers.IO + CoroutineErrorHandler)
            scope.launch {
                // Reports the page load result; values and errors are ignored
                val params = HashMap<String, Any>()
                params["id"] = activity.newsId
                params["jump_url"] = activity.browserUrl
                params["error"] = if (hasError) 1 else 0
                params.toString()
                val repository = NewsApiHolder
                val flow = repository.fetchAsFlow { it.reportLocalService(params) }.catch { }
                repository.fetchWithRetry(flow, onError = { }) { }
            }
        }
    }
}
