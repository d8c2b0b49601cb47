/*
 * A share option tile that reads an image resource, a label and an optional tint from its XML
 * attributes, inflates its layout into itself and applies those values. The init requires three
 * child IDs in the inflated layout and throws with the name of the first one whose g_2.e result is
 * null.
 */
package com.telrenia.android.localnews.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.material.imageview.ShapeableImageView
import com.google.gson.internal.g_2
import app.res2.LayoutIds
import app.res2.StyleableIds
import app.res2.ViewIds

class ShareItemToImageView(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs, 0) {
    init {
        val ta = context.obtainStyledAttributes(attrs, StyleableIds.ShareItemToImageView)
        val srcId = ta.getResourceId(StyleableIds.ShareItemToImageView_share_image_src, 0)
        val name = ta.getString(StyleableIds.ShareItemToImageView_share_image_name) ?: ""
        val srcTint = ta.getColor(StyleableIds.ShareItemToImageView_share_image_tint, 0)
        // Every attribute is read before the array is recycled.
        ta.recycle()
        // The layout is inflated without attaching and then added by hand, so it becomes this
        // tile's only child.
        val root = LayoutInflater.from(context).inflate(LayoutIds.view_share_item_to_image, this, false)
        addView(root)
        var missingId = ViewIds.iv_item
        val iv = g_2.e(missingId, root) as ShapeableImageView?
        var tv: TextView? = null
        if (iv != null) {
            missingId = ViewIds.iv_item_bg
            // iv_item_bg is only checked for being present and is not kept.
            if (g_2.e(missingId, root) as ShapeableImageView? != null) {
                missingId = ViewIds.tv_name
                tv = g_2.e(missingId, root) as TextView?
            }
        }
        // If any step fails, tv stays null and missingId still names the view that failed.
        if (iv == null || tv == null) {
            val resourceName = root.resources.getResourceName(missingId)
            throw NullPointerException("Missing required view with ID: $resourceName")
        }
        // The inflated root must be a CardView, or this cast throws.
        val cv = root as CardView
        // A missing tint attribute reads as 0 and adds no color filter; a fully transparent color
        // is also 0 and is treated the same way.
        if (srcTint != 0) {
            iv.setColorFilter(srcTint)
        }
        // A missing src attribute gives 0, which leaves the image empty.
        iv.setImageResource(srcId)
        tv.text = name
    }
}
