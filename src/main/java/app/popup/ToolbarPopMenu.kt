package app.popup

import android.app.Activity
import android.view.View
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import com.telrenia.android.localnews.R

/**
 * A null iconRes hides the left icon; an iconHintRes of 0 leaves the icon untinted.
 */
data class ToolbarPopMenu(
    val name: String,
    @DrawableRes val iconRes: Int? = null,
    val menu: MenuAction,
    @DrawableRes val iconRight: Int? = null,
    @ColorRes val iconHintRes: Int = R.color.t1
) {
    /**
     * The form the menus call: a plain Int after the action is the compiler's mask of the defaulted
     * parameters (8, 24), not a right icon, so the right icon and the tint keep their defaults.
     */
    constructor(name: String, @DrawableRes iconRes: Int?, menu: MenuAction, @Suppress("UNUSED_PARAMETER") defaults: Int) :
        this(name, iconRes, menu)

    companion object {
        /** Shows [items] below [anchor]; [onPick] gets the tapped entry. */
        fun show(activity: Activity, items: ArrayList<ToolbarPopMenu>, anchor: View, onPick: (ToolbarPopMenu) -> Unit) {
            val listener = object : CommonToolbarPop.OnMenuItemClickListener {
                override fun onMenuItemClick(action: MenuAction) {
                    items.firstOrNull { it.menu == action }?.let(onPick)
                }
            }
            CommonToolbarPop(activity, items, listener).showBelow(anchor)
        }
    }
}
