package com.telrenia.android.localnews.core.push.task

import android.app.PendingIntent
import android.content.Intent
import androidx.core.app.NotificationCompat
import app.dimen.CacheStore
import app.res2.DrawableIds
import com.android.billingclient.api.f0_2
import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.ui.MainActivity
import com.telrenia.android.localnews.ui.push.HistoryTodayNewsPushActivity
import com.telrenia.android.localnews.ui.push.WeatherWarningPushActivity
import push.NotificationManagerHelper
import app.event.EventChannelViewModel
import app.event.ViewModelStoreHolder
import com.google.gson.FieldNamingPolicy
import com.google.gson.GsonBuilder
import com.telrenia.android.localnews.core.eventbus.RefreshUserEvent
import com.telrenia.android.localnews.model.FcmPush
import com.telrenia.android.localnews.model.PushConfig
import com.telrenia.android.localnews.model.PushResult
import kotlinx.coroutines.runBlocking
import push2.pushNewsCoroutine

// The server's (FCM) pushes as PushTaskHandler shows them, for the push worker (BackgroundWorker):
// each kind is shown through the push notification builder (push2.pushNewsCoroutine).
private val pushGson = GsonBuilder().setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES).create()

/** An FCM message's data as a push: its snake_case keys (notice_type, push_id, news_id, img_url, …) name the fields. */
fun PushTaskHandler.parse(params: Map<String, String>): FcmPush = pushGson.fromJson(pushGson.toJsonTree(params), FcmPush::class.java)

/** The handler that shows the server's pushes (this object). */
fun PushTaskHandler.instance(): PushTaskHandler = this

/** A news push's notification id: one per push group and type, so a newer push of the kind replaces the older. */
fun PushTaskHandler.getId(pushGroup: String, noticeType: String): Int = "$pushGroup:$noticeType".hashCode() and Int.MAX_VALUE

/** A news push (types 3, 9, 10, 12, 15–17), shown under [id]. */
fun PushTaskHandler.sendNews(id: Int, push: FcmPush) {
    push.noticeId = id
    val eventFun = when (push.noticeType) {
        "9" -> "New_News_EditNews"
        "15", "16", "17" -> "New_News_CountryMedia"
        else -> "news"
    }
    show(push, eventFun)
}

/** A refused push (switched off or blocked): the local push may show in its place. */
fun PushTaskHandler.sendDefault() = trigger(false)

/** A reply or comment notice for the signed-in user (type 4). */
fun PushTaskHandler.publish(push: FcmPush) = show(push, "Comment")

/** The account was blocked (type 33): the app loads the user again, which shows the block. */
fun PushTaskHandler.handleBlockedUser(@Suppress("UNUSED_PARAMETER") push: FcmPush) {
    ViewModelStoreHolder.eventViewModel
        ?.postEvent(false, RefreshUserEvent::class.java.name, RefreshUserEvent())
}

/** An event push (types 34, 35): shown as a notification of its own. */
fun PushTaskHandler.handleEvent(push: FcmPush) = show(push, "Event_" + push.noticeType)

fun PushTaskHandler.sendMorningPaper(typeName: String, push: FcmPush) = show(push, typeName)
fun PushTaskHandler.sendTopnews(typeName: String, push: FcmPush) = show(push, typeName)

/**
 * Today in history (type 7): the page over the lock screen shows the news the push carries, which
 * it reads as the FCM one (history_today_news_json, history_today_news_from_fcm).
 */
fun PushTaskHandler.sendHistoryToday(typeName: String, push: FcmPush) {
    val news = News(
        newsId = push.newsId.toLongOrNull() ?: 0L, title = push.title, content = push.content, imgUrl = push.imgUrl,
        objType = push.objType.toIntOrNull() ?: 0
    )
    CacheStore.put(f0_2.getGson().toJson(news), "history_today_news_json")
    CacheStore.put(true, "history_today_news_from_fcm")
    val context = NewsApplication.getContext()
    showWithPage(
        HistoryTodayNewsPushActivity.NOTIFICATION_ID, push,
        MainActivity.buildNewsIdIntent(HistoryTodayNewsPushActivity.NOTIFICATION_ID, news.newsId, news.objType, push.noticeType, typeName),
        Intent(context, HistoryTodayNewsPushActivity::class.java).putExtra("intent_key_push_id", push.pushId)
    )
}
fun PushTaskHandler.sendGoogleTrends(typeName: String, push: FcmPush) = show(push, typeName)

