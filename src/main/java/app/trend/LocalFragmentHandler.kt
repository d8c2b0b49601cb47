/*
 * Paces LocalFragment refreshes. While localChanged is set, it re-checks every 50 ms. Once
 * localChanged is clear, it takes one queued update, empties the list, flags a change, shows
 * refreshing and loads election news from page 0. Removing message 1 before each send leaves only
 * one such message queued from this path.
 */
package app.trend

import android.os.Handler
import android.os.Message
import com.telrenia.android.localnews.ui.home.news.LocalFragment

class LocalFragmentHandler(
    val fragment: LocalFragment
) : Handler.Callback { override fun handleMessage(msg: Message): Boolean { val fragment = fragment
        val updateHandler = fragment.updateHandler
        if (fragment.localChanged) {
            updateHandler.removeMessages(1)
            updateHandler.sendEmptyMessageDelayed(
                1,
                50
            )
        } else {
            fragment.pendingUpdates.poll()
                ?.also {
                    fragment.adapter?.submitList(mutableListOf())
                    fragment.localChanged = true
                    fragment.binding?.refreshLayout?.isRefreshing = true
                    fragment.scrollListener?.reset()
                    fragment.viewModel.loadElectionNews(0)
                    updateHandler.removeMessages(1)
                    updateHandler.sendEmptyMessageDelayed(
                        1,
                        50
                    )
                }
        }
// Returning false lets the Handler still run its own handleMessage.
return false
}}
