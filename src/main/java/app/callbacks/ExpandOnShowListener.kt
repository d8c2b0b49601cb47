/*
 * Forces a BottomSheetDialog's sheet into the fully expanded state as soon as it shows; the dialog
 * must be a BottomSheetDialog, or the cast throws.
 */
package app.callbacks

import android.content.DialogInterface
import android.view.View
import com.google.android.material.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog

class ExpandOnShowListener : DialogInterface.OnShowListener {
    override fun onShow(dialog: DialogInterface?) {
        val sheetView = (dialog as BottomSheetDialog).findViewById<View>(R.id.design_bottom_sheet)
        // Without the Material sheet view, the dialog is left unchanged.
        if (sheetView != null) {
            BottomSheetBehavior.from(sheetView).state = BottomSheetBehavior.STATE_EXPANDED
        }
    }
}
