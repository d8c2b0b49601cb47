package wi

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment

/** A question with OK and Cancel; [listener] runs on OK. */
class ConfirmDialog : DialogFragment() {

    var title: String = ""
    var listener: (() -> Unit)? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Restored from saved state it has lost its question and listener, so it closes at once.
        if (savedInstanceState != null) dismissAllowingStateLoss()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        AlertDialog.Builder(requireContext())
            .setMessage(title)
            .setPositiveButton(android.R.string.ok) { _, _ -> listener?.invoke() }
            .setNegativeButton(android.R.string.cancel, null)
            .create()
}
