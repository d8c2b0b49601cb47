package com.telrenia.android.localnews.ui.dialog

import android.view.LayoutInflater
import androidx.viewbinding.ViewBinding
import app.binding.ReportUserBinding
import com.telrenia.android.localnews.ui.BaseBindingDialogFragment
import app.dimen.singleClick

class ReportUserDialog : BaseBindingDialogFragment<ViewBinding>() {

    var onSubmit: (() -> Unit)? = null
    var onCancel: (() -> Unit)? = null

    override fun createBinding(): ViewBinding {
        return ReportUserBinding.inflate(LayoutInflater.from(context))
    }

    override fun initViews() {

    }

    override fun initListener() {
        (binding as ReportUserBinding?)?.apply {
            // A tap anywhere on the root, including outside the option rows, closes the dialog.
            root.singleClick {
                dismiss()
            }
            tvReportHeader.singleClick {
                dismiss()
            }
            tvReportName.singleClick {
                // The callback runs before dismiss, while the dialog is still attached.
                onSubmit?.invoke()
                dismiss()
            }
        }
    }
}
