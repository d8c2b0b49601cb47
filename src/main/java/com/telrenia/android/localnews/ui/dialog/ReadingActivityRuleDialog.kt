/*
 * Shows a static rules dialog whose only behaviour is closing when tv_close is tapped.
 */
package com.telrenia.android.localnews.ui.dialog

import android.view.LayoutInflater
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.gson.internal.g_2
import com.telrenia.android.localnews.ui.BaseBindingDialogFragment
import app.binding.ReadingActivityRuleBinding
import app.res2.LayoutIds
import app.res2.ViewIds
import app.dimen.click
import androidx.viewbinding.ViewBinding

class ReadingActivityRuleDialog : BaseBindingDialogFragment<ViewBinding>() {
    override fun createBinding(): ViewBinding {
        val view = LayoutInflater.from(context).inflate(LayoutIds.dialog_reading_activity_rule, null, false)
        // tv_close is the single required view; if it is missing, the elvis branch throws with its
        // resource name. The root must be a ConstraintLayout for the cast on the next line.
        val tvClose = g_2.e(ViewIds.tv_close, view) as AppCompatTextView? ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(ViewIds.tv_close)}")
        return ReadingActivityRuleBinding(view as ConstraintLayout, tvClose)
    }

    /**
     * There is nothing to fill in, so the layout's content is shown unchanged.
     */
    override fun initViews() {
    }

    override fun initData() {
        val binding = this.binding as ReadingActivityRuleBinding? ?: return
        binding.tvClose.click {
            dismiss()
        }
    }
}
