/*
 * Reacts to ViewPager2 page selection in a NewsFragment by changing the lifecycle limits of its
 * child fragments, then recording the tab index and handling the pending popup.
 */
package app.home

import androidx.lifecycle.Lifecycle
import androidx.viewpager2.widget.ViewPager2
import com.telrenia.android.localnews.ui.MainActivity
import com.telrenia.android.localnews.ui.home.NewsFragment

class PageChangeListener(val fragment: NewsFragment) : ViewPager2.OnPageChangeCallback() {

    override fun onPageSelected(position: Int) {
        try {
            if (fragment.binding != null) {
                val activeFragment = fragment.getTabFragment(position)
                val transaction = fragment.childFragmentManager.beginTransaction()
                // Only the selected page is resumed; the other pages are capped at STARTED.
                fragment.childFragmentManager.fragments.map { child ->
                    child?.apply {
                        if (this == activeFragment) {
                            transaction.setMaxLifecycle(this, Lifecycle.State.RESUMED)
                        } else {
                            transaction.setMaxLifecycle(this, Lifecycle.State.STARTED)
                        }
                    }
                }
                // Applies the limits before the callback returns; a Throwable from this block is
                // discarded so the index update below still runs.
                transaction.commitNowAllowingStateLoss()
            }
        } catch (e: Throwable) {
            e.message
        }
        fragment.currentTabIndex = position
        // A call that finds unusedFlag false only sets it, so the popup waits for a later
        // selection.
        if (fragment.unusedFlag) {
            val activity = fragment.activity as? MainActivity
            activity?.showPendingPopup()
        } else {
            fragment.unusedFlag = true
        }
    }
}
