package app.callbacks

import android.content.DialogInterface
import android.view.KeyEvent
import android.view.View
import com.telrenia.android.localnews.ui.dialog.FsiPermissionDialog

/**
 * Back key of the full-screen permission dialog: a back release is always consumed; it closes the
 * dialog like its close button, and only once that button has faded in.
 */
class DismissKeyListener(private val dialog: FsiPermissionDialog) : DialogInterface.OnKeyListener {
    override fun onKey(dialogInterface: DialogInterface, keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode != KeyEvent.KEYCODE_BACK) return false
        if (event.action == KeyEvent.ACTION_UP) {
            val close = dialog.binding?.actionClose
            if (close != null && close.visibility == View.VISIBLE) close.performClick()
        }
        return true
    }
}
