package com.telrenia.android.localnews.ui.maps

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import app.maps.CrimeMapLabels

/** The safety map's crime type picker ("all" or one top category); the picked key goes to [itemClickListener]. */
class SelectTypeDialogFragment : DialogFragment() {

    var itemClickListener: ((String) -> Unit)? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val keys = CrimeMapLabels.topCategoryLabels.keys.toList()
        val labels = keys.map { getString(CrimeMapLabels.topCategoryLabels.getValue(it)) }.toTypedArray()
        val checked = keys.indexOf(arguments?.getString(KEY_CATEGORY))
        return AlertDialog.Builder(requireContext())
            .setSingleChoiceItems(labels, checked) { dialog, which ->
                itemClickListener?.invoke(keys[which])
                dialog.dismiss()
            }
            .create()
    }

    companion object {
        const val TAG = "SelectTypeDialogFragment"
        private const val KEY_CATEGORY = "category_key"

        /** [anchorId]: the view the picker belongs to; [categoryKey]: the type shown now. */
        fun newInstance(anchorId: Int, categoryKey: String) = SelectTypeDialogFragment().apply {
            arguments = bundleOf("anchor_id" to anchorId, KEY_CATEGORY to categoryKey)
        }
    }
}
