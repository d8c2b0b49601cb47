/*
 * Shows a spinner dialog that can switch to a success state and then close itself. createBinding
 * requires the barrier and update_content, but keeps only the loading bar, the Lottie view and the
 * tip. onCreateDialog makes the dialog window's status bar transparent. cleanDone swaps the
 * spinner for the success text and animation, waits one second, dismisses, and then runs the
 * caller's callback.
 */
package com.telrenia.android.localnews.ui.dialog

import android.app.Dialog
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.Barrier
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope
import com.telrenia.android.localnews.R
import androidx.viewbinding.ViewBinding
import com.airbnb.lottie.LottieAnimationView
import com.google.gson.internal.g_2
import com.telrenia.android.localnews.ui.BaseBindingDialogFragment
import databinding.DialogLoadingSuccessBinding
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class LoadingSuccessDialogFragment : BaseBindingDialogFragment<ViewBinding>() {

    override fun createBinding(): ViewBinding {
        val view = LayoutInflater.from(context).inflate(R.layout.dialog_loading_success, null, false)
        var id = R.id.barrier
        if ((g_2.e(id, view) as Barrier?) != null) {
            id = R.id.loading
            val loading = g_2.e(id, view) as ProgressBar?
            if (loading != null) {
                id = R.id.lottie_view
                val lottieView = g_2.e(id, view) as LottieAnimationView?
                if (lottieView != null) {
                    id = R.id.tip
                    val tip = g_2.e(id, view) as TextView?
                    if (tip != null) {
                        id = R.id.update_content
                        if ((g_2.e(id, view) as ConstraintLayout?) != null) {
                            return DialogLoadingSuccessBinding(view as ConstraintLayout, loading, lottieView, tip)
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.window?.let {
            // The window is null-checked, so if the dialog has no window the status bar colour is
            // left unchanged.
            it.statusBarColor = Color.TRANSPARENT
        }
        return dialog
    }

    override fun initViews() {
    }

    override fun initData() {
    }

    /**
     * Each view change is null-safe, so with no binding the visual changes are skipped while the
     * delayed dismiss and callback still run.
     */
    fun cleanDone(afterDismiss: () -> Unit) {
        (binding as DialogLoadingSuccessBinding?)?.loading?.visibility = View.GONE
        (binding as DialogLoadingSuccessBinding?)?.tip?.text =
            getString(R.string.App_Common_Action_Success)
        (binding as DialogLoadingSuccessBinding?)?.lottieView?.visibility = View.VISIBLE
        (binding as DialogLoadingSuccessBinding?)?.lottieView?.playAnimation()
        // Running in lifecycleScope means that if the fragment is destroyed within the 1000 ms
        // delay, the coroutine is cancelled and afterDismiss never runs.
        lifecycleScope.launch {
            delay(1000)
            // dismissAllowingStateLoss can dismiss even after state has been saved, and any
            // throwable is caught and printed so that afterDismiss is still called.
            try {
                dismissAllowingStateLoss()
            } catch (e: Throwable) {
                e.printStackTrace()
            }
            afterDismiss.invoke()
        }
    }
}
