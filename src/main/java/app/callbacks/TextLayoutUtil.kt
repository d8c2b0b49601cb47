/*
 * Measures how tall text would be when wrapped to a given width, by building a StaticLayout with
 * the view's text size and typeface.
 */
package app.callbacks

import android.text.Layout
import android.text.StaticLayout
import android.text.TextPaint
import androidx.appcompat.widget.AppCompatTextView

/**
 * 计算文本在指定宽度下的高度
 * @param text 要计算的文本
 * @param maxWidth 文本显示的最大宽度
 */
fun AppCompatTextView.measureTextHeight(text: String, maxWidth: Int): Int {

    // Only size and typeface are copied, so the view's line spacing, letter spacing and padding do
    // not enter the result.
    val textPaint = TextPaint().apply {
        this.textSize = this@measureTextHeight.textSize
        this.typeface = this@measureTextHeight.typeface
    }

    // 创建一个StaticLayout，用于计算文本高度
    val layout = StaticLayout.Builder.obtain(text, 0, text.length, textPaint, maxWidth)
        .setAlignment(Layout.Alignment.ALIGN_NORMAL)  // 设置文本对齐方式
        .build()
    return layout.height
}
