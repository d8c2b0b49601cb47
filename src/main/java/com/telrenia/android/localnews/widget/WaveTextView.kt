/*
 * A text view that draws each character separately, shifted vertically by its entry in
 * charOffsets. At construction it starts one infinite ValueAnimator per character. Each animator
 * reports to a WaveTextAnimationListener that is given this view and the character's index. onDraw
 * reads the offsets, and onDetachedFromWindow cancels every animator.
 */
package com.telrenia.android.localnews.widget

import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import app.font.WaveTextAnimationListener

class WaveTextView(context: Context, attributeSet: AttributeSet?) :
    AppCompatTextView(context, attributeSet, 0) {
    companion object {
        const val DEFAULT_INDEX = 0
    }


    val charOffsets = ArrayList<Float>()
    val waveAnimators = ArrayList<ValueAnimator>()


    init {
        // There is one offset slot per character of the text present at construction. The list is
        // not resized if the text changes later.
        for (char in text) {
            charOffsets.add(0f)
        }
        for ((index, _) in text.withIndex()) {

            // The keyframes are a leading 0 followed by length+1 values, with -20 only at position
            // i == index. For "abc", index 1 gives [0,0,-20,0,0], so each character's dip comes at
            // a later point in the cycle than the one before it.
            val animator = ValueAnimator.ofFloat(*mutableListOf<Float>().apply {
                add(0f)
                for (i in 0..text.length) {
                    if (index == i) add(-20f) else add(0f)
                }
            }.toFloatArray()).apply {
                // The duration is 200ms per gap between characters, so "abc" gives 400ms. A single
                // character gives 0.
                duration = (text.length - 1) * 200L
                repeatCount = ValueAnimator.INFINITE
                addUpdateListener(WaveTextAnimationListener(this@WaveTextView, index))
            }
            waveAnimators.add(animator)
            animator.start()
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        waveAnimators.forEach {
            it.cancel()
        }
    }

    @SuppressLint("DrawAllocation")
    override fun onDraw(canvas: Canvas) {
        // super.onDraw is not called, so this loop is the only text drawing. It uses no gravity,
        // wrapping or ellipsis, and places every character on one baseline starting at
        // paddingLeft.
        val currentTextColor = textColors.defaultColor
        paint.color = currentTextColor
        val str = text.toString()
        var x: Float = paddingLeft.toFloat()
        val y: Float = baseline.toFloat()
        canvas.save()
        for (index in str.indices) {
            val stepText = str[index].toString()
            val textWidth = paint.measureText(stepText)
            // getOrElse draws characters beyond the offsets list with no shift.
            canvas.drawText(stepText, x, y + charOffsets.getOrElse(index) { 0f }, paint)
            x += textWidth
        }
        canvas.restore()
    }
}
