package app.task

import android.content.Context
import com.telrenia.android.localnews.R

/** A task's name on the task centre's rows, by its id (AnalyticsEvent's task ids); [count] is how often it is done. */
fun getTaskTitle(taskId: Int, context: Context, count: Int): String {
    val res = when (AnalyticsEvent.entries.firstOrNull { it.taskId == taskId }) {
        AnalyticsEvent.LIKE -> R.string.task_title_like
        AnalyticsEvent.SHARE -> R.string.task_title_share
        AnalyticsEvent.POST -> R.string.task_title_post
        AnalyticsEvent.LOGIN -> R.string.task_title_login
        AnalyticsEvent.LOCATION_PERMISSION -> R.string.task_title_location
        AnalyticsEvent.NOTICE_PERMISSION -> R.string.task_title_notice
        AnalyticsEvent.ALIVE -> R.string.task_title_alive
        AnalyticsEvent.WATCH_VIDEO -> R.string.task_title_video
        AnalyticsEvent.DESK_WIDGET -> R.string.task_title_widget
        AnalyticsEvent.FSI_PERMISSION -> R.string.task_title_fsi
        AnalyticsEvent.READ_NEWS -> R.string.task_title_read
        null -> return ""
    }
    return context.getString(res, count)
}
