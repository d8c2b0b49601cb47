package app.dimen

import android.view.View

// The extension forms of ViewUtils that callers use.

/** The throttled click of [ViewUtils.setOnClick], as an extension. */
fun View.click(block: (View) -> Any?) = ViewUtils.setOnClick(this, block)

/** This many dp in pixels. */
val Number.dp: Float
    get() = ViewUtils.dpToPx(this)

/** A screen's pager set up for swiping between its pages: no over-scroll glow at either end. */
fun configViewPager(pager: androidx.viewpager2.widget.ViewPager2) {
    pager.getChildAt(0)?.overScrollMode = View.OVER_SCROLL_NEVER
}
