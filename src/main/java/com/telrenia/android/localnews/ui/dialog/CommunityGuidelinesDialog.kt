/*
 * Shows the app's community guidelines in a dialog and reports what the user does with it.
 * createBinding checks the layout's required children and builds the binding, initViews fills the
 * content text from string resources, and initData logs the show event and wires the click
 * handlers. The two listener fields are the caller's hooks. Agreeing runs onAgreeListener and then
 * dismisses, and every dismissal, whichever path caused it, ends in onDismissListener through
 * onDismiss. The handlers read the listener fields at click time, so a null field simply skips
 * that callback.
 */
package com.telrenia.android.localnews.ui.dialog

import android.content.DialogInterface
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.gson.internal.g_2
import com.telrenia.android.localnews.ui.BaseBindingDialogFragment
import app.binding.DialogCommunityGuidelinesBinding
import com.telrenia.android.localnews.R
import app.dimen.Analytics
import app.dimen.click

class CommunityGuidelinesDialog : BaseBindingDialogFragment<DialogCommunityGuidelinesBinding>() {

    var onAgreeListener: (() -> Unit)? = null
    var onDismissListener: (() -> Unit)? = null

    // Inflates the layout and fails with the missing view's resource name if a required child is absent.
    override fun createBinding(): DialogCommunityGuidelinesBinding {
        val view = LayoutInflater.from(context).inflate(R.layout.dialog_community_guidelines, null, false)
        // id always holds the view currently being looked up, so when a check fails the exception
        // below names exactly that view.
        var id = R.id.top
        // The top view is only checked for presence and is not passed to the binding, yet a layout
        // without it still throws.
        if (g_2.e<LinearLayout>(id, view) != null) {
            id = R.id.tv_agree
            val tvAgree = g_2.e<AppCompatTextView>(id, view)
            if (tvAgree != null) {
                id = R.id.tv_content
                val tvContent = g_2.e<AppCompatTextView>(id, view)
                if (tvContent != null) {
                    id = R.id.tv_view_all
                    val tvViewAll = g_2.e<AppCompatTextView>(id, view)
                    if (tvViewAll != null) {
                        return DialogCommunityGuidelinesBinding(
                            view as ConstraintLayout,
                            tvAgree,
                            tvContent,
                            tvViewAll
                        )
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun initViews() {
        binding?.apply {
            tvContent.run {
                // The first paragraph takes the app name as its format argument.
                val guide = getString(R.string.App_Comment_guidenew, getString(R.string.App_Name))
                val removeP = getString(R.string.App_Comment_guidenew_Including)
                val removeL1 = getString(R.string.App_Comment_Violencecrime)
                val removeL2 = getString(R.string.App_Comment_abusevulgarity)
                val removeL3 = getString(R.string.App_Comment_hatespeech)
                val removeL4 = getString(R.string.App_Comment_fraudspan)
                val report = getString(R.string.App_Comment_Safe)
                // Every section, the last one included, is followed by a newline, so the text ends
                // with a trailing line break.
                text = StringBuilder().apply {
                    append(guide)
                    append("\n")
                    append(removeP)
                    append("\n")
                    append(removeL1)
                    append("\n")
                    append(removeL2)
                    append("\n")
                    append(removeL3)
                    append("\n")
                    append(removeL4)
                    append("\n")
                    append(report)
                    append("\n")
                }.toString()
            }
        }
    }

    override fun initData() {
        Analytics.logEvent("CommunityGuideline_Show")
        binding?.apply {
            // A tap on the root view counts as agreement, with the same event, callback and
            // dismissal as tvAgree.
            root.click {
                Analytics.logEvent("CommunityGuideline_Agree_Click")
                // The agree callback runs before the dismissal, so callers see it ahead of
                // onDismissListener.
                onAgreeListener?.invoke()
                dismissAllowingStateLoss()
            }
            tvAgree.click {
                Analytics.logEvent("CommunityGuideline_Agree_Click")
                onAgreeListener?.invoke()
                dismissAllowingStateLoss()
            }
            tvViewAll.click {
                Analytics.logEvent("CommunityGuideline_Read_Click")
                // Reading the full guidelines opens the guideline page and closes the dialog
                // without calling onAgreeListener, so only onDismissListener fires.
                Router.with(context).postcard(Deeplink.GuidelinePage).navigate()
                dismissAllowingStateLoss()
            }
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Runs after super, so the fragment's own dismissal work is done first; it fires for
        // agree, read and any other dismissal alike.
        onDismissListener?.invoke()
    }
}
