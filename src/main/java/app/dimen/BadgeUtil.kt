package app.dimen

import android.app.Notification
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle

/**
 * Puts a badge of 1 on the app's launcher icon, in each launcher brand's own way (a broadcast or a
 * call to the launcher's provider); the update notice calls the one for the device's brand.
 */
object BadgeUtil {
    private const val COUNT = 1

    private fun launcherClass(context: Context): String =
        context.packageManager.getLaunchIntentForPackage(context.packageName)?.component?.className ?: ""

    @JvmStatic
    fun setSamsung(context: Context) {
        context.sendBroadcast(Intent("android.intent.action.BADGE_COUNT_UPDATE")
            .putExtra("badge_count", COUNT)
            .putExtra("badge_count_package_name", context.packageName)
            .putExtra("badge_count_class_name", launcherClass(context)))
    }

    @JvmStatic
    fun setHuawei(context: Context) {
        val extra = Bundle().apply {
            putString("package", context.packageName)
            putString("class", launcherClass(context))
            putInt("badgenumber", COUNT)
        }
        context.contentResolver.call(Uri.parse("content://com.huawei.android.launcher.settings/badge/"), "change_badge", null, extra)
    }

    @JvmStatic
    fun setVivo(context: Context) {
        context.sendBroadcast(Intent("launcher.action.CHANGE_APPLICATION_NOTIFICATION_NUM")
            .putExtra("packageName", context.packageName)
            .putExtra("className", launcherClass(context))
            .putExtra("notificationNum", COUNT))
    }

    /** The launcher component ("package/class") the ZTE launcher counts under; null when there is none. */
    @JvmStatic
    fun getZteComponent(context: Context): String? =
        context.packageManager.getLaunchIntentForPackage(context.packageName)?.component?.flattenToShortString()

    @JvmStatic
    fun setHtc(context: Context) {
        val component = getZteComponent(context) ?: return
        context.sendBroadcast(Intent("com.htc.launcher.action.SET_NOTIFICATION")
            .putExtra("com.htc.launcher.extra.COMPONENT", component)
            .putExtra("com.htc.launcher.extra.COUNT", COUNT))
    }

    @JvmStatic
    fun setSony(context: Context) {
        context.sendBroadcast(Intent("com.sonyericsson.home.action.UPDATE_BADGE")
            .putExtra("com.sonyericsson.home.intent.extra.badge.ACTIVITY_NAME", launcherClass(context))
            .putExtra("com.sonyericsson.home.intent.extra.badge.SHOW_MESSAGE", true)
            .putExtra("com.sonyericsson.home.intent.extra.badge.MESSAGE", COUNT.toString())
            .putExtra("com.sonyericsson.home.intent.extra.badge.PACKAGE_NAME", context.packageName))
    }

    /** This launcher counts the notification itself: its message count is set on the built notification. */
    @JvmStatic
    fun setXiaomi(context: Context, notification: Notification) {
        notification.number = COUNT
        try {
            val extra = notification.javaClass.getDeclaredField("extraNotification").apply { isAccessible = true }.get(notification)
            extra?.javaClass?.getDeclaredMethod("setMessageCount", Int::class.javaPrimitiveType)?.invoke(extra, COUNT)
        } catch (e: Throwable) {
            // other builds have no such field: the notification's number stands
        }
    }
}
