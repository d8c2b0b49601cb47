package app.startup

import android.app.Activity
import com.telrenia.android.localnews.NewsApplication

/**
 * Start-up for an activity that may be the first thing a push wakes: makes sure the application's
 * once-per-process start-up has run before the page builds its views.
 */
object ActivityInitializer {
    @JvmStatic
    fun init(activity: Activity) {
        NewsApplication.init()
    }
}
