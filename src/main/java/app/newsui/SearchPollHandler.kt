/*
 * Polls the fragment's pending refresh queue on each message. While a search is running, it
 * reschedules message 1 after 50 ms. Otherwise it takes one queued request, clears the list, shows
 * the spinner, resets exposure tracking and starts a forced search, then polls again.
 */
package app.newsui

import android.os.Handler
import android.os.Message
import app.binding.ListFragmentBinding
import com.telrenia.android.localnews.ui.news.search.SearchNewsFragment

class SearchPollHandler(
    private val target: SearchNewsFragment,
) : Handler.Callback {
    override fun handleMessage(msg: Message): Boolean {
        val frag = target
        val handler = frag.mainHandler
        if (frag.isEditing) {
            // A search is still running: check the queue again shortly
            handler.removeMessages(1)
            handler.sendEmptyMessageDelayed(1, 50)
        } else if (frag.pendingRefreshes.poll() != null) {
            frag.isEditing = true
            frag.mAdapter.submitList(arrayListOf())
            frag.isLoadingMore = true
            frag.binding?.let { it.swipeRefresh.isRefreshing = true }
            frag.exposureTracker?.reset()
            frag.viewModel.search(frag.defaultInput, forceRefresh = true, isTagSearch = frag.isTagSearch)
            handler.removeMessages(1)
            handler.sendEmptyMessageDelayed(1, 50)
        }
        // Returning false lets the Handler's own handleMessage run as well.
        return false
    }
}
