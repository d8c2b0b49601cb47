/*
 * Shows a confirmation with OK and Cancel buttons, built in onCreateDialog. Launcher.show creates
 * it, attaches the callback and shows it tagged with the class's simple name.
 */
package com.telrenia.android.localnews.ui.news.search

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.telrenia.android.localnews.R

/** Asks before the search history is deleted; [onConfirm] runs when the user agrees. */
class SearchDeleteDialog : DialogFragment() {

    /**
     * Set only on the instance, so a dialog the system recreates has it null, and OK then does
     * nothing.
     */
    var onConfirm: (() -> Unit)? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        AlertDialog.Builder(requireContext())
            .setMessage(R.string.App_Search_Delete_History)
            .setPositiveButton(android.R.string.ok) { _, _ -> onConfirm?.invoke() }
            .setNegativeButton(android.R.string.cancel, null)
            .create()

    object Launcher {
        fun show(fragmentManager: FragmentManager, onConfirm: () -> Unit) {
            SearchDeleteDialog().also { it.onConfirm = onConfirm }.show(fragmentManager, SearchDeleteDialog::class.java.simpleName)
        }
    }
}
