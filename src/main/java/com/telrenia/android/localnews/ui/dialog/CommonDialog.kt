/*
 * Shows a two-button dialog with a title from dialog_common. Its title and optional button texts
 * come from the arguments that newInstance sets. createBinding checks four views and keeps three
 * of them with the root. initViews fills the texts and makes the dialog non-cancelable, and
 * initData routes the confirm and cancel taps to their handlers.
 */
package com.telrenia.android.localnews.ui.dialog

import android.view.LayoutInflater
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import com.google.gson.internal.g_2
import com.telrenia.android.localnews.ui.BaseBindingDialogFragment
import androidx.viewbinding.ViewBinding
import databinding.CommonBinding
import app.res2.LayoutIds
import app.res2.ViewIds
import app.dimen.click
import app.dispatch4.ActionDispatcher
import app.dispatch4.SwitchActionCallback

class CommonDialog : BaseBindingDialogFragment<ViewBinding>() {

    /**
     * The title falls back to empty when absent. confirmText and cancelText stay null instead, so
     * their buttons keep the layout's text.
     */
    private val titleText by lazy { arguments?.getString(ARG_TITLE) ?: "" }

    private val confirmText by lazy { arguments?.getString(ARG_CONFIRM) }

    private val cancelText by lazy { arguments?.getString(ARG_CANCEL) }

    override fun createBinding(): ViewBinding {
        val view = LayoutInflater.from(context).inflate(LayoutIds.dialog_common, null, false)
        // Look up each required child view; the first missing one is reported by its resource name
        var id = ViewIds.btn_cancle
        val btnCancle = g_2.e(id, view) as TextView?
        if (btnCancle != null) {
            id = ViewIds.btn_ok
            val btnOk = g_2.e(id, view) as TextView?
            if (btnOk != null) {
                id = ViewIds.tv_title
                val tvTitle = g_2.e(id, view) as TextView?
                if (tvTitle != null) {
                    id = ViewIds.update_content
                    if ((g_2.e(id, view) as ConstraintLayout?) != null) {
                        // update_content must be present to reach this line, but the binding does
                        // not keep it.
                        return CommonBinding(view as ConstraintLayout, btnCancle, btnOk, tvTitle)
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun initViews() {
        (binding as CommonBinding?)?.tvTitle?.text = titleText
        confirmText?.let { (binding as CommonBinding?)?.btnOk?.text = it }
        cancelText?.let { (binding as CommonBinding?)?.btnCancle?.text = it }

        // Back presses and outside touches no longer close the dialog, so the user leaves it
        // through the buttons.
        isCancelable = false
    }

    override fun initData() {
        (binding as CommonBinding?)?.run {
            btnOk.click {
                // Both buttons use the request key "CommonDialog", so listeners tell them apart by the
                // action value, confirm or cancel; either closes the dialog.
                SwitchActionCallback(this@CommonDialog, 22)(it)
            }

            btnCancle.click {
                ActionDispatcher(this@CommonDialog, 23)(it)
            }
        }
    }

    companion object ArgsFactory {
        const val ARG_TITLE = "arg_title"

        const val ARG_CONFIRM = "arg_confirm"

        const val ARG_CANCEL = "arg_cancel"

        /**
         * leftText labels the confirm button and rightText the cancel one. Null values are stored
         * as null, so getString returns null and the layout's default text stays.
         */
        fun newInstance(title: String, leftText: String? = null, rightText: String? = null) = CommonDialog().apply {
            arguments = bundleOf(
                ARG_TITLE to title,
                ARG_CONFIRM to leftText,
                ARG_CANCEL to rightText
            )
        }
    }
}
