/*
 * Dispatches Handler messages by kind: kind 0 runs a refresh loop for a ForyouFragment, and any
 * other kind forwards the message to t_2's a. The loop posts message 1 again every 50 ms while
 * isPageVisible is set. When the flag is clear, it takes one refresh request from refreshQueue,
 * sets the flag and starts a fresh local load from 0.
 */
package app.trend

import android.os.Handler
import android.os.Message
import com.maticoo.sdk.video.exo.util.t_2
import com.telrenia.android.localnews.core.eventbus.ForyouRefreshStartEvent
import com.telrenia.android.localnews.ui.home.news.ForyouFragment
import app.event.EventChannelViewModel
import app.event.ViewModelStoreHolder
import app.binding.ForyouBinding

class ForyouMessageHandler(
    val target: Any,
    val kind: Int,
) : Handler.Callback {
    override fun handleMessage(message: Message): Boolean {
        return when (kind) {
            0 -> handleForyouMessage(target as ForyouFragment)
            else -> (target as t_2).a(message)
        }
    }

    /**
     * The message itself is not read; any message routed here runs the same check.
     */
    private fun handleForyouMessage(fragment: ForyouFragment): Boolean {
        if (fragment.isPageVisible) {
            // Still busy: check the queue again shortly
            fragment.handler.removeMessages(1)
            fragment.handler.sendEmptyMessageDelayed(1, 50)
        } else if (fragment.refreshQueue.poll() != null) {
            fragment.isPageVisible = true
            val event = ForyouRefreshStartEvent()
            val eventViewModel = ViewModelStoreHolder.eventViewModel
            if (eventViewModel != null) {
                val name = ForyouRefreshStartEvent::class.java.name
                eventViewModel.postEvent(false, name, event)
            }
            fragment.adapter?.submitList(arrayListOf())
            fragment.viewModel.localHasMore = true
            fragment.binding?.refreshLayout?.setRefreshing(true)
            fragment.viewModel.loadLocalNews(0)
            fragment.handler.removeMessages(1)
            fragment.handler.sendEmptyMessageDelayed(1, 50)
        }
        // Returning false lets the Handler's own handleMessage run as well.
        return false
    }
}
