/*
 * Draws a round intensity badge: a disc filled with the current level's background colour, a white
 * ring on the same radius and a bold centred label. setIntensity changes the level, label and text
 * colour. onSizeChanged recomputes centre, radius and text size, and onDraw reads all of them.
 */
package com.telrenia.android.localnews.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.util.AttributeSet
import android.view.View
import com.telrenia.android.localnews.model.EarthquakeIntensity
import app.dimen.ViewUtils
import kotlin.math.min

class EarthquakeIntensityView(
    context: Context,
    attrs: AttributeSet?
) : View(context, attrs, 0) {
    /**
     * Radius and centre stay 0 until the first onSizeChanged, so nothing visible is drawn before
     * layout.
     */
    private var radius = 0f
    private var centerX = 0f
    private var centerY = 0f
    private val fillPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val textPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val strokePaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private var intensity: EarthquakeIntensity = EarthquakeIntensity.LEVEL_1
    private var levelText = ""

    init {
        // 设置光环画笔（白色描边）
        strokePaint.color = Color.WHITE
        strokePaint.style = Paint.Style.STROKE
        strokePaint.strokeWidth = ViewUtils.dpToPx(2)

        // 设置文字画笔
        textPaint.color = Color.BLACK
        textPaint.textAlign = Paint.Align.CENTER
        textPaint.isFakeBoldText = true
        // Width and height are still 0 here, so this call sets no size. The real size comes from
        // onSizeChanged.
        updateTextSize()

        levelText = ""
    }

    private val backgroundColor: Int
        get() = intensity.backgroundColor

    /**
     * The label is stored on every call. A known level equal to the current one skips invalidate,
     * so a new label for it appears only at the next redraw. LEVEL_UNKNOWN always redraws.
     */
    fun setIntensity(intensity: EarthquakeIntensity, levelStr: String) {
        levelText = levelStr
        if (intensity == EarthquakeIntensity.LEVEL_UNKNOWN) {
            // 未知等级始终刷新颜色
            this.intensity = intensity
            textPaint.color = intensity.textColor
            invalidate()
        } else if (this.intensity != intensity) {
            this.intensity = intensity
            textPaint.color = intensity.textColor
            invalidate()
        }
    }

    fun updateTextSize() {
        val minDimension = min(width, height)
        if (minDimension > 0) {
            // 根据View大小动态调整文字大小，最小12dp
            val baseTextSize = minDimension * 0.4f
            val minTextSize = 12 * context.resources.displayMetrics.density
            val actualTextSize = if (baseTextSize < minTextSize) minTextSize else baseTextSize
            textPaint.textSize = actualTextSize
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        // 绘制填充圆
        fillPaint.color = backgroundColor
        canvas.drawCircle(centerX, centerY, radius, fillPaint)

        // 绘制白色光环边框
        canvas.drawCircle(centerX, centerY, radius, strokePaint)

        // 绘制文字
        val displayText = intensity.text.ifEmpty { levelText }
        val textBounds = Rect()
        textPaint.getTextBounds(displayText, 0, displayText.length, textBounds)

        // 计算文字的垂直居中位置（考虑baseline）
        val textY = centerY + textBounds.height() / 2f - textBounds.bottom
        canvas.drawText(displayText, centerX, textY, textPaint)
    }

    fun getIntensityEnum(): EarthquakeIntensity {
        return intensity
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // 尺寸为0时默认使用40dp
        val minSize = (40 * context.resources.displayMetrics.density).toInt()
        val width = MeasureSpec.getSize(widthMeasureSpec)
        val height = MeasureSpec.getSize(heightMeasureSpec)

        // The spec size is used whatever its mode. Only a size of 0 falls back to 40dp, for
        // example 100px at density 2.5.
        val finalWidth = if (width > 0) width else minSize
        val finalHeight = if (height > 0) height else minSize

        setMeasuredDimension(finalWidth, finalHeight)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // 计算圆心和半径（半径减去4像素）
        radius = min(w, h) / 2f - 4f
        centerX = w / 2f
        centerY = h / 2f

        // 更新文字大小
        updateTextSize()
    }
}
