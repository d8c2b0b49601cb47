package com.telrenia.android.localnews.core.push.task

import app.dimen.CacheStore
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
    (ViewModelStoreHolder.eventViewModel as EventChannelViewModel?)
        ?.postEvent(false, RefreshUserEvent::class.java.name, RefreshUserEvent())
}

/** An event push (types 34, 35): shown as a notification of its own. */
fun PushTaskHandler.handleEvent(push: FcmPush) = show(push, "Event_" + push.noticeType)

fun PushTaskHandler.sendMorningPaper(typeName: String, push: FcmPush) = show(push, typeName)
fun PushTaskHandler.sendTopnews(typeName: String, push: FcmPush) = show(push, typeName)
fun PushTaskHandler.sendHistoryToday(typeName: String, push: FcmPush) = show(push, typeName)
fun PushTaskHandler.sendGoogleTrends(typeName: String, push: FcmPush) = show(push, typeName)
fun PushTaskHandler.sendBadWeatherLocal(typeName: String, push: FcmPush) = show(push, typeName)
fun PushTaskHandler.sendSafetyWarning(typeName: String, push: FcmPush) = show(push, typeName)
fun PushTaskHandler.sendEarthquake(typeName: String, push: FcmPush) = show(push, typeName)
fun PushTaskHandler.sendLottery(typeName: String, push: FcmPush) = show(push, typeName)
fun PushTaskHandler.sendPost(typeName: String, push: FcmPush) = show(push, typeName)
fun PushTaskHandler.sendCrimeMap(typeName: String, push: FcmPush) = show(push, typeName)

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
