/*
 * Shows a scrollbar once the content list has grown taller than its view. It works as a global
 * layout listener, and on each layout it checks the visibility of the list's items.
 */
package app.newsdetail

import android.view.View
import android.view.ViewTreeObserver
import app.binding.ContentLayoutBinding
import com.telrenia.android.localnews.ui.news.detail.NewsContentHtmlFragment

class ScrollbarLayoutListener2(
    private val fragment: NewsContentHtmlFragment,
    private val binding: ContentLayoutBinding
) : ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        // Once the scrollbar has been shown, later layouts skip all work.
        if (fragment.scrollbarShown.not()) {
            binding.listContent.canScrollVertically(1)
            val rv = binding.listContent
            rv.canScrollVertically(1)
            fragment.checkItemsVisibility(rv)
            // A true result for direction 1 means content remains below the visible area.
            if (rv.canScrollVertically(1)) {
                fragment.scrollbarShown = true
                binding.scrollbar.visibility = View.VISIBLE
            } else {
                // INVISIBLE hides the scrollbar but keeps its layout space.
                binding.scrollbar.visibility = View.INVISIBLE
            }
        }
    }
}
