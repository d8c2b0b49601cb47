package widget

import android.animation.Animator
import android.view.View
import android.view.ViewGroup

/**
 * A row of views in [container] after [leadingView]: those that fit stay in [staticRow], the rest
 * move to [collapsedRow], shown by [overflowIndicator]; [sliderDownView] opens the collapsed row,
 * animated in by [showAnimator] and out by [hideAnimator]. s_2 kind 8 rearranges the rows.
 */
class OverflowRowHelper(
    val container: ViewGroup,
    val leadingView: View?,
    val staticRow: ViewGroup?,
    val collapsedRow: ViewGroup?,
    val overflowIndicator: View?,
    val sliderDownView: View?,
    val showAnimator: Animator,
    val hideAnimator: Animator
) {
    companion object {
        /** The room [view] takes in a row: its measured width and side margins; none without a view. */
        @JvmStatic
        fun viewWidth(view: View?): Int {
            view ?: return 0
            val params = view.layoutParams as? ViewGroup.MarginLayoutParams
            return view.measuredWidth + (params?.leftMargin ?: 0) + (params?.rightMargin ?: 0)
        }
    }
}
