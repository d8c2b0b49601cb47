/*
 * Scrolls NorLocalFragment's list back to the top and resets the tracked scroll distance, but only
 * if the shared refresh flag is set when the runnable runs.
 */
package app.home.action

import databinding.FragmentNorLocalNewsBinding as NorLocalBinding
import app.dimen.ViewUtils
import com.telrenia.android.localnews.ui.home.local.NorLocalFragment
import kotlin.jvm.internal.Ref

class ScrollToTopRunnable(val refreshState: Ref.BooleanRef, val fragment: NorLocalFragment, val scrollFlag: Ref.BooleanRef) :
    Runnable {
    override fun run() {
        // Both flags are shared Ref objects, so their values are read at run time, not at
        // construction.
        if (refreshState.element) {
            fragment.binding?.list?.scrollToPosition(0)
            fragment.scrollListener?.scrollDistance = 0
            // When scrollFlag is set, a second scroll to 0 goes through
            // ViewUtils.scrollToPosition.
            if (scrollFlag.element) {
                fragment.binding?.list?.run {
                    ViewUtils.scrollToPosition(this, 0)
                }
            }
        }
    }
}
