/*
 * Presents a prompt asking the user to allow image access from the system's app details settings
 * screen. createBinding requires five views and onCreate applies the dialog theme. initViews
 * registers the launcher used to open settings, and initData sends taps on three views to
 * openAppSettings and taps on the close view to dismiss. openAppSettings sets the shared
 * AppConfig.isOpeningSettings flag before launching, and the dialog does not dismiss itself on
 * that path.
 */
package com.telrenia.android.localnews.ui.dialog

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.airbnb.lottie.LottieAnimationView
import com.google.android.material.imageview.ShapeableImageView
import com.google.gson.internal.g_2
import com.telrenia.android.localnews.AppConfig
import com.telrenia.android.localnews.ui.BaseBindingDialogFragment
import app.binding.ReadMediaImagesPermissionBinding
import app.res2.LayoutIds
import app.res2.ViewIds
import app.res2.StyleIds
import app.dimen.click
import androidx.viewbinding.ViewBinding

class ReadMediaImagesPermissionDialog: BaseBindingDialogFragment<ViewBinding>() {
    /**
     * Launcher created in initViews. While it is null, openAppSettings launches nothing.
     */
    var settingsLauncher: ActivityResultLauncher<Intent>? = null

    override fun createBinding(): ViewBinding {
        val view = LayoutInflater.from(context).inflate(LayoutIds.dialog_read_media_images_permission, null, false)
        var i = ViewIds.action_close
        val v = g_2.e(i, view) as ShapeableImageView?
        if (v != null) {
            i = ViewIds.action_open
            val openAction = g_2.e(i, view) as AppCompatTextView?
            if (openAction != null) {
                // ll_notification_app must exist in the layout even though it is not passed to the
                // binding.
                i = ViewIds.ll_notification_app
                val llNotificationApp = g_2.e(i, view) as LinearLayout?
                if (llNotificationApp != null) {
                    i = ViewIds.lottie
                    val lottie = g_2.e(i, view) as LottieAnimationView?
                    if (lottie != null) {
                        i = ViewIds.tv_notification_allow
                        val tvNotificationAllow = g_2.e(i, view) as AppCompatTextView?
                        if (tvNotificationAllow != null) {
                            return ReadMediaImagesPermissionBinding(view as ConstraintLayout, v, openAction, lottie, tvNotificationAllow)
                        }
                    }
                }
            }
        }
        throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(i)}")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Called in onCreate so the style is in place before the dialog window is built.
        setStyle(STYLE_NORMAL, StyleIds.DialogThemeStatus)
    }

    override fun initViews() {
        // AndroidX requires registration before the fragment is started, so initViews must run
        // early in the lifecycle. The result callback is empty, so nothing is done when the user
        // returns from settings.
        settingsLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        }
    }

    override fun initData() {
        val binding = this.binding as ReadMediaImagesPermissionBinding? ?: return
        binding.tvNotificationAllow.click {
            openAppSettings()
        }

        binding.lottie.click {
            openAppSettings()
        }

        binding.actionOpen.click {
            openAppSettings()
        }

        binding.actionClose.click {
            dismiss()
        }
    }

    /**
     * The package URI built from this app's package name opens the settings screen on this app's
     * own details page. requireContext throws when the fragment is not attached; runCatching
     * catches that and only prints the stack trace.
     */
    fun openAppSettings() {
        runCatching {
            Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
                val uri = Uri.fromParts("package", requireContext().packageName, null)
                data = uri
                // Set before launch, so the flag is already true when the settings screen appears.
                AppConfig.isOpeningSettings = true
                settingsLauncher?.launch(this)
            }
        }.onFailure {
            it.printStackTrace()
        }
    }
}
