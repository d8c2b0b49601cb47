package app.decoration

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** A gap of [spacingInt] px after each item and below it, so wrapped rows of chips stand apart. */
class SpacingItemDecoration(private val spacingInt: Int) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        outRect.set(0, 0, spacingInt, spacingInt)
    }
}
