/*
 * Decides from two stored values whether the daily update check may run, and removes the
 * notification that checkUpdate posts.
 */
package update.notify

import androidx.core.app.NotificationManagerCompat
import app.dimen.TimeUtils
import com.telrenia.android.localnews.AppConfig
import com.telrenia.android.localnews.NewsApplication
import com.tencent.mmkv.MMKV
import kotlin.math.abs

/**
 * 工具类，用于处理更新通知的相关操作
 */
object UpdateCheckUtil {
    /**
     * 距上次检查已满一天且不在同一天时返回 true
     */
    fun isUpdateCheckDue(): Boolean {
        val currentTime = System.currentTimeMillis()
        var lastCheckTimeForShow = 0L
        try {
            // A missing or unreadable timestamp leaves 0, so the elapsed time is huge and only the
            // date and the skip flag decide.
            lastCheckTimeForShow = MMKV.defaultMMKV().decodeLong("last_check_update_time_show")
        } catch (e: Exception) {
            e.toString()
        }

        // abs makes a clock set backwards count as elapsed time too.
        val elapsedTime = abs(currentTime - lastCheckTimeForShow)
        val currentFormattedTime: String = TimeUtils.formatDate(currentTime)
        var lastFormattedCheckTime = ""
        try {
            val value = MMKV.defaultMMKV().decodeString("last_check_update_time")
            if (value != null) {
                lastFormattedCheckTime = value
            }
        } catch (e: Exception) {
            e.toString()
        }

        val hour = elapsedTime / (1000 * 60 * 60)

        // Example: last check at 23:00 one day, asked at 08:00 the next; the dates differ but only
        // 9 hours have passed, so the result is false. AppConfig.skipUpdateCheck forces false.
        return currentFormattedTime != lastFormattedCheckTime && elapsedTime >= 24 * 60 * 60 * 1000L && !AppConfig.skipUpdateCheck
    }

    /**
     * 取消更新通知
     */
    fun cancelUpdateNotification() {
        try {
            val context = NewsApplication.getContext()
            val notice = NotificationManagerCompat.from(context)
            // 10000 matches the id checkUpdate posts under.
            notice.cancel(10000)
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }
}
