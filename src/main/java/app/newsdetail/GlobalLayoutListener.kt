package app.newsdetail

import android.view.View
import android.view.ViewTreeObserver
import app.binding.NewsWebBinding
import com.telrenia.android.localnews.ui.news.detail.NewsContentWebFragment

/**
 * The web article's list, on each layout pass until it first overflows: checks which rows are on
 * screen and shows the scrollbar once the list can scroll (as ScrollbarLayoutListener does for the
 * app's own layout).
 */
class GlobalLayoutListener(
    private val fragment: NewsContentWebFragment,
    private val binding: NewsWebBinding,
) : ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        if (fragment.scrollbarShown) return
        val list = binding.listContent
        fragment.checkItemsVisibility(list)
        if (list.canScrollVertically(1)) {
            fragment.scrollbarShown = true
            binding.scrollbar.visibility = View.VISIBLE
        } else {
            binding.scrollbar.visibility = View.INVISIBLE
        }
    }
}
