/*
 * Shows a title, content text, a yes button and a cancel button from dialog_common_title_btn.
 * Every text is a string resource id, and the arguments also carry one request key chosen by the
 * caller. createBinding checks four views and keeps all of them with the root. initViews reads the
 * arguments, sets each text and attaches to each button a handler built with the request key.
 * initData does nothing.
 */
package com.telrenia.android.localnews.ui.dialog

import android.view.LayoutInflater
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import app.dispatch4.DispatchLambda
import app.dispatch4.ViewActionHandler
import com.google.gson.internal.g_2
import com.telrenia.android.localnews.ui.BaseBindingDialogFragment
import androidx.viewbinding.ViewBinding
import databinding.CommonTitleBtnBinding
import app.res2.LayoutIds
import app.res2.StringRes
import app.res2.ViewIds
import app.dimen.click

class CommonTitleBtnDialog : BaseBindingDialogFragment<ViewBinding>() {

    override fun createBinding(): ViewBinding {
        val view = LayoutInflater.from(context).inflate(LayoutIds.dialog_common_title_btn, null, false)
        // Look up each required child view; the first missing one is reported by its resource name
        var id = ViewIds.btn_cancle
        val btnCancle = g_2.e(id, view) as TextView?
        if (btnCancle != null) {
            id = ViewIds.btn_ok
            val btnOk = g_2.e(id, view) as TextView?
            if (btnOk != null) {
                id = ViewIds.tv_content
                val tvContent = g_2.e(id, view) as AppCompatTextView?
                if (tvContent != null) {
                    id = ViewIds.tv_title
                    val tvTitle = g_2.e(id, view) as AppCompatTextView?
                    if (tvTitle != null) {
                        // Every view looked up above ends up in the binding. The root must be a
                        // ConstraintLayout or the cast throws.
                        return CommonTitleBtnBinding(view as ConstraintLayout, btnCancle, btnOk, tvContent, tvTitle)
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun initViews() {
        val bundle = arguments ?: return
        // getInt yields 0 for an absent key, and no string resource has id 0, so each id must be
        // present before setText runs. newInstance writes all four.
        val titleRes = bundle.getInt(KEY_TITLE_RES)
        val contentRes = bundle.getInt(KEY_CONTENT_RES)
        val btnYesRes = bundle.getInt(KEY_BTN_YES_RES)
        val btnCancelRes = bundle.getInt(KEY_BTN_CANCEL_RES)
        // A missing bundle or request key ends the method here, leaving the layout's texts and no
        // click handler on either button.
        val requestKey = bundle.getString(KEY_REQUEST_KEY) ?: return

        (binding as CommonTitleBtnBinding?)?.run {
            tvTitle.setText(titleRes)
            tvContent.setText(contentRes)
            btnOk.apply {
                setText(btnYesRes)
                // Both buttons report under the same requestKey, "result" -1 for yes and 0 for
                // cancel, and close the dialog.
                click(ViewActionHandler(6, this@CommonTitleBtnDialog, requestKey))
            }
            btnCancle.apply {
                setText(btnCancelRes)
                click(DispatchLambda(9, this@CommonTitleBtnDialog, requestKey))
            }
        }
    }

    override fun initData() {

    }

    companion object ArgsFactory {
        const val KEY_REQUEST_KEY = "arg_request_key"

        const val KEY_TITLE_RES = "arg_title"
        const val KEY_CONTENT_RES = "arg_content"
        const val KEY_BTN_YES_RES = "arg_btn_yes"
        const val KEY_BTN_CANCEL_RES = "arg_btn_cancel"

        /**
         * Both button labels have defaults, so the request key must then be passed by name. For
         * example, newInstance(t, c, requestKey = "k") stores App_Comment_Yes and
         * App_Comment_Cancel with the key "k".
         */
        fun newInstance(titleRes: Int, contentRes: Int, btnYesRes: Int = StringRes.App_Comment_Yes, btnCancelRes: Int = StringRes.App_Comment_Cancel, requestKey: String) = CommonTitleBtnDialog().apply {
            arguments = bundleOf(
                KEY_TITLE_RES to titleRes,
                KEY_CONTENT_RES to contentRes,
                KEY_BTN_YES_RES to btnYesRes,
                KEY_BTN_CANCEL_RES to btnCancelRes,
                KEY_REQUEST_KEY to requestKey
            )
        }
    }
}
