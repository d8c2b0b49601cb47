/*
 * A settings-menu row that inflates its layout into itself and configures it once from XML
 * attributes. Those attributes set the title, an optional tinted icon, the divider line, an
 * optional right-hand text, and whether the right side shows an arrow or a switch. After
 * construction, the setters change the divider, badge, title and right text, and `switch` exposes
 * the switch so callers can read or listen to it.
 */
package com.telrenia.android.localnews.widget

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.widget.SwitchCompat
import androidx.constraintlayout.widget.ConstraintLayout
import app.binding.ItemSettingsMenuBinding
import com.telrenia.android.localnews.R

class MenuItemView(context: Context, attrs: AttributeSet?) :
    ConstraintLayout(context, attrs, 0) {

    /**
     * Assigned first in init; inflating with attachToParent true makes the layout this view's
     * children, and every getter and setter below reads through it.
     */
    lateinit var binding: ItemSettingsMenuBinding

    val switch: SwitchCompat get() = binding.switchCompat

    init {
        binding = ItemSettingsMenuBinding
            .inflate(LayoutInflater.from(context), this, true)

        // Uses defStyleAttr 0, so only the XML attributes and the theme apply; the finally block
        // recycles the TypedArray even if a read throws.
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.MenuItemView)
        try {
            val name = typedArray.getString(R.styleable.MenuItemView_menu_name)
            binding.menuTitle.text = name

            // 0 is both the default and the value that skips tinting, so an unset tint leaves the
            // icon's own colors.
            val iconTint = typedArray.getColor(R.styleable.MenuItemView_menu_icon_tint, 0)
            // With no icon resource (0), the icon view is GONE rather than empty, so it takes no
            // space.
            val iconResId = typedArray.getResourceId(R.styleable.MenuItemView_menu_icon, 0)
            if (iconResId != 0) {
                binding.menuIcon.setImageResource(iconResId)
                if (iconTint != 0) {
                    binding.menuIcon.imageTintList = ColorStateList.valueOf(iconTint)
                }
                binding.menuIcon.visibility = View.VISIBLE
            } else {
                binding.menuIcon.visibility = View.GONE
            }

            // The divider shows unless the attribute is explicitly false.
            if (!typedArray.getBoolean(R.styleable.MenuItemView_menu_under_line, true)) {
                binding.underLine.visibility = View.GONE
            } else {
                binding.underLine.visibility = View.VISIBLE
            }

            // The right text is hidden unless the attribute is explicitly true; setRightText can
            // still reveal it later.
            if (typedArray.getBoolean(R.styleable.MenuItemView_menu_right_text_show, false)) {
                binding.rightText.visibility = View.VISIBLE
            } else {
                binding.rightText.visibility = View.GONE
            }

            // 0: arrow on the right, 1: switch on the right
            val mode = typedArray.getInt(R.styleable.MenuItemView_menu_mode, 0)
            // A mode other than 0 or 1 matches neither branch, so the arrow and switch keep the
            // visibility the layout gives them.
            if (mode == 0) {
                binding.right.visibility = View.VISIBLE
                binding.switchCompat.visibility = View.GONE
            }

            if (mode == 1) {
                binding.right.visibility = View.GONE
                binding.switchCompat.visibility = View.VISIBLE
            }

        } finally {
            typedArray.recycle()
        }
    }

    fun setUnderLineHidden(hidden: Boolean) {
        if (hidden) {
            binding.underLine.visibility = View.GONE
        } else {
            binding.underLine.visibility = View.VISIBLE
        }
    }

    fun setBadgeVisible(visible: Boolean) {
        binding.badge.visibility = if (visible) View.VISIBLE else View.GONE
    }

    fun setMenuText(content: String?) {
        // Null leaves the current title unchanged, while an empty string clears it.
        if (content == null) return
        binding.menuTitle.text = content
    }

    fun setRightText(content: String?) {
        // Null leaves the text and its visibility unchanged; any non-null value, even empty, also
        // makes the right text visible.
        if (content == null) return
        binding.rightText.visibility = View.VISIBLE
        binding.rightText.text = content
    }
}
