package util

import android.content.Context
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import androidx.core.content.ContextCompat

/** A link inside a text, drawn in the colour [colorRes] without underline; a tap hands the view to [action]. */
class LinkSpan(
    private val action: (View) -> Any?,
    private val context: Context,
    private val colorRes: Int
) : ClickableSpan() {

    override fun onClick(widget: View) {
        action(widget)
    }

    override fun updateDrawState(ds: TextPaint) {
        ds.color = ContextCompat.getColor(context, colorRes)
        ds.isUnderlineText = false
    }
}
