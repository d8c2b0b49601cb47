/*
 * Shows a report-user prompt: tapping the name row calls onSubmit and then closes, while tapping
 * the root or the header only closes.
 */
package com.telrenia.android.localnews.ui.dialog

import android.view.LayoutInflater
import androidx.viewbinding.ViewBinding
import app.binding.ReportUserBinding
import com.telrenia.android.localnews.ui.BaseBindingDialogFragment
import app.dimen.click

class ReportUserDialog : BaseBindingDialogFragment<ViewBinding>() {

    var onSubmit: (() -> Unit)? = null
    var onCancel: (() -> Unit)? = null

    override fun createBinding(): ViewBinding {
        return ReportUserBinding.inflate(LayoutInflater.from(context))
    }

    override fun initViews() {

    }

    override fun initData() {
        (binding as ReportUserBinding?)?.apply {
            // Closes without calling onSubmit or onCancel.
            root.click {
                dismiss()
            }
            tvReportHeader.click {
                dismiss()
            }
            tvReportName.click {
                // With onSubmit unset, this tap only dismisses.
                onSubmit?.invoke()
                dismiss()
            }
        }
    }
}
