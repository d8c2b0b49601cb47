/*
 * Shows long text collapsed to a few lines and opens it once, on a tap, with a height animation.
 * setOriginalText reads expandable and collapsedLines, so set those two first. expand runs only
 * from the click listener that setOriginalText installs.
 */
package com.telrenia.android.localnews.widget

import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import app.main.listeners.ExpandableHeightAnimatorListener

/**
 * A text that, when [expandable], shows its first [collapsedLines] lines and opens to the whole
 * text (its height animated) when tapped.
 */
class ExpandableTextView(context: Context, attrs: AttributeSet?) : AppCompatTextView(context, attrs) {

    var expandable = false
    var collapsedLines = 3
    private var expanded = false

    fun setOriginalText(original: CharSequence) {
        text = original
        // A non-expandable text counts as already expanded, so expand would return at once.
        expanded = !expandable
        maxLines = if (expandable) collapsedLines else Int.MAX_VALUE
        setOnClickListener(if (expandable) OnClickListener { expand() } else null)
        isClickable = expandable
    }

    private fun expand() {
        // The text opens only once; later taps do nothing, and only another setOriginalText
        // collapses it again.
        if (expanded) return
        expanded = true
        val from = height
        maxLines = Int.MAX_VALUE
        // The start height is read before maxLines changes. The text is then measured at the
        // current width with unbounded height to get the end height.
        measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED))
        ValueAnimator.ofInt(from, measuredHeight).apply {
            duration = 200
            addUpdateListener(ExpandableHeightAnimatorListener(this@ExpandableTextView, 1))
            // Once the animation ends, the height goes back to wrap_content, so the view sizes to
            // its content again.
            doOnEnd { layoutParams = layoutParams.apply { height = ViewGroup.LayoutParams.WRAP_CONTENT } }
            start()
        }
    }

    private fun ValueAnimator.doOnEnd(block: () -> Unit) = addListener(object : android.animation.AnimatorListenerAdapter() {
        override fun onAnimationEnd(animation: android.animation.Animator) = block()
    })
}
