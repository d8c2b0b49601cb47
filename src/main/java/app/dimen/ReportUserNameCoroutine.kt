/*
 * Reports a user through the news API while a loading indicator is shown, then shows a
 * confirmation dialog on success or a failure toast otherwise.
 */
package app.dimen

import androidx.fragment.app.FragmentManager
import app.res2.StringRes
import app.user.NewsApiHolder.collectAll
import app.user.NewsApiHolder
import com.telrenia.android.localnews.ui.dialog.CommonSingleBtnDialog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun reportUserName(fragmentManager: FragmentManager, userId: Long) {
    BlockUserHelper.showLoading(fragmentManager)
    val success = withContext(Dispatchers.IO) {
        val report = NewsApiHolder.collectAll {
            reportUser(
                hashMapOf(
                    "type" to 3,
                    "user_id" to userId
                )
            )
        }
        // Success needs both no error and a response code of 0.
        report.error == null && report.response?.code == 0
    }
    BlockUserHelper.dismissLoading()
    if (success) {
        // The request key includes userId, so each reported user's dialog result can be told
        // apart.
        CommonSingleBtnDialog.ArgsFactory.newInstance(
            StringRes.App_ReportUserPop_Title,
            StringRes.App_ReportUserPop_Tips,
            requestKey = "report_user_name_${userId}"
        ).showDialog(fragmentManager)
    } else {
        ViewUtils.showToast(StringRes.App_Report_Submit_Fail)
    }
}
