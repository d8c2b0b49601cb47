/*
 * A click listener whose kind picks one of four actions: opening the following page from a news
 * card, retrying or opening network settings in a video list, dismissing a popup, or clearing an
 * edit text.
 */
package app.home.adapter

import android.content.Intent
import android.provider.Settings
import android.view.View
import android.widget.PopupWindow
import app.binding.ElectionScheduleContinuation
import app.dimen.Analytics
import app.ui.base.ClickEvent
import com.telrenia.android.localnews.ui.base.NewsVideoListFragment

class ActionClickListener(val target: Any, val kind: Int) :
    View.OnClickListener {
    override fun onClick(view: View?) {
        when(kind) {
            0 -> {
                Analytics.logEvent("Home_Follow_Add_Click")
                (target as NewsCardViewHolder).onClickListener(view!!, "", ClickEvent.CLICK_GO_TO_FOLLOWING_PAGE)
            }
            1 -> {
                // The view's tag must be a non-null Boolean; true hides errorView and reloads,
                // false opens wireless settings.
                val hasTapTips = view!!.tag as Boolean
                with (target as NewsVideoListFragment) {
                    if (hasTapTips) {
                        errorView?.visibility = View.GONE
                        reload()
                    } else {
                        // Set before checking that a settings activity resolves, so it is true
                        // even if nothing launches.
                        openedNetworkSettings = true
                        val ctx = requireContext()
                        val intent = Intent(Settings.ACTION_WIRELESS_SETTINGS)
                        if (intent.resolveActivity(ctx.packageManager) != null) {
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            ctx.startActivity(intent)
                        }
                    }
                }
            }
            2 -> (target as PopupWindow).dismiss()
            else -> {
                val editText = (target as ElectionScheduleContinuation).editText
                // Clearing is skipped for an empty field, so no extra text change fires.
                if (editText.text.isNotEmpty()) {
                    editText.setText(null)
                }
            }
        }
    }
}
