package com.telrenia.android.localnews.ui.dialog

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.WindowManager
import androidx.fragment.app.DialogFragment
import app.event.ViewModelStoreHolder
import com.telrenia.android.localnews.core.eventbus.GoogleReviewEvent

/**
 * The Play review's turn in the main screen's dialog queue. It shows nothing of its own: when its
 * turn comes it posts [GoogleReviewEvent], on which the main screen asks Play for the in-app review
 * (once: it is then marked shown), and closes so the next dialog follows.
 */
class GoogleReviewDialogFragment : DialogFragment() {
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        Dialog(requireContext()).apply {
            window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            window?.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        }

    override fun onStart() {
        super.onStart()
        ViewModelStoreHolder.eventViewModel
            ?.postEvent(false, GoogleReviewEvent::class.java.name, GoogleReviewEvent())
        dismissAllowingStateLoss()
    }
}
