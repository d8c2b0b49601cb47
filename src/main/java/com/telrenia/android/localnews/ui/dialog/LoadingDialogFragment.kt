/*
 * Shows a spinner dialog with an optional tip taken from the fragment arguments. It inflates
 * dialog_loading but wraps it in LayoutUpdateLoadingBinding, keeping only the root and the tip
 * view. initViews shows and fills the tip when text was supplied and hides it otherwise.
 * isDialogShowing reports whether the underlying Dialog is currently visible.
 */
package com.telrenia.android.localnews.ui.dialog

import android.view.LayoutInflater
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import com.google.gson.internal.g_2
import com.telrenia.android.localnews.ui.BaseBindingDialogFragment
import com.telrenia.android.localnews.R
import commonbinding.LayoutUpdateLoadingBinding

class LoadingDialogFragment : BaseBindingDialogFragment<ViewBinding>() {

    override fun createBinding(): ViewBinding {
        val view = LayoutInflater.from(context).inflate(R.layout.dialog_loading, null, false)
        var id = R.id.loading
        if ((g_2.e(id, view) as ProgressBar?) != null) {
            id = R.id.tip
            val tip = g_2.e(id, view) as TextView?
            if (tip != null) {
                id = R.id.update_content
                if ((g_2.e(id, view) as ConstraintLayout?) != null) {
                    return LayoutUpdateLoadingBinding(view as ConstraintLayout, tip)
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun initViews() {
        // Missing arguments, a missing key or an empty string all end up as "", which hides the
        // tip entirely (GONE, not just invisible).
        val tip = arguments?.getString(ARG_KEY_TIP) ?: ""
        if (tip.isNotEmpty()) {
            (binding as LayoutUpdateLoadingBinding?)?.tip?.visibility = View.VISIBLE
            (binding as LayoutUpdateLoadingBinding?)?.tip?.text = tip
        } else {
            (binding as LayoutUpdateLoadingBinding?)?.tip?.visibility = View.GONE
        }
    }

    override fun initData() {
    }

    fun isDialogShowing(): Boolean {
        // Comparing with true turns a null dialog into false.
        return dialog?.isShowing == true
    }

    /**
     * ARG_KEY_TIP is an instance property, so reading the key name requires an instance of this
     * fragment.
     */
    val ARG_KEY_TIP = "ex_key_tip"
}
