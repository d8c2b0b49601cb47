package com.telrenia.android.localnews.core.push.task

import android.app.PendingIntent
import androidx.core.app.NotificationCompat
import app.res2.DrawableIds
import app.user.NewsApiHolder
import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.network.req.PushReq
import com.telrenia.android.localnews.ui.MainActivity
import com.tencent.mmkv.MMKV
import kotlinx.coroutines.runBlocking
import push.NotificationManagerHelper

/**
 * Local pushes: on a trigger (unlock, charging, home key) shows the first resident-push news from the
 * server that was not shown yet, at most once per interval unless forced.
 */
object PushTaskHandler {
    private const val MIN_INTERVAL_MS = 30 * 60 * 1000L
    private const val KEY_LAST_SHOW = "key_local_push_last_show_time"
    private const val KEY_LAST_NEWS = "key_local_push_last_news_id"

    /** Blocks while the server is asked: callers run it off the main thread (the receivers hold a lock). */
    fun trigger(force: Boolean) {
        val mmkv = MMKV.defaultMMKV()
        val now = System.currentTimeMillis()
        if (!force && now - mmkv.decodeLong(KEY_LAST_SHOW, 0L) < MIN_INTERVAL_MS) return
        val list = try {
            runBlocking { NewsApiHolder.apiService?.fetchResidentPushNews(PushReq())?.data?.list }
        } catch (e: Exception) {
            e.toString()
            null
        } ?: return
        // the server lists the newest first; the news pushed last time is skipped
        val lastShown = mmkv.decodeLong(KEY_LAST_NEWS, 0L)
        val news = list.firstOrNull { it.newsId != lastShown } ?: return
        val context = NewsApplication.getContext()
        val id = (news.newsId % Int.MAX_VALUE).toInt()
        val open = PendingIntent.getActivity(
            context, id, MainActivity.buildNewsIdIntent(1, news.newsId, news.objType, "", "Local_Push"),
            PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
        )
        val notification = NotificationCompat.Builder(context, NotificationManagerHelper.CHANNEL_ID)
            .setSmallIcon(DrawableIds.ic_notice)
            .setContentTitle(news.title)
            .setContentIntent(open)
            .setAutoCancel(true)
            .build()
        NotificationManagerHelper.showNotification(id, notification)
        mmkv.encode(KEY_LAST_SHOW, now)
        mmkv.encode(KEY_LAST_NEWS, news.newsId)
    }
}
