package recycler

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import app.main.listeners.ColorRes
import app.dimen.ViewUtils
import app.feed.CommentAdapter
import com.telrenia.android.localnews.model.CommentModel

/**
 * A thin line between the comment groups of a comment list ([owner]: its fragment or activity):
 * above each comment but the first ([isReverseDraw], the comment list), or below the comment that
 * heads the list (the replies page, whose first row is the comment answered).
 */
class CommentItemDecoration(owner: Any, private val isReverseDraw: Boolean = true) : RecyclerView.ItemDecoration() {

    private val context: Context = if (owner is Fragment) owner.requireContext() else owner as Context
    private val lineHeight = ViewUtils.dpToPx(0.5f).toInt().coerceAtLeast(1)
    private val paint = Paint().apply { color = ContextCompat.getColor(context, ColorRes.c2) }

    /** Positions that get a line, found while the list is laid out; cleared when the list starts again. */
    private val linePositions = HashSet<Int>()

    fun reset() {
        linePositions.clear()
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        linePositions.remove(position)
        val item = (parent.adapter as? CommentAdapter)?.items?.getOrNull(position)
        if (item !is CommentModel.CommentMain) return
        if (isReverseDraw && position > 0) {
            linePositions.add(position)
            outRect.top = lineHeight
        } else if (!isReverseDraw && position == 0) {
            linePositions.add(position)
            outRect.bottom = lineHeight
        }
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            val position = parent.getChildAdapterPosition(child)
            if (position !in linePositions) continue
            val top = if (isReverseDraw) child.top - lineHeight else child.bottom
            c.drawRect(parent.paddingLeft.toFloat(), top.toFloat(), (parent.width - parent.paddingRight).toFloat(),
                (top + lineHeight).toFloat(), paint)
        }
    }
}
