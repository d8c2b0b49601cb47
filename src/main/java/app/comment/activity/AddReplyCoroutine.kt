/*
 * Sends a reply to a news comment from the comment screen and avoids sending the same text twice
 * in a row. invoke builds a key from the news id, comment id, refer id and text, then compares it
 * and a timestamp with values stored in MMKV. If they match within five minutes, it only reports
 * success and closes the activity. Otherwise it either hands a locally built reply to onReplyAdded
 * without a request, or posts a parameter map through NewsApiHolder and lets handleResult choose
 * among onReplyAdded, onReplyFailed and a banned-tip dialog.
 */
package app.comment.activity

import request.RequestResult
import app.res2.StringRes
import app.dimen.ViewUtils
import app.user.NewsApiHolder
import app.user.UserCenter
import com.android.billingclient.api.f0_2
import com.telrenia.android.localnews.network.rsp.BaseResponse
import com.telrenia.android.localnews.network.rsp.comment.AddReply
import com.telrenia.android.localnews.ui.comment.NewsCommentActivity
import com.telrenia.android.localnews.ui.dialog.BannedTipDialog
import com.tencent.mmkv.MMKV
import androidx.core.os.bundleOf
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.util.HashMap
import java.util.UUID
import java.util.concurrent.TimeUnit

class AddReplyCoroutine(
    private val activity: NewsCommentActivity,
    private val content: String
) {

    suspend operator fun invoke() {
        // The key joins the ids and text with commas: news 5, comment 7, refer 0 and text "hi"
        // give "5,7,0,hi". It is both checked against the stored value and passed on to
        // onReplyAdded.
        val dedupeKey = buildString {
            append(activity.newsId)
            append(",")
            append(activity.commentId)
            append(",")
            append(activity.referId)
            append(",")
            append(content)
        }
        val addReplyContent = try {
            MMKV.defaultMMKV().decodeString("last_news_add_reply_content") ?: ""
        } catch (e: Exception) {
            e.toString()
            ""
        }
        // A missing value reads as 0, as does a failed read, so the time difference is far beyond
        // five minutes and the duplicate check fails.
        val lastAddReplyTimeStamp = try {
            MMKV.defaultMMKV().decodeLong("last_news_add_reply_time")
        } catch (e: Exception) {
            e.toString()
            0L
        }
        val currentTimeMillis = System.currentTimeMillis()
        // The same reply was already sent within the last five minutes
        if (currentTimeMillis - lastAddReplyTimeStamp <= TimeUnit.MINUTES.toMillis(5)
            && dedupeKey == addReplyContent
        ) {
            // UI work runs on Main. The user sees the same success toast and closing screen as for
            // a real send, but no request is made.
            withContext(Dispatchers.Main) {
                ViewUtils.showToast(StringRes.App_Comment_Success)
                activity.currentDialog?.dismissAllowingStateLoss()
                activity.finish()
            }
            return
        }

        // If either id equals 10000, the network is skipped and the reply is built locally by
        // createLocalReply.
        if (activity.commentId == 10000L || activity.referId == 10000L) {
            val comment = NewsCommentActivity.createLocalReply(activity, content)
            NewsCommentActivity.onReplyAdded(activity, dedupeKey, comment)
            return
        }
        val paramsMap = HashMap<String, String>()
        paramsMap["obj_type"] = activity.objType.toString()
        paramsMap["news_id"] = activity.newsId.toString()
        paramsMap["comment_id"] = activity.commentId.toString()
        paramsMap["refer_id"] = activity.referId.toString()
        paramsMap["content"] = content

        // Coordinates are added only when showLocation is on and UserCenter returns a user.
        // Otherwise only the flag is sent.
        if (activity.showLocation) {
            paramsMap["show_location"] = "1"
            val geo = UserCenter.getUser()
            if (geo != null) {
                paramsMap["lat"] = geo.lat
                paramsMap["lon"] = geo.lon
            }
        } else {
            paramsMap["show_location"] = "0"
        }
        paramsMap["is_anonymous"] = "0"
        // Each call generates a new random client_id.
        paramsMap["client_id"] = UUID.randomUUID().toString()
        handleResult(
            NewsApiHolder.collectAll { postReply(paramsMap) },
            dedupeKey
        )
    }

    /**
     * A request error or a missing response counts as failure. A successful response also needs
     * code 0 and non-null data. The reply is then added only when f0_2.f returns 0 for blackType
     * and blackEndTime; any other result shows BannedTipDialog instead.
     */
    private suspend fun handleResult(
        addReply: RequestResult<AddReply>,
        dedupeKey: String
    ) {
        val rsp = addReply.response
        if (addReply.error != null || rsp == null) {
            NewsCommentActivity.onReplyFailed(activity)
            return
        }
        if (rsp.code == 0 && rsp.data != null) {
            if (f0_2.f(rsp.data.blackType, rsp.data.blackEndTime) == 0) {
                // replyId is -1 when the server sent no reply object. In that case the comment
                // passed on falls back to a locally built one.
                activity.replyId = rsp.data.reply?.commentId ?: -1L
                val comment =
                    rsp.data.reply ?: NewsCommentActivity.createLocalReply(activity, content)
                NewsCommentActivity.onReplyAdded(activity, dedupeKey, comment)
            } else
                withContext(Dispatchers.Main) {
                    // The current dialog is dismissed before the banned dialog opens. A null
                    // blackType or blackEndTime is stored in the bundle as 0.
                    activity.currentDialog?.dismissAllowingStateLoss()
                    val blackType = rsp.data.blackType
                    val blackEndTime = rsp.data.blackEndTime
                    val dialog = BannedTipDialog()
                    val bundle = bundleOf("from" to "Comment_Pop")
                    bundle.putInt("blackType", blackType ?: 0)
                    bundle.putLong("blackEndTime", blackEndTime ?: 0L)
                    dialog.arguments = bundle
                    dialog.showDialog(activity.supportFragmentManager)
                }
        } else {
            // A non-zero code or null data ends in onReplyFailed, just like a transport error.
            NewsCommentActivity.onReplyFailed(activity)
        }
    }
}
