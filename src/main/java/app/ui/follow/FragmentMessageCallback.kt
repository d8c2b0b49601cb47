/*
 * Serves as the Handler callback for both the follow feed (kind 0) and the earthquake feed (any
 * other kind), draining one queued refresh request at a time. While a load is running, it reposts
 * what=1 after 50 ms. Otherwise it polls one request, clears the list, shows the refresh spinner,
 * starts a reload and posts again to check the queue. When the queue is empty and nothing is
 * loading, it posts nothing and the cycle stops. Returning false also lets the Handler's own
 * handleMessage run.
 */
package app.ui.follow

import android.os.Handler
import android.os.Message
import android.view.View
import androidx.lifecycle.lifecycleScope
import binding.FragmentEarthquakeBinding as EarthquakeFragmentBinding
import databinding.FragmentFollowNewsBinding as FollowFragmentBinding
import com.telrenia.android.localnews.ui.base.BaseOldFeedFragment
import com.telrenia.android.localnews.ui.home.find.FollowFragment
import com.telrenia.android.localnews.ui.home.jp.EarthquakeFragment
import kotlinx.coroutines.launch

class FragmentMessageCallback(private val fragment: BaseOldFeedFragment<*>, private val kind: Int) :
    Handler.Callback {

    override fun handleMessage(message: Message): Boolean {
        when (kind) {
            0 -> {
                // A kind of 0 with any other fragment type throws ClassCastException here.
                fragment as FollowFragment
                val timeDelay = 50L
                if (fragment.isLoading) {
                    // Removing first keeps at most one pending what=1 message.
                    fragment.mainHandler.removeMessages(1)
                    fragment.mainHandler.sendEmptyMessageDelayed(1, timeDelay)
                } else {
                    // Null when the queue is empty; then nothing is rescheduled.
                    val msg = fragment.messageQueue.poll()
                    if (msg != null) {
                        fragment.isLoading = true

                        fragment.adapter?.submitList(ArrayList())

                        val b = fragment.binding
                        b?.swipeRefresh?.isRefreshing = true
                        // A refresh always restarts from page 1.
                        fragment.currentPage = 1
                        fragment.viewModel.loadForyouNews(fragment.currentPage)

                        fragment.mainHandler.removeMessages(1)
                        fragment.mainHandler.sendEmptyMessageDelayed(1, timeDelay)
                    }
                }
            }

            else -> {
                fragment as EarthquakeFragment
                val timeDelay = 50L
                if (fragment.isLoading) {
                    fragment.refreshHandler.removeMessages(1)
                    fragment.refreshHandler.sendEmptyMessageDelayed(1, timeDelay)
                } else {
                    val msg = fragment.refreshQueue.poll()
                    if (msg != null) {
                        fragment.placeholderView?.visibility = View.GONE
                        fragment.isLoading = true
                        fragment.adapter?.submitList(ArrayList())
                        val b = fragment.binding as EarthquakeFragmentBinding?
                        b?.swipeRefresh?.isRefreshing = true
                        // The load runs in the fragment's lifecycle scope, so it is cancelled when
                        // that lifecycle ends.
                        fragment.lifecycleScope.launch {
                            fragment.loadData(true)
                        }
                        fragment.refreshHandler.removeMessages(1)
                        fragment.refreshHandler.sendEmptyMessageDelayed(1, timeDelay)
                    }
                }
            }
        }
        return false
    }
}
