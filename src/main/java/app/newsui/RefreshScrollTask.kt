/*
 * Runnable that scrolls a feed back to its first item once a refresh has ended (isEnd). Kind 0
 * scrolls the search content list. Any other kind scrolls the post feed and also posts a
 * RefreshEndEvent through the shared event view model. With isEnd false the task does nothing.
 * Exceptions while scrolling or posting are printed and swallowed.
 */
package app.newsui

import app.binding.ElectionBinding
import databinding.FragmentNewsListBinding
import app.event.EventChannelViewModel
import app.event.ViewModelStoreHolder
import com.telrenia.android.localnews.core.eventbus.RefreshEndEvent
import com.telrenia.android.localnews.ui.BaseBindingFragment
import com.telrenia.android.localnews.ui.news.search.SearchContentFragment
import com.telrenia.android.localnews.ui.post.PostFeedFragment

class RefreshScrollTask(
    private val isEnd: Boolean,
    private val target: BaseBindingFragment<*>,
    private val kind: Int,
) : Runnable {
    override fun run() {
        when (kind) {
            0 -> {
                val fragment = target as SearchContentFragment
                if (isEnd) {
                    try {
                        // A null binding, as when the view is gone, skips the scroll without
                        // error.
                        fragment.binding?.recyclerView?.scrollToPosition(0)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
            else -> {
                val fragment = target as PostFeedFragment
                if (isEnd) {
                    try {
                        fragment.binding?.let { it.recyclerView.scrollToPosition(0) }
                        val event = RefreshEndEvent()
                        // Posted with false as the first argument and the event class name as its
                        // key; skipped when no event view model is held.
                        ViewModelStoreHolder.eventViewModel?.postEvent(false, RefreshEndEvent::class.java.name, event)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
        }
    }
}
