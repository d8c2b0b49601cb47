/*
 * Full-screen popup menu built from ToolbarPopMenu rows. Each row is inflated into the body,
 * tagged with its action and given an ItemClickListener that dismisses the menu, then reports the
 * action. showBelow saves the status bar color before showing and dims the bar for
 * BaseBindingActivity, and dismissPop puts the saved color back, so the saved value only holds
 * after showBelow has run. updateBookmarkState later finds a row by its tag, and the companion
 * builds block and report rows and shows them at once.
 */
package app.popup

import android.app.Activity
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.core.content.ContextCompat
import androidx.core.view.children
import androidx.fragment.app.FragmentActivity
import app.dimen.ViewUtils
import app.ui.base.BaseBindingActivity
import com.telrenia.android.localnews.R
import com.telrenia.android.localnews.widget.AvatarView

class CommonToolbarPop(
    private val activity: Activity,
    list: ArrayList<ToolbarPopMenu>,
    listener: OnMenuItemClickListener
) : PopupWindow(activity) {
    /**
     * Color captured in showBelow for dismissPop to restore; it is 0 until the first showBelow.
     */
    @ColorInt
    private var statusBarColor: Int = 0

    init {
        contentView =
            LayoutInflater.from(activity).inflate(R.layout.layout_common_toolbar_pop, null).apply {
                // The root fills the screen, so a tap on the backdrop around the rows closes the
                // menu, while row taps go to their own listeners.
                this.setOnClickListener {
                    dismissPop()
                }
                val lliBody = findViewById<LinearLayout>(R.id.lly_body)
                list.forEachIndexed { index, menu ->
                    LayoutInflater.from(activity).inflate(R.layout.item_common_toolbar_pop, null)
                        .apply {
                            findViewById<TextView>(R.id.tv_name).text = menu.name
                            val action = menu.menu
                            // The action is stored as the tag so updateBookmarkState can find this
                            // row by identity.
                            tag = action
                            val icon = menu.iconRes
                            // A row without a left icon hides it and shows the tv_action label
                            // only for MENU_MEDIA.
                            if (icon == null) {
                                findViewById<View>(R.id.iv_icon).visibility =
                                    View.GONE
                                val tvAction = findViewById<TextView>(R.id.tv_action)
                                val ivActionIcon = findViewById<AvatarView>(R.id.source_icon)
                                if (action === MenuAction.MENU_MEDIA) {
                                    tvAction.visibility = View.VISIBLE
                                } else {
                                    tvAction.visibility = View.GONE
                                }
                            } else {
                                findViewById<View>(R.id.iv_icon).visibility =
                                    View.VISIBLE
                                findViewById<ImageView>(R.id.iv_icon).setImageResource(icon)
                                val iconHint = menu.iconHintRes
                                // iconHintRes defaults to R.color.t1, and a value of 0 leaves the
                                // icon untinted.
                                if (iconHint != 0) {
                                    findViewById<ImageView>(R.id.iv_icon).setColorFilter(
                                        ContextCompat.getColor(activity, iconHint)
                                    )
                                }
                            }
                            val iconRight = menu.iconRight
                            if (iconRight == null) {
                                findViewById<View>(R.id.iv_icon_end).visibility =
                                    View.GONE
                            } else {
                                findViewById<View>(R.id.iv_icon_end).visibility =
                                    View.VISIBLE
                                findViewById<ImageView>(R.id.iv_icon_end).setImageResource(iconRight)
                            }

                            // The last row hides its divider: for three rows, the row at index 2.
                            if (index == list.lastIndex) {
                                findViewById<View>(R.id.line).visibility = View.GONE
                            }

                            ViewUtils.setOnClick(
                                this,
                                ItemClickListener(this@CommonToolbarPop, listener, menu)
                            )

                            lliBody.addView(this)
                        }
                }
            }
        // A fully transparent background, so only the inflated layout is visible.
        setBackgroundDrawable(ColorDrawable(0))
        // 设置宽高
        width = ViewGroup.LayoutParams.MATCH_PARENT
        height = ViewGroup.LayoutParams.MATCH_PARENT
        // Focusable and outside-touchable, so the window takes key input and the platform can
        // close it on outside touches.
        isFocusable = true
        isOutsideTouchable = true
    }

    /**
     * Returns without change if there is no body or no MENU_BOOK_MARK row. Favored shows the
     * filled icon tinted c5 with App_Favor; otherwise it shows the outline icon tinted t1 with
     * App_Un_Favor.
     */
    fun updateBookmarkState(isFavor: Boolean) {
        val llyBody = contentView?.findViewById<LinearLayout>(R.id.lly_body) ?: return
        val bookMark =
            llyBody.children.firstOrNull { it.tag === MenuAction.MENU_BOOK_MARK } ?: return
        val bookMarkIcon = bookMark.findViewById<ImageView>(R.id.iv_icon)
        val bookMarkText = bookMark.findViewById<TextView>(R.id.tv_name)
        if (isFavor) {
            bookMarkText.text = activity.getString(R.string.App_Favor)
            bookMarkIcon.setImageResource(R.drawable.icon_collection)
            bookMarkIcon.setColorFilter(ContextCompat.getColor(activity, R.color.c5))
        } else {
            bookMarkText.text = activity.getString(R.string.App_Un_Favor)
            bookMarkIcon.setImageResource(R.drawable.icon_collection_line)
            bookMarkIcon.setColorFilter(ContextCompat.getColor(activity, R.color.t1))
        }
    }

    fun dismissPop() {
        // The isShowing check makes repeat calls no-ops, so the color is restored once per
        // showing.
        if (isShowing) {
            dismiss()
            // The color is restored only for a FragmentActivity.
            if (activity is FragmentActivity) {
                ViewUtils.setStatusBarColor(activity, statusBarColor)
            }
        }
    }

    fun showBelow(anchor: View?) {
        // Does nothing if already showing or if there is no anchor, so a second call cannot
        // overwrite the saved color.
        if (!isShowing && anchor != null) {
            // Any exception while saving the color, showing or tinting is printed and swallowed.
            try {
                // Read before showing, since the tint below changes it.
                statusBarColor = activity.window.statusBarColor
                this.showAsDropDown(anchor)
                if (activity is BaseBindingActivity<*>) {
                    activity.setStatusBar(
                        activity as FragmentActivity,
                        ContextCompat.getColor(activity, R.color.translucent50)
                    )
                }
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
            }
        }
    }

    interface OnMenuItemClickListener {
        fun onMenuItemClick(action: MenuAction)
    }

    companion object {
        /**
         * Shows below [anchor] one row per entry of [actions] that a user's page offers (block, report
         * the user); [listener] gets the tapped entry. An empty list shows an empty menu.
         */
        fun popupWindow(
            activity: Activity,
            anchor: View,
            actions: Array<MenuAction>,
            listener: OnMenuItemClickListener,
        ): CommonToolbarPop {
            val rows = ArrayList<ToolbarPopMenu>()
            for (action in actions) {
                // Only BLOCK and REPORT make rows; [BLOCK, other, REPORT] gives two rows.
                when (action) {
                    MenuAction.BLOCK -> rows += ToolbarPopMenu(
                        activity.getString(R.string.App_BlockUser), R.drawable.block_user, action
                    )
                    MenuAction.REPORT -> rows += ToolbarPopMenu(
                        activity.getString(R.string.App_ReportUser, "").trim(), R.drawable.false_me, action
                    )
                    else -> {}
                }
            }
            // The menu is already showing when it is returned.
            return CommonToolbarPop(activity, rows, listener).also { it.showBelow(anchor) }
        }
    }
}
