package com.telrenia.android.localnews.ui.dialog

import android.view.LayoutInflater
import androidx.fragment.app.FragmentManager
import app.binding.DialogPermissionPromptBinding
import app.dimen.NetworkUtils
import app.dimen.ViewUtils
import app.dispatch4.ActionDispatcher
import app.dispatch4.SwitchActionCallback
import app.main.listeners.Dismissible
import com.telrenia.android.localnews.R
import com.telrenia.android.localnews.ui.BaseBindingDialogFragment

/**
 * Shown when the camera permission was refused for good: the user can open the app's settings page
 * to allow it, or close the prompt.
 */
class CameraPermissionDialog : BaseBindingDialogFragment<DialogPermissionPromptBinding>() {

    override fun createBinding(): DialogPermissionPromptBinding =
        DialogPermissionPromptBinding.inflate(LayoutInflater.from(context))

    override fun initViews() {
        binding?.tvContent?.setText(R.string.views_camera_permission_tip)
    }

    override fun initData() {
        binding?.run {
            ViewUtils.setOnClick(actionOpen, SwitchActionCallback(this@CameraPermissionDialog, 21))
            ViewUtils.setOnClick(actionClose, ActionDispatcher(this@CameraPermissionDialog, 22))
        }
    }

    /** Shows the prompt; [onAction] runs once it is closed. */
    fun showDialog(fragmentManager: FragmentManager, onAction: Dismissible) {
        showWithDismissListener(fragmentManager, onAction)
    }

    /** Opens the app's page in the system settings and closes the prompt. */
    fun openAppSettings() {
        context?.let { NetworkUtils.openSettings(it) }
        dismissAllowingStateLoss()
    }
}
