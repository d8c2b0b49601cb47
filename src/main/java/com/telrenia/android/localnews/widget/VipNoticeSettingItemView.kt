/*
 * A settings row built from a layout. It inflates the layout, checks that its three required
 * children exist and wraps them in a binding. It then sets the title and description from XML
 * attributes and exposes the switch to callers.
 */
package com.telrenia.android.localnews.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.gson.internal.g_2
import databinding.ItemVipNoticeSettingViewBinding
import app.res2.LayoutIds
import app.res2.StyleableIds
import app.res2.ViewIds

class VipNoticeSettingItemView : ConstraintLayout {

    val binding: ItemVipNoticeSettingViewBinding

    constructor(context: Context, attr: AttributeSet?) : super(context, attr, 0) {

        val view = LayoutInflater.from(context).inflate(LayoutIds.item_vip_notice_setting_view, this, false)
        addView(view)

        // Every child view of the layout is required; a missing one fails with its resource name
        fun missingView(id: Int): Nothing = throw NullPointerException(
            "Missing required view with ID: ".plus(view.resources.getResourceName(id))
        )

        // A lookup that returns null ends in missingView. A view of the wrong type fails the cast
        // instead.
        val sw = g_2.e(ViewIds.sw, view) as SwitchCompat? ?: missingView(ViewIds.sw)
        val tvDesc = g_2.e(ViewIds.tv_desc, view) as TextView? ?: missingView(ViewIds.tv_desc)
        val tvTitleTip = g_2.e(ViewIds.tv_title_tip, view) as TextView? ?: missingView(ViewIds.tv_title_tip)
        // The arguments go in the binding's constructor order: description, title, switch, then
        // root. This order differs from the lookup order above.
        binding = ItemVipNoticeSettingViewBinding(tvDesc, tvTitleTip, sw, view as ConstraintLayout)

        // No default attribute or style is passed. An attribute absent from XML yields null, which
        // TextView shows as empty text.
        val attributes = context.obtainStyledAttributes(
            attr,
            StyleableIds.VipNoticeSettingItemView
        )
        try {
            tvTitleTip.text =
                attributes.getString(StyleableIds.VipNoticeSettingItemView_vip_setting_title)
            tvDesc.text =
                attributes.getString(StyleableIds.VipNoticeSettingItemView_vip_setting_desc)
        } finally {
            attributes.recycle()
        }
    }

    /**
     * Gives callers the switch to read or listen to its state without going through the binding.
     */
    fun getSwitch(): SwitchCompat = binding.sw

}
