package com.telrenia.android.localnews.ui.dialog

import android.Manifest
import android.view.LayoutInflater
import android.view.View
import app.binding.DialogPermissionPromptBinding
import app.dimen.NetworkUtils
import app.dimen.ViewUtils
import app.dispatch4.CallbackDispatcher5
import app.dispatch4.UiActionFunction
import app.dispatch4.UiEventHandler2
import com.telrenia.android.localnews.R
import com.telrenia.android.localnews.ui.BaseBindingDialogFragment
import permission.PermissionCallback
import permission.PermissionRequest

/**
 * Asks for the calendar permission that election schedule reminders need: allow (the system's
 * request), the app's settings page (after a refusal for good), or close.
 */
class CalendarPermissionDialog : BaseBindingDialogFragment<DialogPermissionPromptBinding>() {

    override fun createBinding(): DialogPermissionPromptBinding =
        DialogPermissionPromptBinding.inflate(LayoutInflater.from(context))

    override fun initViews() {
        binding?.run {
            tvContent.setText(R.string.views_calendar_permission_tip)
            actionAllow.visibility = View.VISIBLE
        }
    }

    override fun initData() {
        binding?.run {
            ViewUtils.setOnClick(actionAllow) { CallbackDispatcher5(this@CalendarPermissionDialog, 25)(it) }
            ViewUtils.setOnClick(actionOpen, UiEventHandler2(this@CalendarPermissionDialog, 19))
            ViewUtils.setOnClick(actionClose, UiActionFunction(this@CalendarPermissionDialog, 19))
        }
    }

    /** Asks for reading and writing the calendar; the prompt closes once they are granted. */
    fun requestCalendarPermission() {
        PermissionRequest(activity)
            .addPermission(Manifest.permission.READ_CALENDAR)
            .addPermission(Manifest.permission.WRITE_CALENDAR)
            .request(object : PermissionCallback {
                override fun onGranted(permissions: ArrayList<String>, allGranted: Boolean) {
                    if (allGranted) dismissAllowingStateLoss()
                }
            })
    }

    /** Opens the app's page in the system settings and closes the prompt. */
    fun openAppSettings() {
        context?.let { NetworkUtils.openSettings(it) }
        dismissAllowingStateLoss()
    }
}
