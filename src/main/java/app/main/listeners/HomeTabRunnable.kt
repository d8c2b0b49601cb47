/*
 * Runnable whose branch is fixed by id at construction: id 0 clears the first-load flag, selects
 * the local tab in the bottom navigation and switches to it, while any other id posts
 * SwitchNavBottomEvent(0) through the shared event view model when the news fragment exists.
 */
package app.main.listeners

import app.binding.ActivityMainBinding
import app.event.ViewModelStoreHolder
import app.event.EventChannelViewModel
import app.res2.ViewIds
import com.telrenia.android.localnews.core.eventbus.SwitchNavBottomEvent
import com.telrenia.android.localnews.ui.MainActivity

class HomeTabRunnable(val activity: MainActivity, val id: Int):
    Runnable {
    override fun run() {
        when(id) {
            0 -> {
                activity.firstLoadPending = false
                activity.binding.bottomNavigation.selectedItemId =
                    ViewIds.navigation_local
                activity.switchTab(
                    ViewIds.navigation_local,
                    false
                )
            }
            else -> {
                if (activity.newsFragment != null) {
                    val event = SwitchNavBottomEvent(0)
                    val eventViewModel = ViewModelStoreHolder.eventViewModel
                    // The safe call skips posting when no event view model is held.
                    eventViewModel?.postEvent(false, SwitchNavBottomEvent::class.java.name, event)
                }
            }
        }
    }
}
