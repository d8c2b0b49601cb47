/*
 * Runnable chosen by id: id 0 selects and switches to the local tab, setting the local icon style
 * first when the local fragment exists; any other id posts SwitchNavBottomEvent(0) through the
 * shared event view model when the news fragment exists.
 */
package app.main.listeners

import app.binding.ActivityMainBinding
import app.event.ViewModelStoreHolder
import app.event.EventChannelViewModel
import app.res2.ViewIds
import com.telrenia.android.localnews.core.eventbus.SwitchNavBottomEvent
import com.telrenia.android.localnews.ui.MainActivity
import com.telrenia.android.localnews.ui.home.MainLocalFragment

class LocalTabSwitchRunnable(val activity: MainActivity, val id: Int):
    Runnable {
    override fun run() {
        when(id) {
            0 -> {
                //news and local switch
                activity.binding.bottomNavigation.selectedItemId =
                    ViewIds.navigation_local
                if (activity.mainLocalFragment != null) {
                    // iconStyle is reached through the class, not an instance, so this value is
                    // shared by every MainLocalFragment.
                    MainLocalFragment.iconStyle = "LongIcon"
                }
                activity.switchTab(ViewIds.navigation_local,
                    true)
            }
            else -> {
                if (activity.newsFragment != null) {
                    val event = SwitchNavBottomEvent(0)
                    val eventViewModel = ViewModelStoreHolder.eventViewModel
                    eventViewModel?.postEvent(false, SwitchNavBottomEvent::class.java.name, event)
                }
            }
        }
    }
}
