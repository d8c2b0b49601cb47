/*
 * Checks two device permissions when asked and logs each result as its own analysis event, named
 * location or notification.
 */
package com.telrenia.android.localnews.network.event

import com.telrenia.analysis.AnalysisTracker
import android.Manifest
import android.content.pm.PackageManager
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import com.telrenia.android.localnews.NewsApplication

/** Analysis event: whether the app may locate the user and post notifications. */
data class PermissionStatusEvent(val permission: String, val granted: Boolean) {
    companion object {
        @JvmStatic
        fun checkPermissonStatus() {
            val context = NewsApplication.getContext()
            // Location counts as granted when either fine or coarse access is granted; for
            // example, coarse alone still logs granted as true.
            val granted = ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) ==
                PackageManager.PERMISSION_GRANTED ||
                ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) ==
                PackageManager.PERMISSION_GRANTED
            AnalysisTracker.logEvent(PermissionStatusEvent("location", granted))
        }

        @JvmStatic
        fun checkNoticePermissonStatus() {
            // Asks whether the app's notifications are enabled rather than whether a permission
            // was granted, so turning them off in settings logs false.
            val granted = NotificationManagerCompat.from(NewsApplication.getContext()).areNotificationsEnabled()
            AnalysisTracker.logEvent(PermissionStatusEvent("notification", granted))
        }
    }
}