/** Bad weather where the user is (type 26): the warning page over the lock screen, with the warning (the push's text) and its news. */
fun PushTaskHandler.sendBadWeatherLocal(typeName: String, push: FcmPush) = showWithPage(
    10016, push, MainActivity.buildNewsIdIntent(10005, 0L, 5, push.noticeType, typeName),
    Intent(NewsApplication.getContext(), WeatherWarningPushActivity::class.java)
        .putExtra("INTENT_KEY_WEATHER_WARNING", push.content).putExtra("INTENT_KEY_NEWS_ID", push.newsId)
        .putExtra("INTENT_KEY_NEWS_TITLE", push.title).putExtra("INTENT_KEY_NEWS_IMG", push.imgUrl)
        .putExtra("INTENT_KEY_NEWS_ORG_IMG", push.tsfImgUrl)
)
fun PushTaskHandler.sendSafetyWarning(typeName: String, push: FcmPush) = show(push, typeName)
fun PushTaskHandler.sendEarthquake(typeName: String, push: FcmPush) = show(push, typeName)
fun PushTaskHandler.sendLottery(typeName: String, push: FcmPush) = show(push, typeName)
fun PushTaskHandler.sendPost(typeName: String, push: FcmPush) = show(push, typeName)
fun PushTaskHandler.sendCrimeMap(typeName: String, push: FcmPush) = show(push, typeName)

/**
 * A push with a page of its own: a notification under the page's [id] whose full-screen intent opens
 * [page] (the system starts it over the lock screen) and whose tap sends [open].
 */
fun PushTaskHandler.showWithPage(id: Int, push: FcmPush, open: Intent, page: Intent) {
    val context = NewsApplication.getContext()
    val flags = PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
    val notification = NotificationCompat.Builder(context, NotificationManagerHelper.CHANNEL_ID)
        .setSmallIcon(DrawableIds.ic_notice)
        .setContentTitle(push.title)
        .setContentText(push.content)
        .setContentIntent(PendingIntent.getActivity(context, id, open, flags))
        .setFullScreenIntent(PendingIntent.getActivity(context, id + 1, page.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK), flags), true)
        .setAutoCancel(true)
        .build()
    NotificationManagerHelper.showNotification(id, notification)
}

/** Pushes whose message data is read as it came (types 36, 37, 38). */
fun PushTaskHandler.sendEvent34(typeName: String, params: Map<String, String>) = show(parse(params), typeName)
fun PushTaskHandler.sendEvent35(typeName: String, params: Map<String, String>) = show(parse(params), typeName)
fun PushTaskHandler.sendEvent13(typeName: String, params: Map<String, String>) = show(parse(params), typeName)

/**
 * Shows [push] as a notification with its type's stored push settings (push_config, else the
 * defaults); [eventFun] names it in the push events. A push without an id gets one from its type.
 */
fun PushTaskHandler.show(push: FcmPush, eventFun: String) {
    if (push.noticeId == 0) push.noticeId = getId(push.group, push.noticeType)
    val config = getPushConfig(push.noticeType, 0) ?: PushConfig(pushType = push.noticeType)
    // the pushes shown so far (kept by CacheStore as an array), which the shown one joins
    val shown = ArrayList<PushResult>()
    for (i in 0 until CacheStore.getInt("key_push_result_list_array_index")) {
        pushGson.fromJson(CacheStore.getString("key_push_result_list$i"), PushResult::class.java)?.let { shown.add(it) }
    }
    runBlocking { pushNewsCoroutine(push, config, eventFun, shown, PushNotifyTask(), config, eventFun) }
}
