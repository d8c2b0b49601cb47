/*
 * Shows a full-style subscription popup for an election schedule reminder, whose only exits are
 * its close and yes buttons. onCreate applies the DialogThemeStatus style before the dialog is
 * built, and onCreateDialog swallows the back key. initData wires close to
 * dismissAllowingStateLoss and yes to two analytics events followed by dismiss.
 */
package com.telrenia.android.localnews.ui.dialog

import android.app.Dialog
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentManager
import com.google.android.material.imageview.ShapeableImageView
import com.google.gson.internal.g_2
import com.telrenia.android.localnews.ui.BaseBindingDialogFragment
import app.binding.DialogElectionScheduleSubscriptionBinding
import com.telrenia.android.localnews.R
import app.res2.StyleIds
import app.dimen.Analytics
import app.dimen.click

class ElectionScheduleSubscriptionDialog :
    BaseBindingDialogFragment<DialogElectionScheduleSubscriptionBinding>() {

    // Inflates the layout and fails with the missing view's resource name if a required child is absent.
    override fun createBinding(): DialogElectionScheduleSubscriptionBinding {
        val view = LayoutInflater.from(context)
            .inflate(R.layout.dialog_election_schedule_subscription, null, false)
        // id tracks the view being checked, so the message names the first missing one;
        // tv_push_title must exist but is not kept in the binding.
        var id = R.id.iv_close
        val ivClose = g_2.e<ShapeableImageView>(id, view)
        if (ivClose != null) {
            id = R.id.tv_news_title
            val tvNewsTitle = g_2.e<TextView>(id, view)
            if (tvNewsTitle != null) {
                id = R.id.tv_push_title
                if (g_2.e<TextView>(id, view) != null) {
                    id = R.id.tv_time
                    val tvTime = g_2.e<TextView>(id, view)
                    if (tvTime != null) {
                        id = R.id.tv_yes
                        val tvYes = g_2.e<AppCompatTextView>(id, view)
                        if (tvYes != null) {
                            return DialogElectionScheduleSubscriptionBinding(
                                view as ConstraintLayout,
                                ivClose,
                                tvNewsTitle,
                                tvTime,
                                tvYes
                            )
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }


    override fun initViews() {
        binding?.apply {
        }
    }

    override fun initData() {
        binding?.apply {
            ivClose.click {
                dismissAllowingStateLoss()
            }
            // Both events are logged on every yes tap, and then the dialog closes with dismiss
            // rather than dismissAllowingStateLoss, which close uses.
            tvYes.click {
                Analytics.logEvent("Pop_2024Debate_Reminder")
                Analytics.logEvent("Pop2024DebateRemind")
                dismiss()
            }
        }
    }

    override fun showDialog(fragmentManager: FragmentManager) {
        super.showDialog(fragmentManager)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle has to run in onCreate, before onCreateDialog builds the dialog, or the style
        // would not apply.
        setStyle(
            STYLE_NORMAL,
            StyleIds.DialogThemeStatus
        )
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // Returning true consumes the back key on both its down and up events, so back never
        // closes the dialog; other keys return false and keep their default handling.
        dialog.setOnKeyListener { _, keyCode, _ ->
            keyCode == KeyEvent.KEYCODE_BACK
        }
        return dialog
    }
}
