package app.dimen

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.os.Build
import androidx.core.app.NotificationManagerCompat
import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.R
import com.telrenia.android.localnews.model.PushConfig

/**
 * The notification channels pushes are shown on: a high-importance one (heads-up) and a default
 * one, each with a silent twin for pushes whose config asks for no sound; made on first use.
 */
object NotificationChannelHelper {
    const val HIGH_CHANNEL = "push_news_high"
    const val DEFAULT_CHANNEL = "push_news"

    @JvmStatic
    fun getHighChannelId(config: PushConfig): String = ensure(HIGH_CHANNEL, NotificationManager.IMPORTANCE_HIGH, config.isSilentPush)

    @JvmStatic
    fun getDefaultChannelId(config: PushConfig): String = ensure(DEFAULT_CHANNEL, NotificationManager.IMPORTANCE_DEFAULT, config.isSilentPush)

    private fun ensure(base: String, importance: Int, silent: Boolean): String {
        val id = if (silent) base + "_silent" else base
        val context = NewsApplication.getContext()
        createChannel(context, id, context.getString(R.string.push_channel_news), importance, silent)
        return id
    }

    /** Creates the channel [id] (Android 8 and later); a muted channel has no sound or vibration. */
    @JvmStatic
    fun createChannel(context: Context, id: String, name: String, importance: Int, mute: Boolean) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) return
        val channel = NotificationChannel(id, name, importance)
        if (mute) {
            channel.setSound(null, null)
            channel.enableVibration(false)
        }
        (context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).createNotificationChannel(channel)
    }

    /** Whether the user lets the app show notifications. */
    @JvmStatic
    fun isEnabled(): Boolean = NotificationManagerCompat.from(NewsApplication.getContext()).areNotificationsEnabled()
}
