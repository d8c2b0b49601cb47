/*
 * Runs the report request on the IO dispatcher between showing and dismissing a loading indicator,
 * then shows the outcome back in the caller's context.
 */
package app.dimen

import androidx.fragment.app.FragmentManager
import app.res2.StringRes
import app.user.NewsApiHolder
import com.telrenia.android.localnews.ui.dialog.CommonSingleBtnDialog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * reportUserName's twin for the avatar: reports type 2 for [userId], then confirms or shows the
 * failure toast.
 */
suspend fun reportUserHeader(fragmentManager: FragmentManager, userId: Long) {
    BlockUserHelper.showLoading(fragmentManager)
    // Counts as success only with no error and a response code of 0, so a missing response is a
    // failure.
    val success = withContext(Dispatchers.IO) {
        val report = NewsApiHolder.collectAll { reportUser(hashMapOf("type" to 2, "user_id" to userId)) }
        report.error == null && report.response?.code == 0
    }
    BlockUserHelper.dismissLoading()
    if (success) {
        // The request key includes the user id, so each reported user's dialog gets its own key.
        CommonSingleBtnDialog.ArgsFactory.newInstance(
            StringRes.App_ReportUserPop_Title,
            StringRes.App_ReportUserPop_Tips,
            requestKey = "report_user_header_${userId}"
        ).showDialog(fragmentManager)
    } else {
        ViewUtils.showToast(StringRes.App_Report_Submit_Fail)
    }
}
