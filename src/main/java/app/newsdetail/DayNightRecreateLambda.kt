/*
 * Waits 600 ms, switches to the main dispatcher and recreates the given activity only when a
 * tracked current activity exists and is not a NewsDetailActivity.
 */
package app.newsdetail

import com.telrenia.android.localnews.AppConfig
import com.telrenia.android.localnews.ui.news.detail.NewsDetailActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

/** Recreates the activity shortly after a day/night switch unless the current activity is a [NewsDetailActivity]. */
class DayNightRecreateLambda(private val activity: NewsDetailActivity) {
    class ActivityRecreateLambda(private val activity: NewsDetailActivity) {
        suspend operator fun invoke() {
            val topActivity = AppConfig.currentActivityRef?.get()
            // A missing or cleared activity reference yields null, which skips recreation.
            if (topActivity != null && topActivity !is NewsDetailActivity) {
                activity.recreate()
            }
        }
    }

    suspend operator fun invoke() {
        delay(600)
        withContext(Dispatchers.Main) {
            ActivityRecreateLambda(activity).invoke()
        }
    }
}
