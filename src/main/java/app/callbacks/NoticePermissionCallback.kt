/*
 * Handles the result of the dialog's notification permission request. A full grant refreshes
 * analytics properties and the push token, creates the notification channel, records the task and
 * permission status, logs the dialog's location and closes the dialog. A denial either defers to
 * the guide helper or simply closes the dialog.
 */
package app.callbacks

import app.dimen.Analytics
import app.task.AnalyticsEvent
import app.task.updateTaskItem
import com.telrenia.analysis.AnalysisConfig
import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.network.event.PermissionStatusEvent
import com.telrenia.android.localnews.service.FCMService
import com.telrenia.android.localnews.ui.dialog.NoticePermissionNewDialog
import push.NotificationManagerHelper
import zc.c_2

class NoticePermissionCallback(private val dialog: NoticePermissionNewDialog) : c_2 {

    override fun i(permissions: ArrayList<String>, allGrant: Boolean) {
        if (allGrant) {
            val context = NewsApplication.AppInstance.getContext()
            Analytics.updateUserProperties()
            FCMService.refreshToken()
            NotificationManagerHelper.createChannel(context)
            updateTaskItem(AnalyticsEvent.NOTICE_PERMISSION, 0L)
            PermissionStatusEvent.checkNoticePermissonStatus()
            Analytics.logEvent("Notification_ABtest_New_Opened", "location", dialog.location)
            dialog.dismissAllowingStateLoss()
        }
        // This step and the branch below run whether or not the permissions were granted.
        FCMService.refreshToken()
        // Start analytics now, or mark it pending until the analysis module is ready
        if (AnalysisConfig.enabled) {
            Analytics.updateUserProperties()
        } else {
            NewsApplication.pendingUserPropertiesUpdate = true
        }
    }

    override fun e(permissions: ArrayList<String>, doNotAskAgain: Boolean) {
        if (doNotAskAgain) {
            // When doNotAskAgain is true, the guide helper's notification check takes over and the
            // dialog is not dismissed here.
            dialog.guideHelper?.checkNotificationPermission()
        } else {
            dialog.dismissAllowingStateLoss()
        }
    }
}
