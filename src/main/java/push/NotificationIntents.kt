package push

import android.app.Activity
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import app.newsdetail.NewsNavigator
import com.telrenia.android.localnews.model.FcmPush
import com.telrenia.android.localnews.ui.MainActivity

/**
 * The intents of a push notification: opening its news in the app (kind 0), its actions (the
 * comment button; "not interested": kind 6 for news, 7 for video) and its swipe-away intents.
 */
object NotificationIntents {
    const val ACTION_PUSH_DELETED = "com.telrenia.android.localnews.PUSH_DELETED"
    const val EXTRA_KIND = "push_intent_kind"
    const val EXTRA_NOTIFY_ID = "push_notify_id"
    const val EXTRA_SHORTCUT_ID = "push_shortcut_id"
    const val KIND_COMMENT = 1

    private val flags = PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE

    private fun newsIntent(eventCode: Int, kind: Int, push: FcmPush, eventFun: String): Intent =
        MainActivity.pushIntent(eventCode, push.objType.toIntOrNull() ?: 0, push.pushId, push.newsId.toLongOrNull() ?: 0L, push.id, eventFun)
            .putExtra(EXTRA_KIND, kind)

    /** Opens the push's news in the app; [kind] tells which button sent it (0: the notification itself). */
    @JvmStatic
    fun createOpenIntent(context: Context, eventCode: Int, kind: Int, push: FcmPush, eventFun: String): PendingIntent =
        PendingIntent.getActivity(context, push.noticeId * 10 + kind, newsIntent(eventCode, kind, push, eventFun), flags)

    /** The comment button: opens the news on its comments. */
    @JvmStatic
    fun createCommentIntent(context: Context, eventCode: Int, push: FcmPush, eventFun: String): PendingIntent =
        PendingIntent.getActivity(context, push.noticeId * 10 + KIND_COMMENT, newsIntent(eventCode, KIND_COMMENT, push, eventFun), flags)

    /** Sent when the user swipes the notification [notifyId] away. */
    @JvmStatic
    fun createCancelIntent(context: Context, notifyId: Int): PendingIntent =
        PendingIntent.getBroadcast(context, notifyId, deletedIntent(context, notifyId), flags)

    /** As [createCancelIntent], for a message-style push whose conversation shortcut goes with it. */
    @JvmStatic
    fun createShortcutDeleteIntent(context: Context, notifyId: Int, shortcutId: String): PendingIntent =
        PendingIntent.getBroadcast(context, notifyId, deletedIntent(context, notifyId).putExtra(EXTRA_SHORTCUT_ID, shortcutId), flags)

    /** A notification's tap, as the main screen gets it: opens the news the push carries (none for a push without one). */
    @JvmStatic
    fun openNews(activity: Activity, intent: Intent?) {
        val newsId = intent?.getLongExtra(MainActivity.EXTRA_NEWS_ID, 0L) ?: 0L
        if (newsId <= 0L) return
        NewsNavigator.openNewsById(
            activity, intent!!.getIntExtra(MainActivity.EXTRA_OBJ_TYPE, 0), intent.getLongExtra(MainActivity.EXTRA_NEWS_AUTO_ID, 0L),
            newsId, intent.getStringExtra(MainActivity.EXTRA_PUSH_ACTION).orEmpty()
        )
    }

    private fun deletedIntent(context: Context, notifyId: Int): Intent =
        Intent(ACTION_PUSH_DELETED).setPackage(context.packageName).putExtra(EXTRA_NOTIFY_ID, notifyId)
}
