/*
 * Sends taps on a TextView's Spannable text to the ClickableSpan under the finger, finding the
 * character offset for the touch point through the view's Layout.
 */
package app.newsdetail

import android.text.Spannable
import android.text.style.ClickableSpan
import android.view.MotionEvent
import android.view.View
import android.widget.TextView

class LinkTouchListener : View.OnTouchListener {
    override fun onTouch(v: View?, event: MotionEvent): Boolean {
            if(v is TextView && event.action == MotionEvent.ACTION_UP ){

                val buffer = v.text as Spannable
                var x = event.x.toInt()
                var y = event.y.toInt()
                // Padding is removed and scroll is added to turn view coordinates into layout
                // coordinates, e.g. y 120 with top padding 20 and scrollY 300 gives layout y 400.
                x -= v.totalPaddingLeft

                y -= v.totalPaddingTop

                x += v.scrollX
                y += v.scrollY

                val layout = v.layout
                val line = layout.getLineForVertical(y)
                val off = layout.getOffsetForHorizontal(line, x.toFloat())

                val link = buffer.getSpans(off, off, ClickableSpan::class.java)

                if (link.isNotEmpty()) {
                    link[0].onClick(v)
                }
            }

        // Every event is consumed, including non-up events and taps outside any link.
        return true
    }


}
