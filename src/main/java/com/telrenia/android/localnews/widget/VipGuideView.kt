/*
 * A VIP promotion banner that is fully built in its constructor. It inflates its layout, checks
 * that each required child exists and wraps the kept ones in a ViewVipGuideBinding. It then reads
 * styled attributes for the open-product source and the background corners. Next it paints the
 * title and subtitle with horizontal gradients and queues a deferred task on the motion layout.
 * Last, it attaches click handlers. The binding must be assigned before DeferredTaskRunnable
 * receives it, which is why that task is created after the binding.
 */
package com.telrenia.android.localnews.widget

import android.content.Context
import android.graphics.LinearGradient
import android.graphics.Shader
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.motion.widget.MotionLayout
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.material.card.MaterialCardView
import com.google.android.material.imageview.ShapeableImageView
import com.google.gson.internal.g_2
import com.telrenia.android.localnews.model.ext.MultiActionClickListener
import app.dimen.click
import androidx.core.content.ContextCompat
import databinding.ViewVipGuideBinding
import app.dispatch4.ElectionClickHandler
import app.font.MotionTransitionEndListener
import app.res2.ColorIds
import app.res2.DrawableIds
import app.res2.LayoutIds
import app.res2.StyleableIds
import app.res2.ViewIds
import app.trend.DeferredTaskRunnable

class VipGuideView : ConstraintLayout {

    companion object {
        const val DEFAULT_STYLE = 0
    }

    /**
     * Keeps the root, the card, iv_vip2, the motion layout and the four text views. iv_light,
     * iv_vip_icon and ll_bottom are checked but not kept.
     */
    val binding: ViewVipGuideBinding
    /**
     * Set from the open_product_from attribute and left empty when that attribute is absent.
     */
    var openProductFrom = ""
    var subtitle = ""

    constructor(context: Context, attr: AttributeSet?) : super(context, attr, 0) {

        // The layout is inflated without attaching it and then added explicitly, so its root sits
        // as a single child inside this view.
        val view = LayoutInflater.from(context).inflate(LayoutIds.view_vip_guide, this, false)
        addView(view)

        // Every child view of the layout is required; a missing one fails with its resource name
        fun missingView(id: Int): Nothing = throw NullPointerException(
            "Missing required view with ID: ".plus(view.resources.getResourceName(id))
        )

        // A lookup that returns null ends in missingView. A view of the wrong type instead fails
        // the cast with a ClassCastException.
        val cardSub = g_2.e(ViewIds.card_sub, view) as MaterialCardView? ?: missingView(ViewIds.card_sub)
        // The result is discarded, so this call only asserts that the view is present.
        g_2.e(ViewIds.iv_light, view) as ShapeableImageView? ?: missingView(ViewIds.iv_light)
        val ivVip2 = g_2.e(ViewIds.iv_vip2, view) as AppCompatImageView? ?: missingView(ViewIds.iv_vip2)
        g_2.e(ViewIds.iv_vip_icon, view) as AppCompatImageView? ?: missingView(ViewIds.iv_vip_icon)
        g_2.e(ViewIds.ll_bottom, view) as ConstraintLayout? ?: missingView(ViewIds.ll_bottom)
        val motionSub = g_2.e(ViewIds.motion_sub, view) as MotionLayout? ?: missingView(ViewIds.motion_sub)
        val tvDiscount = g_2.e(ViewIds.tv_discount, view) as AppCompatTextView? ?: missingView(ViewIds.tv_discount)
        val tvSub = g_2.e(ViewIds.tv_sub, view) as TextView? ?: missingView(ViewIds.tv_sub)
        val tvTitle = g_2.e(ViewIds.tv_title, view) as TextView? ?: missingView(ViewIds.tv_title)
        val tvTitleTip = g_2.e(ViewIds.tv_title_tip, view) as TextView? ?: missingView(ViewIds.tv_title_tip)

        // This assumes the layout's root element is a ConstraintLayout.
        val root = view as ConstraintLayout
        binding = ViewVipGuideBinding(root, cardSub, ivVip2, motionSub, tvDiscount, tvSub, tvTitle, tvTitleTip)

        // Reads the attributes with no default attribute or style. The array is recycled in
        // finally, even if a read throws.
        val attributes = context.theme.obtainStyledAttributes(attr, StyleableIds.VipGuideView, 0, 0)
        try {
            openProductFrom = attributes.getString(StyleableIds.VipGuideView_open_product_from) ?: ""
            // Both corner checks can match. vip_corner is applied second, so any nonzero
            // vip_corner overrides top_corner.
            if (attributes.getBoolean(StyleableIds.VipGuideView_top_corner, false)) {
                root.setBackgroundResource(DrawableIds.bg_gradient_remove_ad_top_radius)
            }
            if (attributes.getDimension(StyleableIds.VipGuideView_vip_corner, 0f) != 0f) {
                root.setBackgroundResource(DrawableIds.bg_gradient_remove_ad_radius)
            }
        } finally {
            attributes.recycle()
        }

        // The gradient spans the text width measured now. For a title 120px wide, the start color
        // sits at x=0 and the end color at x=120. Text set later keeps this width, and CLAMP
        // extends the end color beyond it.
        tvTitle.paint.apply {
            val width = measureText(tvTitle.text.toString())
            val textShader = LinearGradient(
                0f, 0f, width, 0f,
                intArrayOf(
                    ContextCompat.getColor(tvTitle.context, ColorIds.vip_text_tip_start),
                    ContextCompat.getColor(tvTitle.context, ColorIds.vip_text_tip_end)
                ),
                null,
                Shader.TileMode.CLAMP
            )
            shader = textShader
        }
        // Same as the title, but with the button text colors.
        tvSub.paint.apply {
            val width = measureText(tvSub.text.toString())
            val textShader = LinearGradient(
                0f, 0f, width, 0f,
                intArrayOf(
                    ContextCompat.getColor(tvSub.context, ColorIds.vip_btn_text_start),
                    ContextCompat.getColor(tvSub.context, ColorIds.vip_btn_text_end)
                ),
                null,
                Shader.TileMode.CLAMP
            )
            shader = textShader
        }
        motionSub.apply {
            // Posting runs the task later on the UI thread instead of inside the constructor.
            post(DeferredTaskRunnable(binding, 14))
            setTransitionListener(MotionTransitionEndListener())
        }

        // cardSub is a clickable child of root, so it takes its own taps. Root's handler therefore
        // sees only taps outside the card.
        root.click(ElectionClickHandler(9, context, this))
        cardSub.click(MultiActionClickListener(6, context, this))
    }
}
