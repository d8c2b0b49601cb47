/*
 * Builds a menu for one user's comment from dialog_comment_menu and passes each tapped action to
 * the parent fragment manager under KEY_COMMENT_MENU_DIALOG. createBinding checks eight views and
 * keeps seven of them. initViews labels the block row by whether the user is already blocked and
 * puts the user's name into the block and report texts. initData wires each row to dismiss or to
 * sendAction. sendAction adds the from-comment flag the dialog was opened with, so the receiver
 * gets back that context along with the action.
 */
package com.telrenia.android.localnews.ui.dialog

import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import com.google.gson.internal.g_2
import com.telrenia.android.localnews.ui.BaseBindingDialogFragment
import androidx.viewbinding.ViewBinding
import databinding.CommentMenuBinding
import app.res2.DrawableIds
import app.res2.LayoutIds
import app.res2.StringRes
import app.res2.ViewIds
import app.dimen.BlockUserHelper
import app.dimen.click
import app.dispatch4.ActionHandler
import app.dispatch4.UiEventHandler2

class CommentMenuDialog : BaseBindingDialogFragment<ViewBinding>() {

    /**
     * Missing arguments and a missing key both yield 0, which is then the id checked against the
     * block state.
     */
    private val userId: Long by lazy { arguments?.getLong("user_id") ?: 0L }

    /**
     * Empty when absent, so the labels still format, just without a name.
     */
    private val userName: String by lazy { arguments?.getString("user_name") ?: "" }

    private val fromComment: Boolean by lazy { arguments?.getBoolean(ARG_FROM_COMMENT) ?: false }

    override fun createBinding(): ViewBinding {
        val view = LayoutInflater.from(context).inflate(LayoutIds.dialog_comment_menu, null, false)
        // Look up each required child view; the first missing one is reported by its resource name
        var id = ViewIds.iv_block_user
        val ivBlockUser = g_2.e(id, view) as AppCompatImageView?
        if (ivBlockUser != null) {
            id = ViewIds.iv_report_user
            if ((g_2.e(id, view) as AppCompatImageView?) != null) {
                id = ViewIds.ll_block_user
                val llBlockUser = g_2.e(id, view) as LinearLayout?
                if (llBlockUser != null) {
                    id = ViewIds.ll_copy
                    val llCopy = g_2.e(id, view) as LinearLayout?
                    if (llCopy != null) {
                        id = ViewIds.ll_report
                        val llReport = g_2.e(id, view) as LinearLayout?
                        if (llReport != null) {
                            id = ViewIds.ll_report_user
                            val llReportUser = g_2.e(id, view) as LinearLayout?
                            if (llReportUser != null) {
                                id = ViewIds.tv_block
                                val tvBlock = g_2.e(id, view) as AppCompatTextView?
                                if (tvBlock != null) {
                                    id = ViewIds.tv_report_user
                                    val tvReportUser = g_2.e(id, view) as AppCompatTextView?
                                    if (tvReportUser != null) {
                                        // iv_report_user must exist to reach this line but is not
                                        // stored in the binding. The root must be a
                                        // ConstraintLayout or the cast throws.
                                        return CommentMenuBinding(
                                            view as ConstraintLayout, ivBlockUser, llBlockUser, llCopy, llReport,
                                            llReportUser, tvBlock, tvReportUser
                                        )
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun initViews() {
        (binding as CommentMenuBinding?)?.run {
            // Icon and label follow the block state read here. A blocked user gets the cancel icon
            // and the unblock text; anyone else gets the block icon and the block text.
            val isUserBlocked = BlockUserHelper.isUserBlocked(userId)
            if (isUserBlocked) {
                ivBlockUser.setImageResource(DrawableIds.block_user_cancel)
                tvBlock.text = getString(StringRes.App_UnblockUser_User, userName)
            } else {
                ivBlockUser.setImageResource(DrawableIds.block_user)
                tvBlock.text = getString(StringRes.App_BlockUser_User, userName)
            }
            tvReportUser.text = getString(StringRes.App_ReportUser, userName)
        }
    }

    override fun initData() {
        (binding as CommentMenuBinding?)?.run {
            // Tapping the root outside the rows closes the menu. Rows with their own listeners
            // handle their own taps instead.
            root.click { dismiss() }
            // Copy and report_comment only send their action. sendAction itself does not dismiss
            // the dialog.
            llCopy.click { sendAction("copy") }
            // Block and report send their action and close the menu.
            llBlockUser.click(ActionHandler(this@CommentMenuDialog, 17))
            llReportUser.click(UiEventHandler2(this@CommentMenuDialog, 20))
            llReport.click { sendAction("report_comment") }
        }
    }

    /**
     * The bundle holds two entries: ARG_ACTION with the given action and ARG_FROM_COMMENT echoing
     * this dialog's own argument. For example, a copy tap in a dialog opened with from_comment
     * true sends action "copy" with from_comment true.
     */
    fun sendAction(action: String) {
        val bundle = bundleOf(ARG_ACTION to action)
        bundle.putBoolean(ARG_FROM_COMMENT, fromComment)
        parentFragmentManager.Y(bundle, KEY_COMMENT_MENU_DIALOG)
    }

    companion object {
        const val KEY_COMMENT_MENU_DIALOG = "comment_menu_dialog"
        const val ARG_ACTION = "action"
        /**
         * This one name serves both as the incoming argument key and as the outgoing entry in
         * every action bundle.
         */
        const val ARG_FROM_COMMENT = "from_comment"
    }
}
