/*
 * Maps a fragment result to an action on the delete dialog.
 */
package app.callbacks

import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import com.telrenia.android.localnews.ui.dialog.DelUserContentDialog
import kotlinx.coroutines.launch

class DelUserContentResultListener(val dialog: DelUserContentDialog) : Function2<String, Bundle, Unit> {
    override fun invoke(key: String, bundle: Bundle) {
        val dlg = dialog
        // A result of -1 launches DelUserContentAction in the activity's lifecycleScope. A result
        // of 0, which is also what a missing "result" key reads as, dismisses the dialog. Other
        // values do nothing.
        val pos = bundle.getInt("result")
        when (pos) {
            -1 -> dlg.requireActivity().lifecycleScope.launch { DelUserContentAction(dlg)() }
            0 -> dlg.dismissAllowingStateLoss()
        }
    }
}
