/*
 * On dismissal, restores the status bar color held in stateRef; then, if the popup has a dialog
 * manager, clears its showing flag and current entry and shows the next.
 */
package app.popup

import android.widget.PopupWindow
import app.dimen.ViewUtils
import java.util.Objects
import kotlin.jvm.internal.Ref

class DismissListener(
    private val pop: DeepLinkNewsPop,
    private val stateRef: Ref.IntRef
) : PopupWindow.OnDismissListener {
    override fun onDismiss() {
        ViewUtils.setStatusBarColor(pop.activity, stateRef.element)
        val dialogManager = pop.dialogManager ?: return
        dialogManager.isShowing = false
        Objects.toString(dialogManager.current)
        dialogManager.current = null
        dialogManager.showNext()
    }
}
