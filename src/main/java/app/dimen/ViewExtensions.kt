package app.dimen

import android.view.View

// The extension forms of ViewUtils that callers use.

/** The throttled click of [ViewUtils.setOnClick], as an extension. */
fun View.click(block: (View) -> Any?) = ViewUtils.setOnClick(this, block)

/** This many dp in pixels. */
val Number.dp: Float
    get() = ViewUtils.dpToPx(this)
