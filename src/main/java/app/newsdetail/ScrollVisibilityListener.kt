/*
 * Rechecks the visibility of the web fragment's list items each time the view tree scrolls.
 */
package app.newsdetail

import android.graphics.Rect
import android.view.ViewTreeObserver
import app.binding.NewsWebBinding
import com.telrenia.android.localnews.ui.news.detail.NewsContentWebFragment

class ScrollVisibilityListener(
    private val fragment: NewsContentWebFragment,
    private val binding: NewsWebBinding
) : ViewTreeObserver.OnScrollChangedListener {

    override fun onScrollChanged() {
        // The rectangle is created fresh on every scroll event and receives the container's
        // on-screen bounds.
        val scrollBounds = Rect()
        // Only handle the list items while the container is on screen
        if (binding.container.getGlobalVisibleRect(scrollBounds)) {
            fragment.checkItemsVisibility(binding.listContent)
        }
    }
}
