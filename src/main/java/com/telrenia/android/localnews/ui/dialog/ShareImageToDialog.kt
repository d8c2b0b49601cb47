/*
 * Shows a full-height bottom sheet with share targets for an image. onCreateView inflates the
 * layout and builds ShareImageDialogBinding from its required children. onViewCreated then wires
 * each target so that a tap sends an action code to shareCallback and closes the sheet. The two
 * steps share shareImageBinding: it is filled in onCreateView and read in onViewCreated, so no
 * clicks are wired unless inflation succeeded. showSuccess passes the prepared file and its uri to
 * ShareImageLoader.
 */
package com.telrenia.android.localnews.ui.dialog

import android.content.DialogInterface
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ProgressBar
import androidx.appcompat.widget.AppCompatImageView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import app.binding.ShareImageDialogBinding
import app.callbacks.ExpandOnShowListener
import app.dimen.ViewUtils
import app.res2.LayoutIds
import app.res2.StyleIds
import app.res2.ViewIds
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.telrenia.android.localnews.widget.ShareItemToImageView
import share.image.ShareAppClickListener
import android.net.Uri
import app.callbacks.ShareImageLoader
import java.io.File

class ShareImageToDialog : BottomSheetDialogFragment() {

    /**
     * Null until onCreateView has found every required child.
     */
    var shareImageBinding: ShareImageDialogBinding? = null

    /**
     * Receives one ShareAppClickListener action constant per tap. The caller must assign it before
     * a tap; while it is null, a tap only dismisses the sheet.
     */
    var shareCallback: ShareAppClickListener? = null

    override fun getTheme(): Int {
        return StyleIds.BottomSheetDialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflates through the fragment's context with container as parent but without attaching,
        // so the root takes its layout params from container.
        val inflate = LayoutInflater.from(context)
            .inflate(LayoutIds.dialog_share_image_to, container, false)
        // Every required child must be present; the first missing one is reported by name
        var missingId = ViewIds.action_close
        // Each lookup first writes its id into missingId. A null result leaves run with that id
        // still set, and control falls through to the throw below; for example, a missing
        // item_image_telegram makes the message name that id. ll_bottom is only checked for
        // presence and is not kept in the binding.
        run {
            val actionClose = ViewBindings.findChildViewById<CardView>(inflate, missingId) ?: return@run
            // The layout root must be a ConstraintLayout; any other root type makes this cast
            // throw.
            val root = inflate as ConstraintLayout
            missingId = ViewIds.item_image_facebook
            val itemImageFacebook =
                ViewBindings.findChildViewById<ShareItemToImageView>(inflate, missingId) ?: return@run
            missingId = ViewIds.item_image_message
            val itemImageMessage =
                ViewBindings.findChildViewById<ShareItemToImageView>(inflate, missingId) ?: return@run
            missingId = ViewIds.item_image_messenger
            val itemImageMessenger =
                ViewBindings.findChildViewById<ShareItemToImageView>(inflate, missingId) ?: return@run
            missingId = ViewIds.item_image_more
            val itemImageMore =
                ViewBindings.findChildViewById<ShareItemToImageView>(inflate, missingId) ?: return@run
            missingId = ViewIds.item_image_save
            val itemImageSave =
                ViewBindings.findChildViewById<ShareItemToImageView>(inflate, missingId) ?: return@run
            missingId = ViewIds.item_image_telegram
            val itemImageTelegram =
                ViewBindings.findChildViewById<ShareItemToImageView>(inflate, missingId) ?: return@run
            missingId = ViewIds.item_image_twitter
            val itemImageTwitter =
                ViewBindings.findChildViewById<ShareItemToImageView>(inflate, missingId) ?: return@run
            missingId = ViewIds.iv_share_image
            val ivShareImage =
                ViewBindings.findChildViewById<AppCompatImageView>(inflate, missingId) ?: return@run
            missingId = ViewIds.ll_bottom
            ViewBindings.findChildViewById<LinearLayout>(inflate, missingId) ?: return@run
            missingId = ViewIds.loading
            val loading = ViewBindings.findChildViewById<ProgressBar>(inflate, missingId) ?: return@run
            shareImageBinding = ShareImageDialogBinding(
                root, actionClose, itemImageFacebook, itemImageMessage, itemImageMessenger,
                itemImageMore, itemImageSave, itemImageTelegram, itemImageTwitter, ivShareImage, loading
            )
            dialog?.setOnShowListener(ExpandOnShowListener())
            // Reaching this return means every lookup succeeded, so the throw below is skipped.
            return shareImageBinding?.root
        }
        // getResourceName turns the numeric id into its resource name for the exception message.
        val resourceName = inflate.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    /** The share image is ready: the loading indicator gives way to the image at [uri]. */
    fun showSuccess(file: File, uri: Uri) {
        ShareImageLoader(this, file, uri).load()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
    }

    override fun onStart() {
        super.onStart()
        // BottomSheetDialogFragment supplies a BottomSheetDialog, which this cast relies on.
        val bottomSheetDialog = dialog as BottomSheetDialog
        // super.onStart shows the dialog, so the sheet container view exists by now; before that,
        // this lookup could find nothing.
        val bottomSheet = bottomSheetDialog.findViewById<View>(
            com.google.android.material.R.id.design_bottom_sheet
        )
        // Sets the sheet container's height to MATCH_PARENT so the sheet fills the window height.
        // If the container or its params are missing, this step is skipped.
        bottomSheet?.layoutParams?.run {
            height = ViewGroup.LayoutParams.MATCH_PARENT
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Skipped entirely when the binding was never built.
        shareImageBinding?.run {
            ViewUtils.setOnClick(actionClose) {
                dismiss()
            }
            itemImageSave.run {
                // The save target is offered only on API 29 (Q) and above. Below that it is hidden
                // and gets no click handler.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    ViewUtils.setOnClick(this) {
                        shareCallback?.onClick(ShareAppClickListener.ACTION_SAVE)
                        dismiss()
                    }
                    visibility = View.VISIBLE
                } else {
                    visibility = View.GONE
                }
            }
            // Each remaining target follows the same pattern: report its action constant, then
            // dismiss.
            ViewUtils.setOnClick(itemImageMessage) {
                shareCallback?.onClick(ShareAppClickListener.ACTION_SMS)
                dismiss()
            }
            ViewUtils.setOnClick(itemImageFacebook) {
                shareCallback?.onClick(ShareAppClickListener.ACTION_FACEBOOK)
                dismiss()
            }
            ViewUtils.setOnClick(itemImageMessenger) {
                shareCallback?.onClick(ShareAppClickListener.ACTION_MESSENGER)
                dismiss()
            }
            ViewUtils.setOnClick(itemImageTwitter) {
                shareCallback?.onClick(ShareAppClickListener.ACTION_TWITTER)
                dismiss()
            }
            ViewUtils.setOnClick(itemImageTelegram) {
                shareCallback?.onClick(ShareAppClickListener.ACTION_TELEGRAM)
                dismiss()
            }
            ViewUtils.setOnClick(itemImageMore) {
                shareCallback?.onClick(ShareAppClickListener.ACTION_OTHER)
                dismiss()
            }
        }
    }
}
