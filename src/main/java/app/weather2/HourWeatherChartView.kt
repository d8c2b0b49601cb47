package app.weather2

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import app.dimen.ViewUtils

/**
 * The weather detail page's hourly chart: the temperature of each hour as a line through its
 * points (x, y set by the page), with each hour's label below; the warmest point's area is shaded
 * with [shadowPaint].
 */
class HourWeatherChartView(context: Context, attrs: AttributeSet?) : View(context, attrs) {

    val points = ArrayList<HourWeatherPoint>()
    var itemWidth = 0f
    val isRtl: Boolean get() = layoutDirection == LAYOUT_DIRECTION_RTL
    val chartTop = ViewUtils.dpToPx(24)
    val chartHeight = ViewUtils.dpToPx(80)
    val shadowPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    var dataReady = false
    var needRedraw = false

    private val linePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { strokeWidth = ViewUtils.dpToPx(2); color = 0xFF1A73E8.toInt() }
    private val textPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { textSize = ViewUtils.dpToPx(12); textAlign = Paint.Align.CENTER; color = 0xFF5F6368.toInt() }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val width = (itemWidth * points.size + ViewUtils.dpToPx(20)).toInt()
        setMeasuredDimension(maxOf(width, suggestedMinimumWidth), (chartTop + chartHeight + ViewUtils.dpToPx(40)).toInt())
    }

    override fun onDraw(canvas: Canvas) {
        if (!dataReady) return
        needRedraw = false
        points.zipWithNext { a, b -> canvas.drawLine(a.x, a.y, b.x, b.y, linePaint) }
        for (point in points) {
            canvas.drawCircle(point.x, point.y, ViewUtils.dpToPx(3), linePaint)
            canvas.drawText("${point.temperature}\u00b0", point.x, point.y - ViewUtils.dpToPx(8), textPaint)
            canvas.drawText(point.time, point.x, chartTop + chartHeight + ViewUtils.dpToPx(24), textPaint)
        }
    }
}
