package com.telrenia.android.localnews.widget

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.RectF
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import androidx.appcompat.widget.AppCompatImageView

/**
 * The image viewer's zoomable picture: pinch to zoom between 1x and [setMaximumScale], drag to
 * pan while zoomed, double tap to go back to the fitted picture. "Safe": a bitmap recycled while
 * it shows is not drawn (no crash), and touches that the gesture detectors reject are ignored.
 */
class SafePhotoView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : AppCompatImageView(context, attrs) {

    private var maximumScale = 3f
    private var currentScale = 1f
    private val zoomMatrix = Matrix()

    private val scaleDetector = ScaleGestureDetector(context, object : ScaleGestureDetector.SimpleOnScaleGestureListener() {
        override fun onScale(detector: ScaleGestureDetector): Boolean {
            val target = (currentScale * detector.scaleFactor).coerceIn(1f, maximumScale)
            val factor = target / currentScale
            currentScale = target
            zoomMatrix.postScale(factor, factor, detector.focusX, detector.focusY)
            applyZoom()
            return true
        }
    })

    private val gestureDetector = GestureDetector(context, object : GestureDetector.SimpleOnGestureListener() {
        override fun onScroll(e1: MotionEvent?, e2: MotionEvent, distanceX: Float, distanceY: Float): Boolean {
            if (currentScale <= 1f) return false
            zoomMatrix.postTranslate(-distanceX, -distanceY)
            applyZoom()
            return true
        }

        override fun onDoubleTap(e: MotionEvent): Boolean {
            resetZoom()
            return true
        }
    })

    /** The largest zoom a pinch reaches (e.g. 5 for 5x). */
    fun setMaximumScale(scale: Float) {
        maximumScale = scale.coerceAtLeast(1f)
        if (currentScale > maximumScale) resetZoom()
    }

    fun getScale(): Float = currentScale

    private fun resetZoom() {
        currentScale = 1f
        zoomMatrix.reset()
        scaleType = ScaleType.FIT_CENTER
        imageMatrix = Matrix()
    }

    private fun applyZoom() {
        if (currentScale <= 1f) {
            resetZoom()
            return
        }
        val d = drawable ?: return
        if (scaleType != ScaleType.MATRIX) scaleType = ScaleType.MATRIX
        // The fitted picture's own matrix, then the zoom on top of it.
        val base = Matrix().apply {
            setRectToRect(
                RectF(0f, 0f, d.intrinsicWidth.toFloat(), d.intrinsicHeight.toFloat()),
                RectF(0f, 0f, width.toFloat(), height.toFloat()),
                Matrix.ScaleToFit.CENTER,
            )
        }
        base.postConcat(zoomMatrix)
        imageMatrix = base
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        return try {
            var handled = scaleDetector.onTouchEvent(event)
            handled = gestureDetector.onTouchEvent(event) || handled
            handled || super.onTouchEvent(event)
        } catch (e: IllegalArgumentException) {
            false
        }
    }

    override fun onDraw(canvas: Canvas) {
        try {
            super.onDraw(canvas)
        } catch (e: RuntimeException) {
            // A recycled bitmap: nothing to draw until the next image is set.
        }
    }
}
