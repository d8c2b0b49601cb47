/*
 * Refreshes the content fragment's controls each time the pager selects a page.
 */
package app.cardnews

import androidx.viewpager2.widget.ViewPager2
import com.telrenia.android.localnews.ui.home.ko.CardNewsContentFragment

class PageChangeListener(val fragment: CardNewsContentFragment) : ViewPager2.OnPageChangeCallback() {
    override fun onPageSelected(position: Int) {
        fragment.updateControls()
    }
}
