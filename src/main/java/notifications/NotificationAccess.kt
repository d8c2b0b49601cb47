package notifications

import android.app.NotificationManager
import android.content.Context
import androidx.core.app.NotificationManagerCompat

/** The app's notification state: whether it may post notifications and which listeners the user enabled. */
class NotificationAccess(context: Context) {
    val manager: NotificationManager? = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager?

    object Checks {
        @JvmStatic
        fun areNotificationsEnabled(manager: NotificationManager?): Boolean = manager?.areNotificationsEnabled() ?: false
    }

    companion object {
        /** The packages the user let listen to notifications. */
        @JvmStatic
        fun getEnabledListenerPackages(context: Context): Set<String> =
            HashSet(NotificationManagerCompat.getEnabledListenerPackages(context))
    }
}
