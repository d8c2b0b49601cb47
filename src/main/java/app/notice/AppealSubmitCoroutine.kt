/*
 * Sends a ban appeal with the user's text on the IO dispatcher. Back on the caller's context, it
 * closes the loading dialog and reports the outcome with a toast. On success the appeal screen
 * finishes, and a coroutine on AppDispatchers.appScope shows a notification permission tip on the
 * foreground screen one second later.
 */
package app.notice

import android.os.Bundle
import app.dimen.AppDispatchers
import app.dimen.ViewUtils
import app.res2.StringRes
import app.ui.base.BaseDialogActivity
import app.user.NewsApiHolder
import com.telrenia.android.localnews.AppConfig
import com.telrenia.android.localnews.ui.dialog.NoticePermissionTipDialogFragment
import com.telrenia.android.localnews.ui.home.notice.BanAppealActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class AppealSubmitCoroutine(
    private val activity: BanAppealActivity,
    private val content: String
) {
    suspend fun submit() {
        val result = withContext(Dispatchers.IO) {
            NewsApiHolder.collectAll {
                val map = HashMap<String, String>()
                map["content"] = content
                submitBlackAppeal(map)
            }
        }

        val response = result.response
        // The dialog is closed before the result is checked, so it goes away on both success and
        // failure.
        if (activity.loadingDialog.isDialogShowing()) {
            activity.loadingDialog.dismissAllowingStateLoss()
        }
        val error = result.error
        try {
            // A reported error and a missing response both count as failure and end with the
            // generic failure toast.
            if (error != null || response == null) {
                ViewUtils.showToast(activity.getString(StringRes.App_Common_Action_Fail))
                return
            }
            ViewUtils.showToast(activity.getString(StringRes.App_UserBlocked_Appeal4))
            activity.finish()
            // Once this screen is closed, show the permission tip on whatever screen is in front
            AppDispatchers.appScope.launch {
                // The delay and the launched block run apart from this try, so exceptions thrown
                // inside the launch are not caught by the catch below.
                delay(1000)
                (AppConfig.currentActivityRef?.get() as? BaseDialogActivity<*>)?.let { activity ->
                    NoticePermissionTipDialogFragment().apply {
                        arguments = Bundle().apply {
                            putInt("arg_type", 6)
                        }
                    }.showDialog(activity.supportFragmentManager)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }
}
