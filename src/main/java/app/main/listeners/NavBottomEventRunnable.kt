/*
 * Runnable chosen by id: id 0 posts SwitchNavBottomEvent(0) when the news fragment exists, and any
 * other id runs the activity's background task.
 */
package app.main.listeners

import app.dimen.CoroutineErrorHandler
import androidx.lifecycle.lifecycleScope
import com.telrenia.android.localnews.core.eventbus.SwitchNavBottomEvent
import com.telrenia.android.localnews.ui.MainActivity
import app.event.ViewModelStoreHolder
import app.event.EventChannelViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class NavBottomEventRunnable(val activity: MainActivity, val id: Int):
    Runnable {
    override fun run() {
        when(id) {
            0 -> {
                if (activity.newsFragment != null) {
                    val event = SwitchNavBottomEvent(0)
                    val eventViewModel = ViewModelStoreHolder.eventViewModel
                    eventViewModel?.postEvent(false, SwitchNavBottomEvent::class.java.name, event)
                }
            }
            else -> {
                // Runs on Dispatchers.IO, off the main thread, and inside lifecycleScope, so it is
                // cancelled when the activity is destroyed.
                activity.lifecycleScope.launch(Dispatchers.IO + CoroutineErrorHandler) {
                    activity.runBackgroundTask()
                }
            }
        }
    }
}
