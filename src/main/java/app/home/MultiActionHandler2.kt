/*
 * Runs one of four UI callbacks chosen by the integer kind, casting target to the type each branch
 * expects: a user refresh on the news fragment, the notification-permission button flow, a
 * settings page refresh and a location-save result. When system notifications are already enabled
 * and the stored acceptance flag is false, the permission branch marks acceptance, updates
 * analytics, the push token, notifications and task state, posts an AcceptLocalNoticeEvent and
 * returns. Otherwise, with an activity present, it stores the flag and requests POST_NOTIFICATIONS
 * through a PermissionRequest with NoticePermissionCallback.
 */
package app.home

import android.app.NotificationManager
import android.content.Context
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import app.binding.AppSettingBinding
import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.core.eventbus.AcceptLocalNoticeEvent
import com.telrenia.android.localnews.network.event.PermissionStatusEvent
import com.telrenia.android.localnews.service.FCMService
import com.telrenia.android.localnews.ui.home.NewsFragment
import com.telrenia.android.localnews.ui.settings.AppSettingActivity
import com.telrenia.android.localnews.ui.settings.LocationSettingFragment
import com.telrenia.android.localnews.widget.NoticePermissionFloatingView
import com.tencent.mmkv.MMKV
import kotlinx.coroutines.launch
import app.location.CityLocator
import app.font.NoticePermissionCallback
import app.popup.showAcceptLocalNoticeTipJob
import push.NotificationManagerHelper
import app.res2.StringRes
import app.task.AnalyticsEvent
import app.task.updateTaskItem
import app.dimen.Analytics
import app.dimen.AppDispatchers
import app.dimen.ViewUtils

public class MultiActionHandler2(
    val target: Any,
    val kind: Int,
) : Function1<Any?, Unit> {

    // kind selects which of the bundled callbacks runs against target
    override fun invoke(p1: Any?) {
        when(kind) {
            0->{
                (target as NewsFragment).run {
                    // A null context means the fragment is detached, so no refresh is launched.
                    if (context != null) {
                        lifecycleScope.launch(block = NewsFragment.RefreshUserCoroutine(this, null))
                    }
                }
            }
            1->{
                (target as NoticePermissionFloatingView).run {
                    Analytics.logEvent("AllowNotice_Permission_Click", "location", from)
                    // Only a FragmentActivity host can run the permission request. Any other
                    // context makes the click do nothing beyond the log above.
                    val activity = context as? FragmentActivity
                    if (activity != null) {
                        val notificationManager = activity.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
                        if (notificationManager.areNotificationsEnabled()) {
                            // Only the jp.dailynews package reads the stored acceptance flag
                            val hasAccepted = if (NewsApplication.getContext().packageName == "com.telrenia.android.localnews.jp.dailynews") {
                                try {
                                    // A failed read counts as not accepted.
                                    MMKV.defaultMMKV().decodeBool("KEY_HAS_ACCEPT_PERMISSION", false)
                                } catch (e: Exception) {
                                    e.toString()
                                    false
                                }
                            } else {
                                true
                            }
                            if (!hasAccepted) {
                                try {
                                    // The flag is written before the follow-up steps, so a second
                                    // click takes the permission-request path.
                                    MMKV.defaultMMKV().encode("KEY_HAS_ACCEPT_PERMISSION", true)
                                } catch (e: Exception) {
                                    e.toString()
                                }
                                Analytics.updateUserProperties()
                                FCMService.refreshToken()
                                NotificationManagerHelper.updateNotifications(activity)
                                updateTaskItem(AnalyticsEvent.NOTICE_PERMISSION, 0L)
                                PermissionStatusEvent.checkNoticePermissonStatus()
                                Analytics.logEvent("AllowNotice_Permission_Opened", "location", from)
                                // The tip job is launched in appScope rather than in a view-bound
                                // scope.
                                AppDispatchers.appScope.launch { showAcceptLocalNoticeTipJob() }
                                val event = AcceptLocalNoticeEvent()
                                val bus = app.event.ViewModelStoreHolder.eventViewModel
                                if (bus != null) {
                                    // Skipped when no event view model is held.
                                    bus.postEvent(false, AcceptLocalNoticeEvent::class.java.name, event)
                                }
                                // Returning here keeps the permission request below from running
                                // after acceptance.
                                return
                            }
                        }
                        // Reached when notifications are disabled or when acceptance was already
                        // stored.
                        try {
                            MMKV.defaultMMKV().encode("KEY_HAS_ACCEPT_PERMISSION", true)
                        } catch (e: Exception) {
                            e.toString()
                        }
                        val permissionRequest = permission.PermissionRequest(activity)
                        permissionRequest.addPermission("android.permission.POST_NOTIFICATIONS")
                        permissionRequest.request(NoticePermissionCallback(this))
                    }
                }
            }
            2->{
                (target as AppSettingActivity).run {
                    refreshLogoutVisibility()
                    (getBinding() as AppSettingBinding).cityItem.setRightText(CityLocator.CityLocatorHelper.getCurrentCityDisplayName())
                }
            }
            else->{
                // Any kind other than 0 to 2 ends here. p1 is the save result, and null does
                // nothing.
                val isSuccess = p1 as Boolean?
                if (isSuccess != null) {
                    (target as LocationSettingFragment).run {
                        if (isSuccess) {
                            onSaveSuccess()
                        } else {
                            ViewUtils.showToast(getString(StringRes.App_Preference_Failed_Content))
                        }
                    }
                }
            }
        }
    }
}
