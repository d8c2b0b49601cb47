package com.telrenia.android.localnews.ui.maps

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import app.maps.CrimeMapLabels

/**
 * The safety map's period picker (yesterday, 7 days, 30 days); the picked period and the area
 * (forCity, kept as given) go to [itemClickListener].
 */
class SelectDayDialogFragment : DialogFragment() {

    var itemClickListener: ((Int, Int) -> Unit)? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val types = CrimeMapLabels.dayLabels.keys.toList()
        val labels = types.map { getString(CrimeMapLabels.dayLabels.getValue(it)) }.toTypedArray()
        val forCity = arguments?.getInt(KEY_FOR_CITY) ?: 1
        return AlertDialog.Builder(requireContext())
            .setSingleChoiceItems(labels, types.indexOf(arguments?.getInt(KEY_REPORT_TYPE))) { dialog, which ->
                itemClickListener?.invoke(types[which], forCity)
                dialog.dismiss()
            }
            .create()
    }

    companion object {
        const val TAG = "SelectDayDialogFragment"
        private const val KEY_REPORT_TYPE = "report_type"
        private const val KEY_FOR_CITY = "for_city"

        /** [anchorId]: the view the picker belongs to; [reportType], [forCity]: the period and area shown now. */
        fun newInstance(anchorId: Int, reportType: Int, forCity: Int) = SelectDayDialogFragment().apply {
            arguments = bundleOf("anchor_id" to anchorId, KEY_REPORT_TYPE to reportType, KEY_FOR_CITY to forCity)
        }
    }
}
