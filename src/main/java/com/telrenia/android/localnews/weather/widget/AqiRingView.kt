package com.telrenia.android.localnews.weather.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View

/**
 * The weather detail page's air-quality ring: a grey track and, once the page has set the data,
 * an arc of [progress] (0..1 of [maxValue]) in [progressColor], the colour of the AQI band.
 */
class AqiRingView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : View(context, attrs) {

    /** The AQI at which the ring is full. */
    val maxValue = 300

    /** The width of one AQI band (good, moderate, ...). */
    val segmentSize = 50f

    var progress = 0f
        set(value) {
            field = value
            invalidate()
        }

    var progressColor = Color.GRAY
        set(value) {
            field = value
            invalidate()
        }

    var isDataReady = false
    var showProgress = false

    private val stroke = 8 * resources.displayMetrics.density
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeWidth = stroke
        strokeCap = Paint.Cap.ROUND
    }
    private val oval = RectF()

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val half = stroke / 2
        oval.set(half, half, width - half, height - half)
        paint.color = TRACK_COLOR
        canvas.drawArc(oval, 0f, 360f, false, paint)
        if (isDataReady && showProgress) {
            paint.color = progressColor
            canvas.drawArc(oval, -90f, 360f * progress.coerceIn(0f, 1f), false, paint)
        }
    }

    private companion object {
        const val TRACK_COLOR = 0xFFE0E0E0.toInt()
    }
}
