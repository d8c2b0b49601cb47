/*
 * Shows a contact dialog listing the developer name and an email address, with close and send
 * actions. createBinding confirms that every required child exists and builds the binding.
 * initViews fills the two text lines from format strings, and initData attaches the click
 * handlers. Both actions end by dismissing the dialog.
 */
package com.telrenia.android.localnews.ui.dialog

import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.gson.internal.g_2
import com.telrenia.android.localnews.ui.BaseBindingDialogFragment
import app.binding.DialogContactUsBinding
import com.telrenia.android.localnews.R
import app.dimen.click
import app.dimen.ViewUtils

class ContactDialogFragment : BaseBindingDialogFragment<DialogContactUsBinding>() {

    // Inflates the layout and fails with the missing view's resource name if a required child is absent.
    override fun createBinding(): DialogContactUsBinding {
        val view = LayoutInflater.from(context).inflate(R.layout.dialog_contact_us, null, false)
        // id tracks the view being checked, so the thrown message names the first missing one;
        // App_Score_Title and rate_layout are only checked and are not kept in the binding.
        var id = R.id.App_Score_Title
        if (g_2.e<TextView>(id, view) != null) {
            id = R.id.action_close
            val actionClose = g_2.e<LinearLayout>(id, view)
            if (actionClose != null) {
                id = R.id.action_send
                val actionSend = g_2.e<TextView>(id, view)
                if (actionSend != null) {
                    id = R.id.bottom_line
                    val bottomLine = g_2.e<View>(id, view)
                    if (bottomLine != null) {
                        id = R.id.developer
                        val developer = g_2.e<TextView>(id, view)
                        if (developer != null) {
                            id = R.id.email
                            val email = g_2.e<TextView>(id, view)
                            if (email != null) {
                                id = R.id.rate_layout
                                if (g_2.e<ConstraintLayout>(id, view) != null) {
                                    id = R.id.top_line
                                    val topLine = g_2.e<View>(id, view)
                                    if (topLine != null) {
                                        return DialogContactUsBinding(
                                            view as ConstraintLayout,
                                            actionClose,
                                            actionSend,
                                            bottomLine,
                                            developer,
                                            email,
                                            topLine
                                        )
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; getResourceName turns the numeric id into a
        // readable resource name for the message.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun initViews() {
        binding?.apply {
            // Each line is a format string filled with a second string resource, for example the
            // developer label with the developer name.
            developer.text = getString(R.string.App_Developer, getString(R.string.App_DeveloperName))
            email.text = getString(R.string.App_Email, getString(R.string.App_EmailName))
        }
    }

    override fun initData() {
        binding?.apply {
            // Close and send differ only in the App_SendSucceeded toast that send shows before
            // dismissing.
            actionClose.click {
                dismiss()
            }
            actionSend.click {
                ViewUtils.showToast(R.string.App_SendSucceeded)
                dismiss()
            }
        }
    }
}
