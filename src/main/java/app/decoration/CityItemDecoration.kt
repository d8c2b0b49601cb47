package app.decoration

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * A list divider: under each item a line [dividerHeight] px high in [dividerColor], inset by
 * [paddingStart] and [paddingEnd], with [verticalSpacing] of room shared above and below it, and
 * [topSpacing] / [bottomSpacing] before the first and after the last item. Which items get one is
 * up to [dividerPredicate] (by position) and [listener] (by position and view type).
 */
class CityItemDecoration(context: Context, size: Int, color: Int) : RecyclerView.ItemDecoration() {

    /** Whether the item at a position gets a divider. */
    fun interface DividerPredicate : (Int) -> Boolean {
        fun shouldDrawDivider(position: Int): Boolean
        override fun invoke(position: Int): Boolean = shouldDrawDivider(position)
    }

    interface Listener {
        fun hasDecoration(itemPos: Int, viewType: Int): Boolean
    }

    var dividerHeight: Int = size
    var dividerColor: Int = color
    var drawDivider = true

    /** Whether [dividerPredicate] is consulted. */
    var filterEnabled = true
    var dividerPredicate: ((Int) -> Boolean)? = null
    var listener: Listener? = null

    var paddingStart = 0
    var paddingEnd = 0
    var verticalSpacing = 0
    var topSpacing = 0
    var bottomSpacing = 0

    /** The same inset on both sides of the line. */
    var horizontalSpacing: Int
        get() = paddingStart
        set(value) { paddingStart = value; paddingEnd = value }

    /** The same room before the first and after the last item. */
    var edgeSpace: Int
        get() = topSpacing
        set(value) { topSpacing = value; bottomSpacing = value }

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)

    private fun hasDivider(parent: RecyclerView, view: View, position: Int): Boolean {
        if (!drawDivider) return false
        val viewType = parent.adapter?.getItemViewType(position) ?: 0
        if (listener?.hasDecoration(position, viewType) == false) return false
        if (filterEnabled && dividerPredicate?.invoke(position) == false) return false
        return true
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        if (position == RecyclerView.NO_POSITION) return
        if (position == 0) outRect.top = topSpacing
        var bottom = if (hasDivider(parent, view, position)) dividerHeight + verticalSpacing else 0
        if (position == state.itemCount - 1) bottom += bottomSpacing
        outRect.bottom = bottom
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        paint.color = dividerColor
        val left = parent.paddingLeft + paddingStart
        val right = parent.width - parent.paddingRight - paddingEnd
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            val position = parent.getChildAdapterPosition(child)
            if (position == RecyclerView.NO_POSITION || !hasDivider(parent, child, position)) continue
            val params = child.layoutParams as RecyclerView.LayoutParams
            val top = child.bottom + params.bottomMargin + child.translationY.toInt() + verticalSpacing / 2
            c.drawRect(left.toFloat(), top.toFloat(), right.toFloat(), (top + dividerHeight).toFloat(), paint)
        }
    }
}
