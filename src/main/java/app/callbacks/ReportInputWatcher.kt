/*
 * Watches the custom report input: the submit button is enabled only while the text is non-empty,
 * and a limit toast appears when an edit both starts and ends at the fragment's maxLength.
 */
package app.callbacks

import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import app.binding.DialogNewsCustomReportBinding
import app.dimen.ViewUtils
import app.res2.StringRes
import com.telrenia.android.localnews.ui.dialog.CustomReportDialogFragment

class ReportInputWatcher(
    private val fragment: CustomReportDialogFragment,
    private val binding: DialogNewsCustomReportBinding
) : TextWatcher {
    override fun afterTextChanged(s: Editable?) {
        // The text is read from the binding rather than from s; an empty field disables submit.
        val text = binding.reportInput.text.toString()
        binding.submitButton.isEnabled = !TextUtils.isEmpty(text)
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        val limit = fragment.maxLength
        // Both the span being replaced and its replacement must end exactly at the limit. With a
        // limit of 200, the calls (start 200, count 0, after 0) and (start 195, count 5, after 5)
        // both show the toast, while (start 200, count 0, after 1) does not.
        if (count + start == limit && start + after == limit) {
            val msg = fragment.getString(StringRes.App_Report_Input_Limit)
            ViewUtils.showToast(msg)
        }
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
}
