/*
 * Handles asking for notification permission and reacting when it is granted. The launcher is
 * registered through a LauncherFactory when the helper is constructed, so construction must happen
 * while the host can still register. checkNotificationPermission either runs the acceptance
 * routine at once or opens this app's notification settings page. When the user comes back, the
 * launcher callback checks the live notification state and runs the same routine if notifications
 * are now on. The MMKV key KEY_HAS_ACCEPT_PERMISSION is set to true in every branch of
 * checkNotificationPermission, before any settings page opens.
 */
package app.notice2

import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.provider.Settings
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContract
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.NotificationManagerCompat
import app.dimen.Analytics
import app.dimen.AppDispatchers
import app.dimen.NetworkUtils
import app.event.EventChannelViewModel
import app.event.ViewModelStoreHolder
import app.popup.showAcceptLocalNoticeTipJob
import push.NotificationManagerHelper
import app.task.AnalyticsEvent
import app.task.updateTaskItem
import com.telrenia.android.localnews.AppConfig
import com.telrenia.android.localnews.core.eventbus.AcceptLocalNoticeEvent
import com.telrenia.android.localnews.network.event.PermissionStatusEvent
import com.telrenia.android.localnews.service.FCMService
import com.tencent.mmkv.MMKV
import kotlinx.coroutines.launch

class NoticePermissionHelper(
    val context: Context,
    val onPermissionResult: (isNoticeOn: Boolean) -> Any?,
    val from: String,
    launcherFactory: LauncherFactory,
) {
    /**
     * This is a var, so callers can change which analytics event is logged on acceptance; the from
     * argument goes out with it as "location".
     */
    var eventName = "AllowNotice_Permission_Opened"
    /**
     * The ActivityResult is ignored. Only areNotificationsEnabled, checked when the user returns,
     * decides whether the acceptance routine runs; if it is still off, nothing happens and
     * onPermissionResult is not called.
     */
    val permissionLauncher: ActivityResultLauncher<Intent>? = launcherFactory.registerLauncher(
        ActivityResultContracts.StartActivityForResult()
    ) {
        if (NotificationManagerCompat.from(context).areNotificationsEnabled()) {
            try {
                // Storage errors are caught and dropped, so a failing MMKV write does not stop the
                // callbacks and events below.
                MMKV.defaultMMKV()?.encode("KEY_HAS_ACCEPT_PERMISSION", true)
            } catch (e: Exception) {
                e.toString()
            }
            // The caller gets NetworkUtils.isNoticeOn(context), not the areNotificationsEnabled
            // value tested above.
            onPermissionResult.invoke(NetworkUtils.isNoticeOn(context))
            Analytics.updateUserProperties()
            FCMService.refreshToken()
            NotificationManagerHelper.updateNotifications(context)
            updateTaskItem(AnalyticsEvent.NOTICE_PERMISSION, 0)
            PermissionStatusEvent.checkNoticePermissonStatus()
            Analytics.logEvent(eventName, "location", from)
            // The tip job runs on AppDispatchers.appScope rather than on a lifecycle scope of the
            // host.
            AppDispatchers.appScope.launch { showAcceptLocalNoticeTipJob() }
            // If no event view model is held, the AcceptLocalNoticeEvent is skipped without error.
            ViewModelStoreHolder.eventViewModel
                ?.postEvent(false, AcceptLocalNoticeEvent::class.java.name, AcceptLocalNoticeEvent())
        }
    }

    /**
     * Keeps the helper independent of whether an activity or a fragment hosts it;
     * ComponentLauncherFactory and FragmentLauncherFactory implement it.
     */
    interface LauncherFactory {
        fun registerLauncher(
            contract: ActivityResultContract<Intent, ActivityResult>,
            callback: (result: ActivityResult) -> Unit
        ): ActivityResultLauncher<Intent>
    }

    /**
     * Turns a Kotlin lambda into the ActivityResultCallback type that registerForActivityResult
     * expects, passing each result straight through.
     */
    class ActivityResultCallbackAdapter(
        val function: (result: ActivityResult) -> Unit
    ) : ActivityResultCallback<ActivityResult> {
        override fun onActivityResult(result: ActivityResult) {
            function(result)
        }
    }

    /** Runs [onBefore] (a tip closing itself), then asks for the notification permission. */
    fun beforeRequestNotice(onBefore: () -> Unit) {
        onBefore()
        checkNotificationPermission()
    }

    /**
     * Outcomes: notifications enabled and needsNoticeSettings false runs the acceptance routine
     * right away. Enabled with needsNoticeSettings true, or disabled, opens the settings page
     * instead.
     */
    fun checkNotificationPermission() {
        val notificationManager = context
            .getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        if (notificationManager.areNotificationsEnabled()) {
            if (!NetworkUtils.needsNoticeSettings()) {
                try {
                    MMKV.defaultMMKV()?.encode("KEY_HAS_ACCEPT_PERMISSION", true)
                } catch (e: Exception) {
                    e.toString()
                }
                // These steps repeat the launcher callback one for one, so a change to one block
                // should be made to the other too.
                onPermissionResult.invoke(NetworkUtils.isNoticeOn(context))
                Analytics.updateUserProperties()
                FCMService.refreshToken()
                NotificationManagerHelper.updateNotifications(context)
                updateTaskItem(AnalyticsEvent.NOTICE_PERMISSION, 0)
                PermissionStatusEvent.checkNoticePermissonStatus()
                Analytics.logEvent(eventName, "location", from)
                AppDispatchers.appScope.launch { showAcceptLocalNoticeTipJob() }
                val event = AcceptLocalNoticeEvent()
                ViewModelStoreHolder.eventViewModel
                    ?.postEvent(false, AcceptLocalNoticeEvent::class.java.name, event)
            } else {
                try {
                    MMKV.defaultMMKV()?.encode("KEY_HAS_ACCEPT_PERMISSION", true)
                } catch (e: Exception) {
                    e.toString()
                }
                // Send the user to the app's notification settings page
                if (permissionLauncher != null) {
                    AppConfig.isOpeningSettings = true
                    val intent = Intent()
                    // ACTION_APP_NOTIFICATION_SETTINGS together with EXTRA_APP_PACKAGE opens this
                    // package's own notification settings; the action exists from API 26.
                    intent.action = Settings.ACTION_APP_NOTIFICATION_SETTINGS
                    intent.putExtra(Settings.EXTRA_APP_PACKAGE, context.packageName)
                    permissionLauncher.launch(intent)
                }
            }
        } else {
            // Notifications are disabled here, so the settings page is opened whatever
            // needsNoticeSettings returns.
            try {
                MMKV.defaultMMKV()?.encode("KEY_HAS_ACCEPT_PERMISSION", true)
            } catch (e: Exception) {
                e.toString()
            }
            // Send the user to the app's notification settings page
            if (permissionLauncher != null) {
                AppConfig.isOpeningSettings = true
                val intent = Intent()
                intent.action = Settings.ACTION_APP_NOTIFICATION_SETTINGS
                intent.putExtra(Settings.EXTRA_APP_PACKAGE, context.packageName)
                permissionLauncher.launch(intent)
            }
        }
    }
}
