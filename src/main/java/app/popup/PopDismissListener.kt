/*
 * Restores the status bar when a BasePopup closes, then hands control to its DialogManager. In a
 * NewsDetailActivity, the saved colour is reapplied only when shouldRestoreStatusBar is set, and
 * updateSystemBars runs either way; any other activity simply gets savedStatusBarColor back. With
 * a dismissCallback, isShowing is cleared and current is reset to null before showNext is called.
 */
package app.popup

import android.widget.PopupWindow

import com.telrenia.android.localnews.ui.news.detail.NewsDetailActivity

import java.util.Objects

import app.dimen.ViewUtils

class PopDismissListener(private val popup: BasePopup) : PopupWindow.OnDismissListener {
    override fun onDismiss() {
        if (popup.getActivity() is NewsDetailActivity) {
            val activity = popup.getActivity() as NewsDetailActivity
            if (activity.shouldRestoreStatusBar) {
                activity.restoreStatusBarColor(
                    popup.getActivity(),
                    popup.savedStatusBarColor
                )
                (popup.getActivity() as NewsDetailActivity).updateSystemBars()
            } else {
                (popup.getActivity() as NewsDetailActivity).updateSystemBars()
            }
        } else {
            ViewUtils.setStatusBarColor(
                popup.getActivity(),
                popup.savedStatusBarColor
            )
        }

        popup.dismissCallback?.let { dialogManager ->
            dialogManager.isShowing = false
            Objects.toString(dialogManager.current)
            dialogManager.current = null
            dialogManager.showNext()
        }
    }
}
