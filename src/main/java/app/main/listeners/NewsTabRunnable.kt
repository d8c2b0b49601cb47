/*
 * Runnable chosen by id: id 0 posts SwitchNavBottomEvent(0) and sets TabGoogleTrend as the news
 * fragment's pending tab class, and any other id switches to the news tab, then posts a task to
 * the news fragment's pager.
 */
package app.main.listeners

import app.binding.ActivityMainBinding
import app.binding.NewsFragmentBinding
import app.event.ViewModelStoreHolder
import app.event.EventChannelViewModel
import app.res2.ViewIds
import com.telrenia.android.localnews.core.eventbus.SwitchNavBottomEvent
import com.telrenia.android.localnews.model.HomeTabModel
import com.telrenia.android.localnews.ui.MainActivity

class NewsTabRunnable(val activity: MainActivity, val id: Int):
    Runnable {
    override fun run() {
        when(id) {
            0 -> {
                if (activity.newsFragment != null) {
                    val event = SwitchNavBottomEvent(0)
                    val eventViewModel = ViewModelStoreHolder.eventViewModel
                    eventViewModel?.postEvent(false, SwitchNavBottomEvent::class.java.name, event)
                    activity.newsFragment!!.setPendingTabClass(HomeTabModel.TabGoogleTrend::class.java)
                }
            }
            else -> {
                activity.firstLoadPending = false
                activity.binding.bottomNavigation.selectedItemId =
                    ViewIds.navigation_news
                activity.switchTab(ViewIds.navigation_news,
                    false)
                // The !! throws NullPointerException if newsFragment is still null after
                // switchTab().
                val fragment = activity.newsFragment!!
                fragment.binding?.run {
                    // pager.post() queues the task on the main thread, so it runs after this run()
                    // returns; nothing is posted when binding is null.
                    pager.post(androidx.activity.d_2(fragment, 9))
                }
            }
        }
    }
}
