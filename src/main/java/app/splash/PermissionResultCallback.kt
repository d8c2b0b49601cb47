/*
 * Handles the result of a permission request. When every permission is granted, it records the
 * notice-permission task item and, unless acceptance is already stored, saves the acceptance flag
 * to MMKV. On any grant it starts the delayed system-notice coroutine and syncs user properties
 * now or marks them pending. Both outcomes end by calling onDone, so the caller moves on whatever
 * the result.
 */
package app.splash

import app.dimen.Analytics
import app.dimen.AppDispatchers
import app.permission.PermissionCallback
import app.task.AnalyticsEvent
import app.task.updateTaskItem
import com.telrenia.analysis.AnalysisTracker
import com.telrenia.android.localnews.NewsApplication
import com.tencent.mmkv.MMKV
import kotlinx.coroutines.launch

internal class PermissionResultCallback(private val storeAccepted: Boolean, private val onDone: ActionRunner) : PermissionCallback {
    override fun onGranted(permissions: ArrayList<String>, allGranted: Boolean) {
        if (allGranted) {
            updateTaskItem(AnalyticsEvent.NOTICE_PERMISSION, 0)
            if (!storeAccepted) {
                try {
                    // A failed MMKV write is swallowed, so the steps below and onDone still run.
                    MMKV.defaultMMKV().encode("KEY_HAS_ACCEPT_PERMISSION", true)
                } catch (throwable: java.lang.Exception) {
                    throwable.toString()
                }
            }
        }
        // This sits outside the allGranted check, so it also runs when only some permissions were
        // granted.
        AppDispatchers.appScope.launch { SystemNoticeDelayCoroutine().run() }
        // Sync right away once analysis is ready, otherwise leave it to the application
        if (AnalysisTracker.initialized) {
            Analytics.updateUserProperties()
        } else {
            NewsApplication.pendingUserPropertiesUpdate = true
        }
        onDone()
    }

    override fun onDenied(permissions: ArrayList<String>, neverAskAgain: Boolean) {
        // A denial skips all bookkeeping and only hands control back.
        onDone()
    }
}
