/*
 * Handles a failed report request by dismissing the activity's loading dialog and showing a
 * failure toast.
 */
package app.maps

import app.dimen.ViewUtils
import app.res2.StringRes
import com.telrenia.android.localnews.ui.maps.SafetyReportActivity

fun ErrorCoroutine(activity: SafetyReportActivity, e: Throwable) {
    activity.loadingDialog.value.dismissAllowingStateLoss()
    ViewUtils.showToast(StringRes.App_Common_Action_Fail)
}
