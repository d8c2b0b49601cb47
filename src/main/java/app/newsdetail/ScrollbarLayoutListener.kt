/*
 * Global layout listener that decides whether to show the content list's scrollbar. Until the
 * fragment's scrollbarShown flag is set, every layout pass re-checks item visibility. It then
 * shows the scrollbar if the list can scroll down, or keeps it invisible otherwise, which still
 * reserves its space. Once the flag is set, later passes return at once; the listener itself stays
 * registered.
 */
package app.newsdetail

import android.view.View
import android.view.ViewTreeObserver
import app.binding.ContentLayoutBinding
import com.telrenia.android.localnews.ui.news.detail.BaseNewsContentFragment
import com.telrenia.android.localnews.ui.news.detail.NewsContentFragment

class ScrollbarLayoutListener(private val fragment: NewsContentFragment, private val binding: ContentLayoutBinding): ViewTreeObserver.OnGlobalLayoutListener{
    override fun onGlobalLayout() {
        val fragment2: BaseNewsContentFragment<*> = fragment
        if (!fragment2.scrollbarShown) {
            val contentBinding = binding
            contentBinding.listContent.canScrollVertically(1)
            val listContent = contentBinding.listContent
            listContent.canScrollVertically(1)
            // This runs on each layout pass only until the scrollbar has been shown.
            fragment2.checkItemsVisibility(listContent)
            if (listContent.canScrollVertically(1)) {
                fragment2.scrollbarShown = true
                contentBinding.scrollbar.visibility = View.VISIBLE
            } else {
                contentBinding.scrollbar.visibility = View.INVISIBLE
            }
        }
    }
}
