package com.telrenia.android.localnews.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.DashPathEffect
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import app.main.listeners.ColorRes
import app.dimen.ViewUtils

/**
 * Draws one horizontal dashed line along the top edge, across the full view width.
 */
class DashedLineView(context: Context, attrs: AttributeSet?) : View(context, attrs) {
    private val path = Path()
    private val paint = Paint()

    init {
        paint.color = ContextCompat.getColor(context, ColorRes.c4)
        paint.style = Paint.Style.STROKE
        // The stroke is centered on y = 0, so half of its width falls above the view and is
        // clipped.
        paint.strokeWidth = ViewUtils.dpToPx(1)

        val dashSize = 3
        val dashGap = ViewUtils.dpToPx(dashSize).toFloat()
        val phase = ViewUtils.dpToPx(dashSize).toFloat()
        // Dash and gap are both 3dp long, starting at offset 0
        val dashPathEffect = DashPathEffect(floatArrayOf(dashGap, phase), 0f)

        // Apply the DashPathEffect to the Paint
        paint.pathEffect = dashPathEffect
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        // Draw the dashed line
        path.apply {
            // Emptied first, so the path holds just the line from x = 0 to the current width at y = 0.
            reset()
            moveTo(0f, 0f)
            lineTo(width.toFloat(), 0f)
        }

        // Draw the path on the canvas with the dashed effect
        canvas.drawPath(path, paint)
    }
}
