package app.font

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Spacing for a horizontal list: [edge] px before the first item and after the last one, [gap] px
 * between neighbours.
 */
class SpacingDecoration(private val edge: Int, private val gap: Int) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        val count = parent.adapter?.itemCount ?: 0
        if (position == RecyclerView.NO_POSITION) return
        outRect.left = if (position == 0) edge else gap / 2
        outRect.right = if (position == count - 1) edge else gap - gap / 2
    }
}
