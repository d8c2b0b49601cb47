package com.telrenia.android.localnews.core.push.task

import android.app.PendingIntent
import android.graphics.Bitmap
import androidx.core.app.NotificationCompat
import app.res2.DrawableIds
import app.user.NewsApiHolder
import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.db.NewsDb
import com.telrenia.android.localnews.model.FcmPush
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.model.PushConfig
import com.telrenia.android.localnews.model.PushNewsRecord
import com.telrenia.android.localnews.network.req.PushReq
import com.telrenia.android.localnews.ui.MainActivity
import com.tencent.mmkv.MMKV
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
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

    /**
     * Blocks while the server is asked: callers run it off the main thread. One trigger runs at a time, so that
     * one that follows (an unlock, then the charger) sees the news the other has just shown and skips it.
     */
    @Synchronized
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
        showNews(news, null, null)
        mmkv.encode(KEY_LAST_SHOW, now)
        mmkv.encode(KEY_LAST_NEWS, news.newsId)
    }

    /**
     * Shows [news] as a local push (tapping it opens the news), with [picture] as its big picture when there is one; a
     * resident push ([config] isHang) stays until it is opened. The notices tab then lists it (push_news_record).
     */
    fun showNews(news: News, picture: Bitmap?, config: PushConfig?) {
        val context = NewsApplication.getContext()
        val id = (news.newsId % Int.MAX_VALUE).toInt()
        notify(id, news.title, null, news.newsId, news.objType, "Local_Push", picture, config?.isResident == true)
        // the notices tab lists the pushed news (push_news_record, type "resident_push")
        try {
            runBlocking {
                NewsDb.getInstance(context).getPushNewsDao().insert(
                    PushNewsRecord(
                        newsId = news.newsId, title = news.title, content = news.content, imgUrl = news.imgUrl,
                        commentCount = news.commentCount, type = "resident_push", pushShowTime = System.currentTimeMillis(),
                        objType = news.objType.toLong(), mediaName = news.mediaName
                    )
                )
            }
        } catch (e: Exception) {
            e.toString()
        }
    }

    /** Shows a news notification under [id] that opens the news [newsId], logged as opened from [from]; a resident one stays until opened. */
    private fun notify(
        id: Int, title: String, text: String?, newsId: Long, objType: Int, from: String, picture: Bitmap?, resident: Boolean
    ) {
        val context = NewsApplication.getContext()
        val open = PendingIntent.getActivity(
            context, id, MainActivity.buildNewsIdIntent(1, newsId, objType, "", from),
            PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
        )
        val builder = NotificationCompat.Builder(context, NotificationManagerHelper.CHANNEL_ID)
            .setSmallIcon(DrawableIds.ic_notice)
            .setContentTitle(title)
            .setContentText(text)
            .setContentIntent(open)
            .setAutoCancel(!resident)
            .setOngoing(resident)
        if (picture != null) {
            builder.setLargeIcon(picture).setStyle(NotificationCompat.BigPictureStyle().bigPicture(picture))
        }
        NotificationManagerHelper.showNotification(id, builder.build())
    }

    /** A server push of type [typeName] whose [picture] is ready: shown with it under the push's id, opening its news. */
    class PushImageTask(
        private val push: FcmPush,
        private val typeName: String,
        private val picture: Bitmap,
        private val handler: PushTaskHandler,
        @Suppress("UNUSED_PARAMETER") completion: Continuation<Unit>?,
    ) : suspend (CoroutineScope) -> Unit {
        override suspend fun invoke(scope: CoroutineScope) = handler.notify(
            push.noticeId, push.title, push.content, push.newsId.toLongOrNull() ?: 0L, push.objType.toIntOrNull() ?: 0,
            typeName, picture, false
        )
    }

    /**
     * The stored push_config row of [pushType] (the server's settings for how that push shows), the
     * [index]-th when several are stored; null when none is.
     */
    fun getPushConfig(pushType: String, index: Int): PushConfig? {
        val db = NewsDb.getInstance(NewsApplication.getContext()).openHelper.readableDatabase
        db.query("SELECT * FROM push_config WHERE push_type = ? ORDER BY id", arrayOf<Any?>(pushType)).use { c ->
            if (!c.moveToPosition(index)) return null
            fun int(column: String): Int = c.getColumnIndex(column).let { if (it < 0) 0 else c.getInt(it) }
            return PushConfig(
                pushType = pushType, pullFreq = int("pull_freq"), isHang = int("is_hang"),
                screenStatus = int("screen_status"), lightScreen = int("light_screen"), needSound = int("need_sound"),
                needVibrate = int("need_vibrate"), maskReturnKey = int("mask_return_key"),
                closePopWindow = int("close_pop_window"), useAc = int("use_ac"), showDetail = int("show_detail"),
                closePopWindowByUnlock = int("close_pop_window_by_unlock"), isMute = int("is_mute"),
                sysFlag = int("sys_flag"), memType = int("mem_type")
            ).also { it.id = c.getLong(c.getColumnIndexOrThrow("id")) }
        }
    }
}
