/*
 * Handles notification permission results for a floating prompt. A permanent denial opens the
 * app's system notification settings and hands off to OpenNoticeSettingsCoroutine to recheck
 * later. A full grant refreshes push, notifications, task progress and analytics directly.
 */
package app.font

import android.content.Intent
import androidx.fragment.app.FragmentActivity
import com.telrenia.analysis.AnalysisTracker
import com.telrenia.android.localnews.AppConfig
import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.network.event.PermissionStatusEvent
import com.telrenia.android.localnews.service.FCMService
import com.telrenia.android.localnews.widget.NoticePermissionFloatingView
import com.tencent.mmkv.MMKV
import app.dimen.Analytics
import app.task.AnalyticsEvent
import app.task.updateTaskItem
import push.NotificationManagerHelper
import permission.PermissionCallback
import kotlinx.coroutines.launch
import androidx.lifecycle.lifecycleScope

class NoticePermissionCallback(val floatingView: NoticePermissionFloatingView) : PermissionCallback {
    override fun onDenied(permissions: ArrayList<String>, doNotAskAgain: Boolean) {
        // A denial that can still be asked again does nothing here.
        if (doNotAskAgain) {
            try {
                // Storage failures are swallowed, so the settings redirect still happens.
                MMKV.defaultMMKV().encode("KEY_HAS_ACCEPT_PERMISSION", true)
            } catch (e: Exception) {
                e.toString()
            }
            // Without a FragmentActivity context, there is no settings screen to open and no
            // lifecycle scope for the follow-up check.
            val activity = this.floatingView.context as? FragmentActivity
            if (activity != null) {
                AppConfig.isOpeningSettings = true
                val intent = Intent()
                intent.setAction("android.settings.APP_NOTIFICATION_SETTINGS")
                intent.putExtra("android.provider.extra.APP_PACKAGE", activity.packageName)
                activity.startActivity(intent)
                // This is launched after startActivity, so the coroutine's delay and its
                // resumed-state wait span the trip to settings and back.
                activity.lifecycleScope.launch {
                    OpenNoticeSettingsCoroutine(activity, floatingView).execute()
                }
            }
        }
    }
    override fun onGranted(permissions: ArrayList<String>, allGranted: Boolean) {
        if (allGranted) {
            Analytics.updateUserProperties()
            FCMService.refreshToken()
            NotificationManagerHelper.updateNotifications(NewsApplication.getContext())
            updateTaskItem(AnalyticsEvent.NOTICE_PERMISSION, 0L)
            PermissionStatusEvent.checkNoticePermissonStatus()
            Analytics.logEvent("AllowNotice_Permission_Opened", "location", this.floatingView.from)
        }
        // This runs on every grant callback, partial or full, so a full grant refreshes the token
        // twice. User properties are deferred while the tracker is uninitialized.
        FCMService.refreshToken()
        if (AnalysisTracker.initialized) {
            Analytics.updateUserProperties()
        } else {
            NewsApplication.pendingUserPropertiesUpdate = true
        }
    }
}
