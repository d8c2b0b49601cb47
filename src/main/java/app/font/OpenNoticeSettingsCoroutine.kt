/*
 * Rechecks notification permission after the user has been sent to settings. Once the activity is
 * resumed and notifications are enabled, it runs the grant refresh sequence and hides the floating
 * prompt.
 */
package app.font

import android.view.View
import androidx.fragment.app.FragmentActivity
import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.network.event.PermissionStatusEvent
import com.telrenia.android.localnews.service.FCMService
import com.telrenia.android.localnews.widget.NoticePermissionFloatingView
import app.dimen.Analytics
import app.dimen.NetworkUtils
import app.task.AnalyticsEvent
import app.task.updateTaskItem
import push.NotificationManagerHelper
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import androidx.lifecycle.lifecycleScope

class OpenNoticeSettingsCoroutine(
    activity: FragmentActivity,
    val floatingView: NoticePermissionFloatingView
) {
    val activity: FragmentActivity = activity
    suspend fun execute() {
        // Pauses 200 ms before the resume-gated block is registered.
        delay(200L)
        // launchWhenResumed suspends the block until the activity is RESUMED, for example on
        // return from the settings screen.
        activity.lifecycleScope.launchWhenResumed {
            if (NetworkUtils.isNotificationEnabled(NewsApplication.getContext())) {
                Analytics.updateUserProperties()
                FCMService.refreshToken()
                NotificationManagerHelper.updateNotifications(NewsApplication.getContext())
                updateTaskItem(AnalyticsEvent.NOTICE_PERMISSION, 0L)
                PermissionStatusEvent.checkNoticePermissonStatus()
                Analytics.logEvent("AllowNotice_Permission_Opened", "location", floatingView.from)
                // Hiding the prompt happens only on the enabled path. Otherwise it stays visible.
                floatingView.visibility = View.GONE
            }
            // Ends this launched coroutine after a single check, whether notifications were
            // enabled or not.
            cancel()
        }
    }
}
