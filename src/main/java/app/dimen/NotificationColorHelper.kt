/*
 * Reads the platform's Material notification title text colour once and shares it through a single
 * instance built from the application context, so a passed-in activity is not held.
 */
package app.dimen

import android.content.Context
import android.graphics.Color

/** The text colour of the system's notifications, for custom notification layouts on older Android. */
class NotificationColorHelper private constructor(context: Context) {
    val textColor: Int

    init {
        val attrs = context.obtainStyledAttributes(
            android.R.style.TextAppearance_Material_Notification_Title, intArrayOf(android.R.attr.textColor)
        )
        // Falls back to black when the style gives no colour.
        textColor = attrs.getColor(0, Color.BLACK)
        attrs.recycle()
    }

    companion object {
        @Volatile
        private var instance: NotificationColorHelper? = null

        /**
         * The volatile field plus the second null check inside the lock make concurrent first
         * callers build only one instance, and later calls skip the lock.
         */
        @JvmStatic
        fun getInstance(context: Context): NotificationColorHelper =
            instance ?: synchronized(this) { instance ?: NotificationColorHelper(context.applicationContext).also { instance = it } }
    }
}
