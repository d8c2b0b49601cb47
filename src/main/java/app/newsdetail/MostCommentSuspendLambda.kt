/*
 * Shows the "most comment" popup on a news detail fragment, at most once per fragment because of
 * its mostCommentShown flag. If a popup is already showing, the fetch is skipped and nothing
 * happens. Otherwise the news is fetched on the IO dispatcher. The popup is then created lazily,
 * refreshed with that news, and shown only while the host activity is alive.
 */
package app.newsdetail

import app.popup.FetchMostCommentNews
import app.popup.MostCommentPop
import com.telrenia.android.localnews.ui.news.detail.BaseNewsContentFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class MostCommentSuspendLambda(
    private val fragment: BaseNewsContentFragment<*>
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // popupShowing is read from MostCommentPop itself, not from this fragment, so any popup
        // already on screen blocks this one.
        val news = if (MostCommentPop.popupShowing) {
            null
        } else {
            withContext(Dispatchers.IO) { FetchMostCommentNews(fragment.news)() }
        }
        if (news != null && !fragment.mostCommentShown) {
            // The popup is built once and cached on the fragment; later runs only replace its news
            // and its detail action.
            if (fragment.mostCommentPop == null) {
                val pop = MostCommentPop(fragment.requireActivity())
                fragment.mostCommentPop = pop
                pop.pageName = "Newsdetail"
            }
            fragment.mostCommentPop?.let {
                it.detailAction = NewsDetailDialogInvoker(fragment, news)
                it.news = news
            }
            // Only show the popup while the host activity is still alive
            val activity = fragment.activity
            if (activity != null && !activity.isFinishing && !activity.isDestroyed) {
                fragment.mostCommentPop?.showAsDropDown(fragment.binding?.root)
            }
            // The flag is set even when the activity was finishing and nothing was shown, so the
            // popup is not tried again for this fragment.
            fragment.mostCommentShown = true
        }
    }
}
