package com.telrenia.android.localnews.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewConfiguration
import android.widget.FrameLayout
import kotlin.math.abs

/**
 * The frame of a full-screen video ad: a vertical swipe over it tells [mAdScrollDismissListener]
 * (once per gesture) that the user scrolled the ad away; the touches still reach the ad.
 */
class AdContainerFrameLayout(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    interface AdScrollDismissListener {
        fun onScrollDismiss()
    }

    var mAdScrollDismissListener: AdScrollDismissListener? = null

    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    private var downY = 0f
    private var reported = false

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        when (ev.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                downY = ev.y
                reported = false
            }
            MotionEvent.ACTION_MOVE -> if (!reported && abs(ev.y - downY) > touchSlop) {
                reported = true
                mAdScrollDismissListener?.onScrollDismiss()
            }
        }
        return false
    }
}
