package app.notification

import android.app.Activity
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import com.tencent.mmkv.MMKV

/**
 * The app's hand-over to a newer app: a full-force update names that app's package and splash
 * class, and the update check stores them under key_force_update_pkg and key_splash_class_name.
 */
object NotificationChannelInitializer {

    /** Makes the app's notification channels (news and the push channels) before a notice is posted. */
    @JvmStatic
    fun initialize(context: Context) {
        push.NotificationManagerHelper.updateNotifications(context)
    }

    /**
     * True when a newer app is named and installed: that app's splash is started (and the calling
     * activity finished), so the caller stops its own start. False when no other app is named or it
     * is not installed, and on any failure.
     */
    @JvmStatic
    fun shouldJumpToNewApp(context: Context): Boolean {
        val packageName = try {
            MMKV.defaultMMKV().decodeString("key_force_update_pkg") ?: ""
        } catch (e: Exception) {
            ""
        }
        val splashClassName = try {
            MMKV.defaultMMKV().decodeString("key_splash_class_name") ?: ""
        } catch (e: Exception) {
            ""
        }
        if (packageName.isEmpty() || splashClassName.isEmpty() || packageName == context.packageName) {
            return false
        }
        return try {
            val component = ComponentName(packageName, splashClassName)
            context.packageManager.getActivityInfo(component, 0)
            context.startActivity(Intent().setComponent(component).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
            (context as? Activity)?.finish()
            true
        } catch (e: PackageManager.NameNotFoundException) {
            false
        } catch (e: RuntimeException) {
            false
        }
    }
}
