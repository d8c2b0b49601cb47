/*
 * Builds the view binding for a clean-cache dialog from dialog_clean_cache and gives the dialog
 * window a transparent status bar. createBinding inflates the layout, checks five child views in a
 * fixed order and wraps the root with the loading bar, animation view and tip text. initViews and
 * initData do nothing here.
 */
package com.telrenia.android.localnews.ui.dialog

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.Barrier
import androidx.constraintlayout.widget.ConstraintLayout
import com.airbnb.lottie.LottieAnimationView
import com.google.gson.internal.g_2
import com.telrenia.android.localnews.ui.BaseBindingDialogFragment
import androidx.viewbinding.ViewBinding
import app.binding.CleanCacheBinding
import app.res2.LayoutIds
import app.res2.ViewIds

class CleanCacheDialogFragment : BaseBindingDialogFragment<ViewBinding>() {

    override fun createBinding(): ViewBinding {
        // The layout is inflated with no parent, so the layout_ attributes on its root are not
        // applied at this point.
        val view = LayoutInflater.from(context).inflate(LayoutIds.dialog_clean_cache, null, false)
        // Look up each required child view; the first missing one is reported by its resource name
        var id = ViewIds.barrier
        if ((g_2.e(id, view) as Barrier?) != null) {
            id = ViewIds.loading
            val loading = g_2.e(id, view) as ProgressBar?
            if (loading != null) {
                id = ViewIds.lottie_view
                val lottieView = g_2.e(id, view) as LottieAnimationView?
                if (lottieView != null) {
                    id = ViewIds.tip
                    val tip = g_2.e(id, view) as TextView?
                    if (tip != null) {
                        id = ViewIds.update_content
                        if ((g_2.e(id, view) as ConstraintLayout?) != null) {
                            // The barrier and update_content views must exist to reach this line,
                            // but the binding does not keep them. The root must be a
                            // ConstraintLayout or the cast throws.
                            return CleanCacheBinding(view as ConstraintLayout, loading, lottieView, tip)
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun initViews() {

    }

    override fun initData() {

    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // Zero is a fully transparent color, so what lies behind the window shows through the
        // status bar. If the window is null, nothing is set.
        dialog.window?.statusBarColor = 0
        return dialog
    }

}
