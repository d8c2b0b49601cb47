/*
 * Draws a horizontal stepped slider for choosing one of sizeCount sizes (9 by default), and
 * reports the chosen index to a listener. init reads the attributes and builds the paints, and
 * onMeasure sets viewWidth and viewHeight. The first setSelectedPosition call then lays out the
 * track, the icon rectangles and the step width from those sizes, so the view draws nothing and
 * ignores touches before that call. onDraw caches the static track, icons and step dots in a
 * bitmap and draws the progress fill and thumb on top of it. onTouchEvent maps a touch x to an
 * index, moves the thumb, notifies the listener and recolours the thumb while it is pressed.
 */
package com.telrenia.android.localnews.widget

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PointF
import android.graphics.RectF
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View

import androidx.annotation.ColorInt

import app.dimen.ViewUtils
import app.font.IndexSelectionListener
import app.main.listeners.ColorRes
import app.res2.ColorIds
import app.res2.DrawableIds
import app.res2.StyleableIds
import app.dimen.ImageUtils
import androidx.core.content.ContextCompat

class TypeFaceFontView(context: Context?, attrs: AttributeSet?) :
    View(context, attrs) {
    /**
     * These start at 48 dp high and 200 dp wide, and onMeasure replaces them with the measured
     * size.
     */
    private var viewHeight = ViewUtils.dpToPx(48)
    private var viewWidth = ViewUtils.dpToPx(200)
    /**
     * Its null state also marks that the geometry has not yet been laid out; the first
     * setSelectedPosition call fills it.
     */
    private var trackRect: RectF? = null
    /**
     * The progress fill, drawn from the left edge to the thumb. Only right and bottom are ever
     * set, so top and left stay 0.
     */
    private val barRect = RectF()
    private var thumbRadius = 0f
    private var thumbCenterY = 0f
    /**
     * Diameter of the step dots and of the dot drawn inside the thumb.
     */
    private var footRuleSize = 0f
    private var thumbSize = 0f
    private val bitmapPaint = Paint()
    private var reduceRect: RectF? = null
    private var enlargeRect: RectF? = null
    private var reduceBitmap: Bitmap? = null
    private var enlargeBitmap: Bitmap? = null
    private var cacheBitmap: Bitmap? = null
    /**
     * Valid indices run from 0 to sizeCount - 1.
     */
    private var sizeCount: Int
    /**
     * Horizontal distance between the centres of neighbouring steps, measured from
     * reduceRect.left.
     */
    private var stepWidth = 0f
    private var reduceImageSize = 0f
    private var largeImageSize = 0f
    /**
     * When true, the two icons are drawn and dots appear only between the end steps. When false, a
     * dot is drawn at every index.
     */
    private var showStyle: Boolean

    @ColorInt
    private var thumbEnableColor = 0

    @ColorInt
    private var thumbEnableFootColor = 0

    @ColorInt
    private var thumbColor = 0

    @ColorInt
    private var thumbFootColor = 0
    private var barPaint: Paint? = null
    private var progressPaint: Paint? = null
    private var thumbPaint: Paint? = null
    private var thumbFootPaint: Paint? = null
    private var footRulePaint: Paint? = null
    private val thumbCenter = PointF()
    /**
     * Stored by setSelectedPosition and notified of each touch.
     */
    private var selectListener: IndexSelectionListener? = null

    /**
     * Places the fill end and thumb centre for an index; index 0 and the last index hug the track
     * ends, while middle indices sit on their step dot. Example: left 16 and step 21 put index 3
     * at x 79. Middle and last indices need reduceRect and trackRect, which exist only after
     * setSelectedPosition has laid out the view.
     */
    fun updateThumbPosition(index: Int) {
        barRect.bottom = viewHeight
        if (index == 0) {
            barRect.right = 0f
            thumbCenter.y = thumbCenterY
            // thumbCenterY equals half the height, the same as thumbRadius, so the thumb's end
            // circle touches the left edge.
            thumbCenter.x = thumbCenterY
        } else if (index == sizeCount - 1) {
            barRect.right = trackRect!!.right
            thumbCenter.y = thumbCenterY
            thumbCenter.x = barRect.right - thumbRadius
        } else {
            // The fill extends one radius past the step centre, so its rounded end lies under the
            // thumb.
            barRect.right = reduceRect!!.left + index * stepWidth + thumbRadius
            thumbCenter.y = thumbCenterY
            thumbCenter.x = barRect.right - thumbRadius
        }
    }

    /**
     * On the first call, lays out the geometry from the current viewWidth and viewHeight, so it
     * should run after measurement; before that, the 200 by 48 dp defaults are used. If a drawable
     * is missing or cannot be converted, it returns early without storing the listener or
     * invalidating. Later calls only move the thumb.
     */
    fun setSelectedPosition(index: Int, selectFontListener: IndexSelectionListener) {
        if (trackRect == null) {
            trackRect = RectF(0f, 0f, viewWidth, viewHeight.toFloat())
            ContextCompat.getDrawable(context, DrawableIds.icon_typeface_reduce)?.let {
                val bitmap = ImageUtils.toBitmap(it) ?: return
                reduceBitmap = bitmap
                // Centres the icon vertically. Example: height 48 and icon size 14 give top 17.
                val top = (viewHeight - reduceImageSize) / 2
                val left = ViewUtils.dpToPx(16)
                reduceRect = RectF(left, top, left + reduceImageSize, reduceImageSize + top)
            } ?: return
            ContextCompat.getDrawable(context, DrawableIds.icon_typeface_enlarge)?.let {
                val bitmap = ImageUtils.toBitmap(it) ?: return
                enlargeBitmap = bitmap
                val top = (viewHeight - largeImageSize) / 2
                val left =
                    viewWidth - ViewUtils.dpToPx(16) - largeImageSize
                enlargeRect = RectF(left, top, left + largeImageSize, largeImageSize + top)
            } ?: return
            // Example: width 200 and left 16 give 168 / 8 = 21 for nine sizes. A sizeCount of 1
            // divides by zero and gives an infinite float step.
            stepWidth =
                (viewWidth - (reduceRect!!.left * 2)) / (sizeCount - 1)
            thumbCenter.apply {
                x = viewHeight / 2f
                y = viewHeight / 2f
            }
            // Half the height is both the corner radius of the pill-shaped track and fill, and the
            // thumb's inset at the ends. The drawn thumb diameter is thumbSize instead.
            thumbRadius = viewHeight / 2f
            thumbCenterY = viewHeight / 2f
            updateThumbPosition(index)
        } else {
            updateThumbPosition(index)
        }
        selectListener = selectFontListener
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Draws nothing until init has built the paints and setSelectedPosition has built the
        // rectangles and bitmaps.
        barPaint ?: return
        footRulePaint ?: return
        trackRect ?: return
        reduceBitmap ?: return
        reduceRect ?: return
        enlargeBitmap ?: return
        enlargeRect ?: return
        // Track, icons and rule marks are drawn once into a cached bitmap
        if (cacheBitmap == null) {
            // The cache is sized from the width and height at the first draw and reused for all
            // later frames.
            cacheBitmap =
                Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
            cacheBitmap?.let {
                val cacheCanvas = Canvas(it).apply {
                    drawRoundRect(trackRect!!, thumbRadius, thumbRadius, barPaint!!)
                    if (showStyle) {
                        drawBitmap(reduceBitmap!!, null, reduceRect!!, bitmapPaint)
                        drawBitmap(enlargeBitmap!!, null, enlargeRect!!, bitmapPaint)
                    }
                }
                if (showStyle) {
                    // The end indices get no dot, because the icons occupy those positions.
                    for (i in 1 until sizeCount - 1) {
                        cacheCanvas.drawCircle(
                            reduceRect!!.left + i * stepWidth,
                            thumbCenterY,
                            footRuleSize / 2,
                            footRulePaint!!
                        )
                    }
                } else {
                    // Without icons, the end dots sit where the icon centres would be, and the
                    // middle dots sit on the step positions.
                    for (i in 0 until sizeCount) {
                        if (i == 0) {
                            cacheCanvas.drawCircle(
                                reduceRect!!.centerX(), thumbCenterY, footRuleSize / 2, footRulePaint!!
                            )
                        } else if (i == sizeCount - 1) {
                            cacheCanvas.drawCircle(
                                width - reduceRect!!.centerX(),
                                thumbCenterY,
                                footRuleSize / 2,
                                footRulePaint!!
                            )
                        } else {
                            cacheCanvas.drawCircle(
                                reduceRect!!.left + i * stepWidth,
                                thumbCenterY,
                                footRuleSize / 2,
                                footRulePaint!!
                            )
                        }
                    }
                }
                // The first frame also draws the freshly built cache.
                canvas.drawBitmap(cacheBitmap!!, 0f, 0f, null)
            }
        } else {
            canvas.drawBitmap(cacheBitmap!!, 0f, 0f, null)
        }
        // The fill and thumb change with each selection, so they are drawn over the cache every
        // frame.
        canvas.drawRoundRect(
            barRect, thumbRadius, thumbRadius, progressPaint!!
        )
        canvas.drawCircle(thumbCenter.x, thumbCenterY, thumbSize / 2, thumbPaint!!)
        // The inner dot is drawn after the thumb so that it appears on top of it.
        canvas.drawCircle(thumbCenter.x, thumbCenterY, footRuleSize / 2, thumbFootPaint!!)
    }

    /**
     * EXACTLY uses the given size, AT_MOST caps the current size at the limit, and any other mode
     * keeps the current size. Because each result is kept, an AT_MOST pass can shrink the view but
     * never grows it back.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        viewWidth = when (MeasureSpec.getMode(widthMeasureSpec)) {
            MeasureSpec.EXACTLY -> {
                MeasureSpec.getSize(widthMeasureSpec).toFloat()
            }
            MeasureSpec.AT_MOST -> {
                if (viewWidth > MeasureSpec.getSize(widthMeasureSpec)) {
                    MeasureSpec.getSize(widthMeasureSpec).toFloat()
                } else {
                    viewWidth
                }
            }
            else -> {
                viewWidth
            }
        }
        viewHeight = when (MeasureSpec.getMode(heightMeasureSpec)) {
            MeasureSpec.EXACTLY -> {
                MeasureSpec.getSize(heightMeasureSpec).toFloat()
            }
            MeasureSpec.AT_MOST -> {
                if (viewHeight > MeasureSpec.getSize(heightMeasureSpec)) {
                    MeasureSpec.getSize(heightMeasureSpec).toFloat()
                } else {
                    viewHeight
                }
            }
            else -> {
                viewHeight
            }
        }
        setMeasuredDimension(viewWidth.toInt(), viewHeight.toInt())
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        event ?: return false
        // Returns false until setSelectedPosition has laid out the geometry, so early touches are
        // not consumed.
        if (reduceRect == null) return false
        val x = event.x
        var activatePosition = 0
        // Left of the first step midpoint selects 0. Each following band of one step width selects
        // the next index. Example: left 16, step 21 means x of 26.5 to 47.5 selects 1.
        if (x < stepWidth / 2 + reduceRect!!.left) {
            activatePosition = 0
        } else {
            // Band i + 1 spans from the midpoint after step i up to the midpoint after step i + 1.
            for (i in 0 until sizeCount) {
                val position = i + 1
                if (position < sizeCount) {
                    if (x > stepWidth / 2 + reduceRect!!.left + i * stepWidth && x <= stepWidth / 2 + reduceRect!!.left + position * stepWidth) {
                        activatePosition = position
                        break
                    }
                }
            }
            // Past the last step counts as the largest size
            if (activatePosition == 0) {
                // No band matched, so x lies beyond the last band. Example: left 16, step 21 and
                // nine sizes mean any x past 194.5 selects 8.
                activatePosition = sizeCount - 1
            }
        }
        updateThumbPosition(activatePosition)
        // Called on every touch event, including repeats of the same index and the final up.
        selectListener?.onItemSelected(activatePosition)
        // DOWN and MOVE show the pressed colours, while UP, CANCEL and other actions restore the
        // normal colours.
        when (event.action) {
            MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE -> {
                thumbPaint?.color = thumbEnableColor
                thumbFootPaint?.color = thumbEnableFootColor
            }
            else -> {
                thumbPaint?.color = thumbColor
                thumbFootPaint?.color = thumbFootColor
            }
        }
        postInvalidate()
        return true
    }

    init {
        // These defaults apply first. When the context is null, the paints stay null and onDraw
        // never draws.
        thumbRadius = viewHeight / 2f
        thumbCenterY = viewHeight / 2f
        thumbSize = ViewUtils.dpToPx(40).toFloat()
        footRuleSize = ViewUtils.dpToPx(
            8
        ).toFloat()
        sizeCount = 9
        reduceImageSize = ViewUtils.dpToPx(
            14
        ).toFloat()
        largeImageSize = ViewUtils.dpToPx(20).toFloat()
        showStyle = true
        if (context != null) {
            val typedArray = context.theme.obtainStyledAttributes(
                attrs,
                StyleableIds.TypeFaceFontView, 0, 0
            )
            try {
                thumbSize =
                    typedArray.getDimension(
                        StyleableIds.TypeFaceFontView_fontThumbSize,
                        ViewUtils.dpToPx(40).toFloat()
                    )
                val thumbShadowColor = typedArray.getColor(
                    StyleableIds.TypeFaceFontView_fontThumbShadowColor,
                    0x1a000000
                )
                thumbColor = typedArray.getColor(
                    StyleableIds.TypeFaceFontView_fontThumbColor,
                    ContextCompat.getColor(context, ColorIds.white)
                )
                thumbFootColor = typedArray.getColor(
                    StyleableIds.TypeFaceFontView_fontThumbFootColor,
                    ContextCompat.getColor(context, ColorRes.c5)
                )
                thumbEnableColor = typedArray.getColor(
                    StyleableIds.TypeFaceFontView_fontThumbEnableColor,
                    ContextCompat.getColor(context, ColorRes.c5)
                )
                thumbEnableFootColor = typedArray.getColor(
                    StyleableIds.TypeFaceFontView_fontThumbEnableFootColor,
                    ContextCompat.getColor(
                        context,
                        ColorIds.white
                    )
                )
                footRuleSize =
                    typedArray.getDimension(
                        StyleableIds.TypeFaceFontView_fontFootRuleSize,
                        ViewUtils.dpToPx(8).toFloat()
                    )
                val footRuleColor = typedArray.getColor(
                    StyleableIds.TypeFaceFontView_fontFootRuleColor,
                    ContextCompat.getColor(context, ColorRes.c2)
                )
                val fontBackground = typedArray.getColor(
                    StyleableIds.TypeFaceFontView_fontBackground,
                    ContextCompat.getColor(context, ColorRes.c2)
                )
                val fontProgress = typedArray.getColor(
                    StyleableIds.TypeFaceFontView_fontProgress,
                    ContextCompat.getColor(context, ColorRes.c3)
                )
                reduceImageSize =
                    typedArray.getDimension(
                        StyleableIds.TypeFaceFontView_fontReduceImageSize,
                        ViewUtils.dpToPx(14).toFloat()
                    )
                largeImageSize =
                    typedArray.getDimension(
                        StyleableIds.TypeFaceFontView_fontLargeImageSize,
                        ViewUtils.dpToPx(20).toFloat()
                    )
                sizeCount = typedArray.getInteger(
                    StyleableIds.TypeFaceFontView_fontSizeNumber,
                    9
                )
                // An absent attribute or the value 0 turns showStyle on; any other value turns it
                // off.
                showStyle = typedArray.getInt(StyleableIds.TypeFaceFontView_fontShowStyle, 0) == 0
                barPaint = Paint()
                barPaint?.let {
                    it.color = fontBackground
                    // Overrides the colour's own alpha with 5 out of 255, which makes the track
                    // very faint.
                    it.alpha = 5
                    it.isAntiAlias = true
                }
                progressPaint = Paint()
                progressPaint?.let {
                    it.color = fontProgress
                    it.isAntiAlias = true
                }
                footRulePaint = Paint()
                footRulePaint?.let {
                    it.color = footRuleColor
                    // Overrides the colour's own alpha with 20 out of 255.
                    it.alpha = 20
                    it.isAntiAlias = true
                }
                thumbPaint = Paint()
                thumbPaint?.let {
                    it.color = thumbColor
                    it.isAntiAlias = true
                    // Adds a shadow with a 4 dp radius, shifted 2 dp downwards.
                    it.setShadowLayer(
                        ViewUtils.dpToPx(
                            4
                        ).toFloat(), 0f, ViewUtils.dpToPx(2).toFloat(), thumbShadowColor
                    )
                }
                thumbFootPaint = Paint()
                thumbFootPaint?.let {
                    it.color = thumbFootColor
                    it.isAntiAlias = true
                }
                bitmapPaint.apply {
                    isFilterBitmap = true
                    isAntiAlias = true
                }
            } finally {
                // Recycled in finally, so the array is released even if a read throws.
                typedArray.recycle()
            }
        }
    }
}
