/*
 * Acts as a Handler.Callback whose behavior kind selects. For kind 0 it drives HeadlinesFragment
 * refreshes: each message starts at most one refresh taken from pendingUpdates and may schedule
 * message 1 again 50 ms later. The incoming message's own fields are never read. Any other kind
 * walks the task collection of a y1.h_2 holder and reports each flagged task to holder.c.
 */
package app.trend

import android.os.Handler
import android.os.Message
import android.view.View
import com.telrenia.android.localnews.ui.home.news.HeadlinesFragment
import java.util.ArrayList

class RefreshHandlerCallback(private val target: Any, private val kind: Int) : Handler.Callback {
    override fun handleMessage(message: Message): Boolean {
        when (kind) {
        0 -> {
            val fragment = this.target as HeadlinesFragment
            val pendingRf = fragment.pendingRefresh
            val handler = fragment.updateHandler
            // While a refresh is pending, the queue is not touched and the message is only
            // rescheduled, so polling repeats every 50 ms until pendingRefresh turns false.
            if (!pendingRf) {
                val msg = fragment.pendingUpdates.poll()
                // An empty queue schedules nothing, which ends the polling loop until another
                // message arrives.
                if (msg != null) {
                    val noDataLayout = fragment.emptyView
                    if (noDataLayout != null) {
                        noDataLayout.setVisibility(View.GONE)
                    }
                    fragment.pendingRefresh = true
                    val recommendAdapter = fragment.adapter
                    if (recommendAdapter != null) {
                        // The list is emptied and recommendHasMore is reset before loading, so the
                        // refresh starts from a blank feed.
                        recommendAdapter.submitList(ArrayList())
                    }
                    fragment.viewModel.recommendHasMore = true
                    val recommendGetListBinding = fragment.binding
                    if (recommendGetListBinding != null) {
                        recommendGetListBinding.refreshLayout.setRefreshing(true)
                    }
                    fragment.loadType = 1
                    fragment.viewModel.lastUpdateTime = System.currentTimeMillis()
                    fragment.viewModel.loadRecommendNews(fragment.loadType)
                    // Removing first keeps a single pending message 1 instead of stacking one per
                    // call.
                    handler.removeMessages(1)
                    handler.sendEmptyMessageDelayed(1, 50L)
                }
            } else {
                handler.removeMessages(1)
                handler.sendEmptyMessageDelayed(1, 50L)
            }
            // Returning false lets the Handler's own handleMessage run as well.
            return false
        }

        else -> {
            val holder = this.target as y1.h_2
            val iterator: MutableIterator<*> = holder.d.iterator()
            while (iterator.hasNext()) {
                val task = iterator.next() as y1.h_2.c_2
                // Only tasks with d false and c true are reported. c is cleared and b is replaced,
                // so each task is reported once until c is set again.
                if (!task.d && task.c) {
                    val size = task.b.b()
                    task.b = v1.m_2.a_2()
                    task.c = false
                    val value = task.a
                    holder.c.b(value, size)
                }
                // holder.b.a() is checked after every task, and a true result stops the walk
                // early.
                if (holder.b.a()) {
                    return true
                }
            }
            return true
        }
    }
    }
}
