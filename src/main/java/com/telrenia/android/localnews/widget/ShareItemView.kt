/*
 * Builds one share entry from an icon, a label and a divider line, with their starting values read
 * from XML attributes. The constructor reads the attributes, inflates the item layout into itself,
 * binds the three child views and then calls refresh. refresh copies the current shareSrc,
 * shareName and shareIsShowLine onto those views. Setting a field alone does not update the
 * screen, so callers change the fields and then call refresh, postRefresh or setInfo.
 */
package com.telrenia.android.localnews.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isGone

import com.google.android.material.imageview.ShapeableImageView
import com.google.gson.internal.g_2

import app.binding.ShareItemViewBinding
import app.res2.LayoutIds
import app.res2.StyleableIds
import app.res2.ViewIds

class ShareItemView(
    context: Context,
    attrs: AttributeSet?
) : ConstraintLayout(context, attrs, 0) {

    /**
     * Nullable, but it is assigned in init before the first refresh, and refresh returns without
     * effect while it is null.
     */
    private val binding: ShareItemViewBinding?

    var shareSrc: Int = 0
    var shareName: String = ""
    var shareIsShowLine: Boolean = true

    init {
        val array = context.obtainStyledAttributes(attrs, StyleableIds.ShareItemView)
        // Gives 0 when the attribute is absent, and refresh passes that value to setImageResource
        // unchanged.
        shareSrc = array.getResourceId(StyleableIds.ShareItemView_share_src, 0)
        shareName = array.getString(StyleableIds.ShareItemView_share_name).orEmpty()
        // Gives 0 when the attribute is absent. Only a nonzero colour is applied below, so 0 means
        // the icon keeps its own colours.
        val tint = array.getColor(StyleableIds.ShareItemView_share_tint, 0)
        shareIsShowLine = array.getBoolean(StyleableIds.ShareItemView_share_is_show_line, true)
        // Called only after every attribute has been read, because the array must not be used
        // after recycle.
        array.recycle()

        // Inflated with attachToRoot false and then added explicitly, so the layout's root becomes
        // this view's only child.
        val view = LayoutInflater.from(context)
            .inflate(LayoutIds.view_share_item, this, false)
        addView(view)
        // Each child view is required; a missing one fails with its resource name
        val ivItem: ShapeableImageView = g_2.e(ViewIds.iv_item, view) as ShapeableImageView?
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(ViewIds.iv_item)
            )
        val tvName: TextView = g_2.e(ViewIds.tv_name, view) as TextView?
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(ViewIds.tv_name)
            )
        val vItemLine: View = g_2.e(ViewIds.v_item_line, view) as View?
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(ViewIds.v_item_line)
            )
        // The cast requires the inflated layout's root to be a ConstraintLayout.
        binding = ShareItemViewBinding(view as ConstraintLayout, ivItem, tvName, vItemLine)

        if (tint != 0) {
            ivItem.setColorFilter(tint)
        }
        refresh()
    }

    fun refresh() {
        val binding = binding ?: return
        binding.ivItem.setImageResource(shareSrc)
        binding.tvName.text = shareName
        // A hidden line is gone rather than invisible, so it takes no layout space.
        binding.vItemLine.isGone = !shareIsShowLine
    }

    /** Refreshes on the next frame, after the caller's other changes to this item. */
    fun postRefresh() {
        post { refresh() }
    }

    /**
     * Copies only the three display fields from the other item, not its tint, and then redraws
     * this one.
     */
    fun setInfo(shareItem: ShareItemView) {
        shareSrc = shareItem.shareSrc
        shareName = shareItem.shareName
        shareIsShowLine = shareItem.shareIsShowLine
        refresh()
    }
}
