package app.dimen

import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.Network
import android.net.Uri
import android.os.Build
import android.provider.Settings
import androidx.core.app.NotificationManagerCompat
import com.telrenia.android.localnews.NewsApplication

/** Whether the device is online, whether the app may post notifications, and the settings pages for both. */
object NetworkUtils {

    /** The network the device uses now, or null when it is offline. */
    @JvmStatic
    fun getActiveNetwork(context: Context): Network? =
        (context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager).activeNetwork


    /**
     * Whether the device has an active network that the system still knows, asked as the task loaders
     * ask ([getActiveNetwork] null: no network).
     */
    @JvmStatic
    fun isNetworkAvailable(context: Context): Boolean {
        val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val network = manager.activeNetwork ?: return false
        return manager.getNetworkCapabilities(network) != null
    }


    /** Whether the system lets the app post notifications. */
    @JvmStatic
    fun isNotificationEnabled(context: Context): Boolean = NotificationManagerCompat.from(context).areNotificationsEnabled()


    /** Whether some notification channel of the app is switched off, so the settings page is needed. */
    @JvmStatic
    fun needsNoticeSettings(): Boolean {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) return false
        val manager = NewsApplication.getContext().getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        return manager.notificationChannels.any { it.importance == NotificationManager.IMPORTANCE_NONE }
    }

    /** Whether the app's notices reach the user: notifications allowed and no channel switched off. */
    @JvmStatic
    fun isNoticeOn(context: Context): Boolean = isNotificationEnabled(context) && !needsNoticeSettings()

    /** Opens the app's page in the system settings, where its permissions are granted. */
    @JvmStatic
    fun openSettings(context: Context) {
        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", context.packageName, null))
        if (context !is android.app.Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }


    /** Opens the page where the user lets the app show full-screen notifications (the app's page before Android 14). */
    @JvmStatic
    fun openFullScreenSettings(context: Context) {
        val intent = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            Intent(Settings.ACTION_MANAGE_APP_USE_FULL_SCREEN_INTENT, Uri.fromParts("package", context.packageName, null))
        } else {
            Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", context.packageName, null))
        }
        if (context !is android.app.Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }
}
