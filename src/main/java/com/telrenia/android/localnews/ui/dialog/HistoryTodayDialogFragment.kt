package com.telrenia.android.localnews.ui.dialog

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.WindowManager
import androidx.fragment.app.DialogFragment
import app.event.ViewModelStoreHolder
import com.telrenia.android.localnews.core.eventbus.HistoryTodayDialogEvent

/**
 * The history-today tip's turn in the main screen's dialog queue. It shows nothing of its own (an
 * empty window that lets touches through): when its turn comes it posts [HistoryTodayDialogEvent],
 * on which the news home shows its history tip, and MainActivity.dismissHistoryDialog() closes it
 * once the tip is done or there is none today, so the next dialog follows.
 */
class HistoryTodayDialogFragment : DialogFragment() {
    private var posted = false

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        Dialog(requireContext()).apply {
            window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            window?.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
            window?.addFlags(
                WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE or WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
            )
        }

    override fun onStart() {
        super.onStart()
        if (!posted) {
            posted = true
            ViewModelStoreHolder.eventViewModel
                ?.postEvent(false, HistoryTodayDialogEvent::class.java.name, HistoryTodayDialogEvent())
        }
    }
}
