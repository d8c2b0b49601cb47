/*
 * Builds a small tip dialog on the shared binding dialog base. createBinding inflates the layout
 * and confirms its required children exist. initViews logs a show event, and initData wires the
 * two controls. Both the OK button and the close icon only dismiss the dialog, using the
 * state-loss-tolerant form so a click after the host has saved its state does not throw.
 */
package com.telrenia.android.localnews.ui.dialog

import android.content.DialogInterface
import android.view.LayoutInflater
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope
import app.binding.LocalAcceptNoticeTipBinding
import com.google.android.material.imageview.ShapeableImageView
import com.google.gson.internal.g_2
import com.telrenia.android.localnews.ui.BaseBindingDialogFragment
import kotlinx.coroutines.launch
import app.res2.LayoutIds
import app.res2.ViewIds
import app.dimen.Analytics
import app.dimen.ViewUtils
import androidx.viewbinding.ViewBinding

class LocalAcceptNoticeTipDialog : BaseBindingDialogFragment<LocalAcceptNoticeTipBinding>() {
    companion object {
        /**
         * Argument key read from the fragment arguments in initViews.
         */
        const val EX_KEY_FROM = "ex_key_from"
    }

    override fun createBinding(): LocalAcceptNoticeTipBinding {
        val view = LayoutInflater.from(context).inflate(LayoutIds.dialog_local_accept_notice_tip, null, false)
        // Each required child is looked up in turn; the id of the first missing one is reported
        var id = ViewIds.btn_ok
        // `id` is reassigned before each check, so when one comes back null the nested ifs fall
        // through with that failing id still set for the error below.
        val btnOk = g_2.e(id, view) as AppCompatTextView?
        if (btnOk != null) {
            id = ViewIds.iv_close
            val ivClose = g_2.e(id, view) as ShapeableImageView?
            if (ivClose != null) {
                id = ViewIds.tv_content
                val tvContent = g_2.e(id, view) as AppCompatTextView?
                if (tvContent != null) {
                    id = ViewIds.tv_title
                    // The title view must exist, but it is not passed into the binding; only the
                    // root, OK button, close icon and content text are kept.
                    if ((g_2.e(id, view) as AppCompatTextView?) != null) {
                        return LocalAcceptNoticeTipBinding(
                            view as ConstraintLayout, btnOk, ivClose, tvContent,
                        )
                    }
                }
            }
        }
        // Reached only when a check fails. For example, if btn_ok is found but iv_close is not,
        // the message names iv_close.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
    }

    override fun initViews() {
        // Logs the show event with a fixed category and source tag whenever the views are set up.
        Analytics.logEvent("AllowNotice_Permission_Show", "location", "TaskNotification_Pop")
        arguments?.getString(EX_KEY_FROM)
        lifecycleScope.launch {
        }
    }

    override fun initData() {
        // If the binding has not been created, no click handlers are attached.
        binding?.also {
            ViewUtils.setOnClick(it.btnOk) {
                dismissAllowingStateLoss()
            }
            ViewUtils.setOnClick(it.ivClose) {
                dismissAllowingStateLoss()
            }
        }
    }

}
