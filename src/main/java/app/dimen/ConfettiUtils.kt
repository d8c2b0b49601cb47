package app.dimen

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2

/** Pager helpers for the tab pages. */
object ConfettiUtils {
    /** Turns off the over-scroll glow of the pager's inner list, so the tab pages scroll flat at their ends. */
    @JvmStatic
    fun configurePager(viewPager: ViewPager2) {
        (viewPager.getChildAt(0) as? RecyclerView)?.overScrollMode = View.OVER_SCROLL_NEVER
    }
}
