package app.lambdas

import android.view.View
import com.telrenia.android.localnews.widget.scrollbar.StandaloneScrollBar

/**
 * Lays out [scrollBar]'s thumb once the bar has its size: on its first layout change it removes
 * itself and places the thumb.
 */
class ScrollBarLayoutChangeListener(private val scrollBar: StandaloneScrollBar) : View.OnLayoutChangeListener {
    override fun onLayoutChange(
        v: View, left: Int, top: Int, right: Int, bottom: Int,
        oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int
    ) {
        v.removeOnLayoutChangeListener(this)
        scrollBar.orientationHelper.layoutThumb()
    }
}
