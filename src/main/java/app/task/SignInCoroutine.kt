/*
 * Completes the daily check-in for one TaskActivity row inside the given scope. The sign-in
 * request runs on the IO dispatcher between showLoading and hideLoading. On success the row is
 * redrawn as done, and the returned status and points are persisted in turn on IO before the
 * points display is refreshed. The day count is then saved to AppConfig. A permission tip dialog
 * follows whatever the outcome.
 */
package app.task

import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.dimen.Analytics
import app.dimen.CoroutineErrorHandler
import app.dimen.ViewUtils
import app.user.NewsApiHolder.collectAll
import app.res2.StringRes
import app.user.NewsApiHolder
import com.google.android.material.imageview.ShapeableImageView
import com.telrenia.android.localnews.AppConfig
import com.telrenia.android.localnews.network.rsp.UserPoints
import com.telrenia.android.localnews.ui.dialog.NoticePermissionTipDialogFragment
import com.telrenia.android.localnews.ui.task.TaskActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

fun launchSignInCoroutine(
    activity: TaskActivity,
    position: Int,
    itemView: ConstraintLayout,
    tvSign: AppCompatTextView,
    ivSignIn: AppCompatImageView,
    viewSummary: View,
    tvSignInDay: AppCompatTextView,
    llSignInDays: ShapeableImageView,
    signInDays: Int,
    coroutineScope: CoroutineScope
) = coroutineScope.launch {
    activity.showLoading()
    val signInResultRsp = withContext(Dispatchers.IO) {
        collectAll { completeSignIn() }
    }
    // Loading is hidden as soon as the request returns, before either branch, so the persistence
    // work below runs without the loading state.
    activity.hideLoading()
    // A null response with no error also counts as failure. In that case only a toast is shown,
    // and the row, the points and AppConfig stay as they were.
    if (signInResultRsp.response == null || signInResultRsp.error != null) {
        ViewUtils.showToast(activity.getString(StringRes.App_Common_Action_Fail))
    } else {
        // The row's views are passed straight through, so the activity redraws this item as signed
        // in for today before any persistence starts.
        activity.updateDay(position, itemView, tvSign, ivSignIn, viewSummary, tvSignInDay, llSignInDays, signInDays, confirmDone = true, isToday = true)
        val userStatus = signInResultRsp.response?.data?.userStatus
        withContext(Dispatchers.IO + CoroutineErrorHandler) {
            // Status and points are persisted one after the other, each suspending until done, so
            // both have finished before refreshUserPoints runs.
            UpdateSignInConfigCoroutine(userStatus).invoke()
        }
        val userPoints: UserPoints? = signInResultRsp.response?.data?.userPoints
        withContext(Dispatchers.IO + CoroutineErrorHandler) {
            UpdateUserPointsCoroutine(userPoints).invoke()
        }
        activity.refreshUserPoints(userPoints)
        Analytics.logEvent("Sum_CompletedTask", "Task", "CheckIn")
        // A failing save is only printed, so the row still shows as signed in even if signInDays
        // is not persisted.
        try {
            AppConfig.signInDays = signInDays
            AppConfig.save()
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }
    // This is reached from both branches, so the tip dialog also appears after a failed check-in.
    val fragment = NoticePermissionTipDialogFragment()
    val bundle = Bundle()
    // 4 is the check-in tip type
    bundle.putInt("arg_type", 4)
    fragment.arguments = bundle
    fragment.showDialog(activity.supportFragmentManager)
}
