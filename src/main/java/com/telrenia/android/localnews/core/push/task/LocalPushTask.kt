package com.telrenia.android.localnews.core.push.task

import android.app.Notification
import app.dimen.CacheStore
import com.telrenia.android.localnews.model.PushConfig

/**
 * What follows a shown push: the show time is kept under the push's time key (the next push of the
 * kind waits out the config's pull interval from it) and the day's count of shown pushes grows.
 */
class LocalPushTask {
    fun afterPushToDo(noticeType: String, config: PushConfig, timeKey: String, eventFun: String, notifyId: Int, notification: Notification) {
        val now = System.currentTimeMillis()
        CacheStore.put(now, timeKey)
        CacheStore.put(now, timeKey + "_" + noticeType)
        val day = now / 86_400_000L
        val count = if (CacheStore.getLong("key_push_show_day", -1L) == day) CacheStore.getInt("key_push_show_count") else 0
        CacheStore.put(day, "key_push_show_day")
        CacheStore.put(count + 1, "key_push_show_count")
    }
}
