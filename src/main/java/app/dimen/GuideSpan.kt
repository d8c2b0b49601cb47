package app.dimen

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View

/** A link inside a text: drawn in [color] without underline; a tap runs [onClick]. */
class GuideSpan(private val color: Int, private val onClick: () -> Unit) : ClickableSpan() {

    override fun onClick(widget: View) {
        onClick()
    }

    override fun updateDrawState(ds: TextPaint) {
        ds.color = color
        ds.isUnderlineText = false
    }
}
