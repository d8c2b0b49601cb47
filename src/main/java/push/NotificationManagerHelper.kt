package push

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.os.Build
import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.R

/** Shows and cancels the app's push notifications on its news channel. */
object NotificationManagerHelper {
    const val CHANNEL_ID = "push_news"

    fun getNotificationManager(context: Context): NotificationManager =
        context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

    /** Creates the news channel (Android 8 and later); creating it again changes nothing. */
    fun createChannel(context: Context) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) return
        getNotificationManager(context).createNotificationChannel(
            NotificationChannel(CHANNEL_ID, context.getString(R.string.push_channel_news), NotificationManager.IMPORTANCE_HIGH)
        )
    }

    fun showNotification(id: Int, notification: Notification) {
        val context = NewsApplication.getContext()
        createChannel(context)
        getNotificationManager(context).notify(id, notification)
    }

    fun cancelNotification(id: Int) = getNotificationManager(NewsApplication.getContext()).cancel(id)
}
