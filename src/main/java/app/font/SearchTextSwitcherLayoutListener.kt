/*
 * One-shot layout listener that configures a SearchTextSwitcher once it has a real height. It
 * installs the view factory and slide-up animations, then shows the current word or a search tip.
 */
package app.font

import android.view.ViewTreeObserver
import android.view.animation.AnimationUtils
import com.telrenia.android.localnews.widget.SearchTextSwitcher
import app.res2.AnimIds

class SearchTextSwitcherLayoutListener(val switcher: SearchTextSwitcher) : ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        // Layout passes with zero height are skipped and the listener stays registered. The first
        // measured pass removes it, so the setup runs once.
        if (this.switcher.getHeight() != 0) {
            this.switcher.getViewTreeObserver().removeOnGlobalLayoutListener(this)
            this.switcher.setFactory(SearchSwitcherViewFactory(this.switcher))
            this.switcher.setInAnimation(AnimationUtils.loadAnimation(switcher.getContext(), AnimIds.slide_in_up))
            this.switcher.setOutAnimation(AnimationUtils.loadAnimation(switcher.getContext(), AnimIds.slide_out_up))
            if (switcher.getChildCount() > 0) {
                val str = SearchTextSwitcher.curWord
                // An empty curWord falls back to the switcher's search tip.
                if (str.length > 0) {
                    switcher.setCurrentText(str)
                } else {
                    switcher.setCurrentText(SearchTextSwitcher.searchTipOf(switcher))
                }
            }
        }
    }
}
