package util

import android.content.Context
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import androidx.core.content.ContextCompat

/** A link inside a text, drawn in [color] without underline; a tap hands the view to [action]. */
class LinkSpan(
    private val color: Int,
    private val action: (View) -> Any?
) : ClickableSpan() {

    /** The colour given as the resource [colorRes]. */
    constructor(action: (View) -> Any?, context: Context, colorRes: Int) :
        this(ContextCompat.getColor(context, colorRes), action)

    override fun onClick(widget: View) {
        action(widget)
    }

    override fun updateDrawState(ds: TextPaint) {
        ds.color = color
        ds.isUnderlineText = false
    }
}
