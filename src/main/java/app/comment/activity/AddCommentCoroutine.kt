/*
 * Posts a new comment on the activity's news item, then on the main thread either publishes the
 * stored comment as an AddCommentEvent with a raised comment count and closes the screen, or shows
 * the banned dialog with the server's block fields. The request runs on the caller's dispatcher,
 * and only the dialog and event step switches to Dispatchers.Main. A request error or an answer
 * without data ends at NewsCommentActivity.onReplyFailed.
 */
package app.comment.activity

import androidx.core.os.bundleOf
import app.dimen.ViewUtils
import app.event.ViewModelStoreHolder
import app.res2.StringRes
import app.user.NewsApiHolder
import app.user.UserCenter
import com.android.billingclient.api.f0_2
import com.telrenia.android.localnews.core.eventbus.AddCommentEvent
import com.telrenia.android.localnews.ui.comment.NewsCommentActivity
import com.telrenia.android.localnews.ui.dialog.BannedTipDialog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.util.UUID

/**
 * Sends a new comment on the activity's news item, as AddReplyCoroutine sends a reply: the comment
 * the server stored goes to the lists (AddCommentEvent) and the screen closes; a barred user sees
 * the banned dialog; a failure the failed dialog.
 */
class AddCommentCoroutine(
    private val activity: NewsCommentActivity,
    private val content: String
) {

    suspend operator fun invoke() {
        val paramsMap = HashMap<String, String>()
        paramsMap["obj_type"] = activity.objType.toString()
        paramsMap["news_id"] = activity.newsId.toString()
        paramsMap["content"] = content
        // lat and lon are sent only when location is shown and a user is logged in; with no user,
        // show_location is still "1".
        if (activity.showLocation) {
            paramsMap["show_location"] = "1"
            UserCenter.getUser()?.let {
                paramsMap["lat"] = it.lat
                paramsMap["lon"] = it.lon
            }
        } else {
            paramsMap["show_location"] = "0"
        }
        paramsMap["is_anonymous"] = "0"
        // A new random client_id on every call, so two sends of the same text carry different ids.
        paramsMap["client_id"] = UUID.randomUUID().toString()
        val (response, error) = NewsApiHolder.collectAll { postComment(paramsMap) }
        val data = response?.data
        // Fails when the request errored, the answer had no data, or no comment came back while
        // the check on blackType and blackEndTime gives 0. A missing comment with a nonzero check
        // goes on to the banned dialog.
        if (error != null || data == null || (data.comment == null && f0_2.f(data.blackType, data.blackEndTime) == 0)) {
            NewsCommentActivity.onReplyFailed(activity)
            return
        }
        withContext(Dispatchers.Main) {
            activity.currentDialog?.dismissAllowingStateLoss()
            val comment = data.comment
            if (comment != null && f0_2.f(data.blackType, data.blackEndTime) == 0) {
                // The news item's comment count plus one, or 0 plus one when no news is loaded;
                // for example, 12 becomes 13.
                val count = (activity.news?.commentCount ?: 0) + 1
                ViewModelStoreHolder.eventViewModel?.postEvent(
                    false, AddCommentEvent::class.java.name, AddCommentEvent(activity.newsId, comment, count)
                )
                ViewUtils.showToast(StringRes.App_Comment_Success)
                activity.finish()
            } else {
                // Also reached when a comment came back but the check on blackType and
                // blackEndTime is nonzero.
                val dialog = BannedTipDialog()
                dialog.arguments = bundleOf(
                    "from" to "Comment_Pop",
                    "blackType" to data.blackType,
                    "blackEndTime" to data.blackEndTime,
                )
                dialog.showDialog(activity.supportFragmentManager)
            }
        }
    }
}
