package app.popup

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
)
