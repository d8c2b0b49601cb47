/*
 * Drives a delayed reload of a PreferenceFragment's category feed through message 1 on the
 * fragment's handler. While the fragment is paused, the message re-arms itself every 50 ms. Once
 * unpaused, a queued pending entry clears the list, shows refreshing, reloads the category, sets
 * paused and re-arms again. When not paused and no entry is pending, nothing is rescheduled and
 * the loop stops.
 */
package app.trend

import android.os.Handler
import android.os.Message
import android.view.View
import com.telrenia.android.localnews.ui.home.news.PreferenceFragment

class PreferenceFeedHandler(
    private val fragment: PreferenceFragment
) : Handler.Callback {
    override fun handleMessage(it: Message): Boolean {
        if (fragment.paused) {
            // Removing first keeps at most one message 1 queued.
            fragment.handler.removeMessages(1)
            fragment.handler.sendEmptyMessageDelayed(
                1,
                50L
            )
        } else if (fragment.pendingMessages.poll() != null) {
            fragment.emptyView?.visibility = View.GONE
            fragment.paused = true
            fragment.adapter?.submitList(mutableListOf())
            fragment.viewModel.shortsHasMore = true
            fragment.binding?.swipeRefresh?.isRefreshing = true
            fragment.category?.let {
                fragment.viewModel.loadCategoryNews(
                    it,
                    0
                )
            }
            fragment.handler.removeMessages(1)
            fragment.handler.sendEmptyMessageDelayed(
                1,
                50L
            )
        }
        // Returning false lets the Handler's own handleMessage run as well.
        return false
    }
}
