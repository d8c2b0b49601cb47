/*
 * Callback chosen by id: id 0 takes a View click, logs it with the current page and opens
 * SafetyMapActivity with the extra from set to icon; any other id defers a task until the root
 * view's next pre-draw.
 */
package app.main.listeners

import android.content.Intent
import android.view.View
import app.binding.ActivityMainBinding
import app.dimen.Analytics
import app.localnews.util.DeferredTask
import com.telrenia.android.localnews.core.eventbus.HistoryTodayDialogEvent
import com.telrenia.android.localnews.ui.MainActivity
import com.telrenia.android.localnews.ui.maps.SafetyMapActivity

class ActivityActionHandler(val activity: MainActivity, val id: Int):
    (Any?) -> Unit {
    override fun invoke(it: Any?) {
        when(id) {
            0 -> {
                // Any argument other than a View for id 0 throws ClassCastException.
                it as View
                var fromPage = MainActivity.currentPageName
                Analytics.logEvent(
                    "CrimeMap_Click",
                    "From",
                    fromPage
                )
                var intent = Intent(activity, SafetyMapActivity::class.java)
                intent.putExtra("from", "icon")
                activity.startActivity(intent)
            }

            else -> {
                it as HistoryTodayDialogEvent
                var rootView = activity.binding.root
                // OneShotPreDrawListener runs the task once, just before the root view is next
                // drawn, then removes itself.
                androidx.core.view.OneShotPreDrawListener.add(rootView, DeferredTask(rootView, activity))
            }
        }
    }
}
