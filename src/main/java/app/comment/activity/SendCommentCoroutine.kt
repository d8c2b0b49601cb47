/*
 * Sends a comment only after it passes validation and the user is logged in. The trimmed text goes
 * through validateComment, and everything after that runs on the main dispatcher. When
 * checkLogin(true) passes, the stored third-party auth model and the last login time are read from
 * MMKV. If neither exists, the current time is stored and LoginActivity is launched for a result;
 * otherwise a CallbackDispatchRunnable with code 10 runs on the UI thread.
 */
package app.comment.activity

import android.content.Intent
import app.binding.CommentActivityBinding
import app.dimen.validateComment
import com.amazon.device.ads.CallbackDispatchRunnable
import com.android.billingclient.api.f0_2
import com.telrenia.android.localnews.model.ThirdAuthModel
import com.telrenia.android.localnews.ui.comment.NewsCommentActivity
import com.telrenia.android.localnews.ui.login.LoginActivity
import com.tencent.mmkv.MMKV
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SendCommentCoroutine(
    val binding: CommentActivityBinding,
    val activity: NewsCommentActivity
) {
    suspend fun run() {
        val text = binding.etComment.text
        val comment = text?.toString() ?: ""
        val trimmed = comment.trim().toString()
        val main = Dispatchers.Main
        // Text rejected by validateComment returns before any login check.
        if (!trimmed.validateComment()) {
            return
        }
        withContext(main) {
            if (activity.checkLogin(true)) {
                val thirdAuthModel = try {
                    MMKV.defaultMMKV().decodeString("third_auth_key")
                } catch (e: Exception) {
                    e.toString()
                    null
                }
                val model = try {
                    // A missing key becomes an empty string. Failed reads or parses leave the
                    // model null rather than throwing.
                    val json = thirdAuthModel ?: ""
                    f0_2.getGson().fromJson(json, ThirdAuthModel::class.java) as ThirdAuthModel?
                } catch (e: Exception) {
                    e.toString()
                    null
                }
                val lastLoginTime = try {
                    MMKV.defaultMMKV().decodeLong("last_comment_news_do_login_time")
                } catch (e: Exception) {
                    e.toString()
                    0L
                }
                // Login launches only when no model is stored and the time is 0. For example, on a
                // first send with no model, the time is written and login opens; a second send
                // still without a model finds a non-zero time and takes the else branch.
                if (model == null && lastLoginTime == 0L) {
                    val now = System.currentTimeMillis()
                    try {
                        MMKV.defaultMMKV().encode("last_comment_news_do_login_time", now)
                    } catch (e: Exception) {
                        e.toString()
                    }
                    activity.prepareLogin()
                    val from = LoginActivity.From.Comment
                    val intent = Intent(activity, LoginActivity::class.java)
                    intent.putExtra("extra_key_is_get_result", true)
                    intent.putExtra("extra_key_from", from)
                    // prepareLogin runs before the launch, and the extras ask LoginActivity to
                    // return a result to loginLauncher, marked as coming from Comment.
                    activity.loginLauncher.launch(intent)
                } else {
                    val runnable = CallbackDispatchRunnable(activity, 10)
                    // This already runs on Dispatchers.Main, so runOnUiThread runs the runnable at
                    // once rather than queueing it.
                    activity.runOnUiThread(runnable)
                }
            }
        }
    }
}
