package app.weather2

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import app.dimen.ViewUtils
import com.telrenia.android.localnews.weather.data.WeatherConst

/**
 * The weather detail page's 7-day chart: one row per day with its label, its lowest and highest
 * temperature and a bar between them (minRatio/maxRatio place the ends, 0 the warmest of the week,
 * 1 the coldest); the page also keeps the week's lowest temperature and rainy days here.
 */
class DayWeatherChartView(context: Context, attrs: AttributeSet?) : View(context, attrs) {

    val points = ArrayList<DayWeatherData>()
    var lowestTemp = 0
    var lowestTempDate = ""
    var rainDayCount = 0
    val datePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { textSize = ViewUtils.dpToPx(14); color = 0xFF202124.toInt() }
    val tempPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { textSize = ViewUtils.dpToPx(14); color = 0xFF5F6368.toInt() }
    var maxDateWidth = 0f
    var maxMinTempWidth = 0f
    var maxMaxTempWidth = 0f
    var dataReady = false
    var needRedraw = false

    /** The week's lowest temperature in the shown unit. */
    val minTemp: String get() = "${WeatherConst.show(lowestTemp.toDouble())}${WeatherConst.unit}"

    private val rowHeight = ViewUtils.dpToPx(36)
    private val barPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { strokeWidth = ViewUtils.dpToPx(4); strokeCap = Paint.Cap.ROUND; color = 0xFFF9AB00.toInt() }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), (rowHeight * points.size).toInt())
    }

    override fun onDraw(canvas: Canvas) {
        if (!dataReady) return
        needRedraw = false
        val gap = ViewUtils.dpToPx(12)
        val barStart = maxDateWidth + maxMinTempWidth + gap * 2
        val barEnd = width - maxMaxTempWidth - gap
        points.forEachIndexed { i, day ->
            val baseline = rowHeight * i + rowHeight * 0.65f
            canvas.drawText(day.time, 0f, baseline, datePaint)
            canvas.drawText(day.formatMinTemperature, maxDateWidth + gap, baseline, tempPaint)
            canvas.drawText(day.formatMaxTemperature, barEnd + gap, baseline, tempPaint)
            val span = barEnd - barStart
            val y = baseline - ViewUtils.dpToPx(5)
            canvas.drawLine(barStart + span * (1 - day.minRatio).toFloat(), y, barStart + span * (1 - day.maxRatio).toFloat(), y, barPaint)
        }
    }
}
