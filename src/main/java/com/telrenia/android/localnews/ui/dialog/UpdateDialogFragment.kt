/*
 * Shows an app update prompt built from an UpdateVersion passed in the fragment arguments under
 * "version_info". initViews reads that object, logs a show event, fills in the text and decides
 * whether the dialog may be cancelled. initData then wires the buttons, but only if initViews has
 * set updateVersion. Tapping update closes the dialog and opens the store page for this app's own
 * package.
 */
package com.telrenia.android.localnews.ui.dialog

import android.content.Intent
import android.os.Bundle
import android.text.method.ScrollingMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.net.toUri
import androidx.viewbinding.ViewBindings
import app.binding.UpdateDialogBinding
import app.dimen.Analytics
import app.dimen.ViewUtils
import app.res2.StyleIds
import app.res2.LayoutIds
import app.res2.ViewIds
import com.telrenia.android.localnews.network.rsp.UpdateVersion
import com.telrenia.android.localnews.ui.BaseBindingDialogFragment
import androidx.viewbinding.ViewBinding

class UpdateDialogFragment : BaseBindingDialogFragment<ViewBinding>() {

    /**
     * Stays null when the arguments are missing or hold no "version_info" parcelable; in that case
     * the dialog dismisses itself.
     */
    var updateVersion: UpdateVersion? = null

    override fun createBinding(): ViewBinding {
        val view = LayoutInflater.from(context)
            .inflate(LayoutIds.dialog_update, null, false)
        // Every required child must be present; the first missing one is reported by name
        var missingId = ViewIds.action_next_time
        // Each lookup records its id in missingId first, so a missing view exits run with that id
        // and the throw names it. app and new_version are checked but not kept.
        run {
            val actionNextTime = ViewBindings.findChildViewById<LinearLayout>(view, missingId) ?: return@run
            missingId = ViewIds.action_update
            val actionUpdate = ViewBindings.findChildViewById<TextView>(view, missingId) ?: return@run
            missingId = ViewIds.app
            ViewBindings.findChildViewById<AppCompatImageView>(view, missingId) ?: return@run
            missingId = ViewIds.new_version
            ViewBindings.findChildViewById<TextView>(view, missingId) ?: return@run
            missingId = ViewIds.update_items
            val updateItems = ViewBindings.findChildViewById<TextView>(view, missingId) ?: return@run
            missingId = ViewIds.version_name
            val versionName = ViewBindings.findChildViewById<TextView>(view, missingId) ?: return@run
            return UpdateDialogBinding(
                view as ConstraintLayout, actionNextTime, actionUpdate, updateItems, versionName
            )
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun initViews() {
        if (arguments == null) {
            dismiss()
            return
        }
        updateVersion = arguments?.getParcelable("version_info")
        if (updateVersion == null) {
            dismiss()
            return
        }
        updateVersion?.run {
            // Logs the show event, passing the version's eventStyle and eventType as the Style and
            // Type parameters.
            Analytics.logEvent(
                "Sum_UpdatePopup_Show",
                "Style", eventStyle,
                "Type", eventType
            )
            (binding as UpdateDialogBinding?)?.run {
                updateItems.text = content
                // ScrollingMovementMethod lets a long change list scroll inside its text view.
                updateItems.movementMethod = ScrollingMovementMethod.getInstance()
                versionName.text = version
                // A full force update makes the dialog non-cancelable and hides the later option,
                // leaving the update button as the only shown action. Otherwise both actions are
                // available and the dialog can be cancelled.
                if (isFullForce) {
                    this@UpdateDialogFragment.isCancelable = false
                    actionNextTime.visibility = View.GONE
                } else {
                    this@UpdateDialogFragment.isCancelable = true
                    actionNextTime.visibility = View.VISIBLE
                }
            }
        }
    }

    override fun initData() {
        if (updateVersion == null) {
            return
        }
        (binding as UpdateDialogBinding?)?.run {
            ViewUtils.setOnClick(actionNextTime) {
                dismiss()
            }
            ViewUtils.setOnClick(actionUpdate) {
                dismiss()
                context?.run {
                    val uri = "market://details?id=$packageName".toUri()
                    startActivity(Intent(Intent.ACTION_VIEW, uri))
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Set in onCreate so the style is in place before the dialog is created.
        setStyle(STYLE_NORMAL, StyleIds.DialogThemeStatus)
    }
}
