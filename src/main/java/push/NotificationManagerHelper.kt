package push

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.Target
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import androidx.core.content.pm.ShortcutInfoCompat
import androidx.core.content.pm.ShortcutManagerCompat
import androidx.core.graphics.drawable.IconCompat
import app.dimen.NotificationChannelHelper
import app.res2.DrawableIds
import com.telrenia.android.localnews.model.FcmPush
import com.telrenia.android.localnews.model.PushConfig
import com.telrenia.android.localnews.ui.MainActivity
import errors.NotificationErrCode
import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.R

/** Shows and cancels the app's push notifications on its news channel. */
object NotificationManagerHelper {
    const val CHANNEL_ID = "push_news"

    fun getNotificationManager(context: Context): NotificationManager =
        context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

    /**
     * Loads the picture at [url], [width] x [height] px, into [target] (the Me tab's avatar). It runs
     * on the app's context, so no screen's lifecycle cancels it; the target hears of the result.
     */
    fun loadBitmap(width: Float, height: Float, url: String, target: Target<Bitmap>) {
        Glide.with(NewsApplication.getContext()).asBitmap().load(url)
            .override(width.toInt(), height.toInt()).into(target)
    }

    /** Creates the news channel (Android 8 and later); creating it again changes nothing. */
    fun createChannel(context: Context) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) return
        getNotificationManager(context).createNotificationChannel(
            NotificationChannel(CHANNEL_ID, context.getString(R.string.push_channel_news), NotificationManager.IMPORTANCE_HIGH)
        )
    }

    /**
     * Once the user allows notifications: makes the channels the pushes are shown on (news, and the
     * heads-up and default push channels).
     */
    fun updateNotifications(context: Context) {
        createChannel(context)
        val config = PushConfig()
        NotificationChannelHelper.getHighChannelId(config)
        NotificationChannelHelper.getDefaultChannelId(config)
    }

    fun showNotification(id: Int, notification: Notification) {
        val context = NewsApplication.getContext()
        createChannel(context)
        getNotificationManager(context).notify(id, notification)
    }

    fun cancelNotification(id: Int) = getNotificationManager(NewsApplication.getContext()).cancel(id)

    /** The notification's title line: the push's content, or the app's name when it has none. */
    fun getPushTitle(push: FcmPush): String =
        push.content.ifEmpty { NewsApplication.getContext().getString(R.string.App_News_Media_Title) }

    /** Pushes that light the screen or hang in the shade go on the heads-up channel. */
    fun useHighChannel(config: PushConfig): Boolean = config.isResident || config.lightScreen == 1

    fun getAccentColor(context: Context): Int = ContextCompat.getColor(context, R.color.c5)

    /** A conversation shortcut for a message-style push from [userId]; its id is returned. */
    fun createShortcut(context: Context, noticeType: String, userId: Long, title: String, icon: Bitmap?): String {
        val id = "push_${noticeType}_$userId"
        try {
            val shortcut = ShortcutInfoCompat.Builder(context, id)
                .setShortLabel(title.ifEmpty { id })
                .setLongLived(true)
                .setIcon(if (icon != null) IconCompat.createWithBitmap(icon) else IconCompat.createWithResource(context, DrawableIds.ic_logo))
                .setIntent(Intent(context, MainActivity::class.java).setAction(Intent.ACTION_VIEW))
                .build()
            ShortcutManagerCompat.pushDynamicShortcut(context, shortcut)
        } catch (e: Exception) {
            e.toString()
        }
        return id
    }

    /**
     * A comment push (someone replied or liked): the push's title and content with the commenter's
     * picture, opening the news on its comments; null when it can't be built.
     */
    fun buildCommentNotification(
        context: Context, push: FcmPush, picture: Bitmap?, config: PushConfig, eventFun: String, largeIcon: Bitmap?
    ): Notification? = try {
        val channelId = if (useHighChannel(config)) NotificationChannelHelper.getHighChannelId(config)
        else NotificationChannelHelper.getDefaultChannelId(config)
        NotificationCompat.Builder(context, channelId)
            .setSmallIcon(DrawableIds.ic_notice)
            .setColor(getAccentColor(context))
            .setContentTitle(push.title)
            .setContentText(getPushTitle(push))
            .setLargeIcon(largeIcon ?: picture)
            .setSilent(config.isSilentPush)
            .setAutoCancel(true)
            .setContentIntent(NotificationIntents.createCommentIntent(context, 30003, push, eventFun))
            .setDeleteIntent(NotificationIntents.createCancelIntent(context, push.noticeId))
            .build()
    } catch (e: Throwable) {
        NotificationErrCode.code = NotificationErrCode.BUILD_FAILED
        null
    }

    /**
     * A push from a user without an avatar picture: draws the letter avatar (the first letter of
     * [title], coloured by [userId]) and hands it to [callback].
     */
    fun showPushNotification(userId: Long, title: String, callback: (Any?) -> Any?) {
        UserDefPhotoContinuation(title, userId) { callback(it) }.invoke()
    }
}
