package home

import android.widget.PopupWindow
import com.telrenia.android.localnews.ui.MainActivity

/** The news home's history-today tip closed: the main screen's history dialog is done too. */
class HistoryTipDismissListener(private val activity: MainActivity) : PopupWindow.OnDismissListener {
    override fun onDismiss() {
        activity.dismissHistoryDialog()
    }
}
