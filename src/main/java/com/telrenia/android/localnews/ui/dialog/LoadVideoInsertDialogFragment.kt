/*
 * Shows a loading dialog with a progress bar while a video insert runs. createBinding requires the
 * logo, the load bar and the wave text, but keeps only the root and the load bar. initViews starts
 * insertAdProgressJob on the IO dispatcher inside the fragment's lifecycle scope. The public
 * fields isLoadFinish (false) and insertDelayMillis (2000) are mutable and are not read within
 * this class.
 */
package com.telrenia.android.localnews.ui.dialog

import kotlinx.coroutines.Dispatchers
import android.view.LayoutInflater
import android.widget.ProgressBar
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope
import com.telrenia.android.localnews.R
import androidx.viewbinding.ViewBinding
import com.google.gson.internal.g_2
import com.telrenia.android.localnews.ui.BaseBindingDialogFragment
import com.telrenia.android.localnews.widget.WaveTextView
import databinding.DialogLoadVideoInsertBinding
import kotlinx.coroutines.launch
import app.callbacks.insertAdProgressJob

class LoadVideoInsertDialogFragment : BaseBindingDialogFragment<ViewBinding>() {

    override fun createBinding(): ViewBinding {
        val view = LayoutInflater.from(context)
            .inflate(R.layout.dialog_load_video_insert, null, false)
        var id = R.id.iv_logo
        if ((g_2.e(id, view) as AppCompatImageView?) != null) {
            id = R.id.load_bar
            val loadBar = g_2.e(id, view) as ProgressBar?
            if (loadBar != null) {
                id = R.id.wt_loading
                if ((g_2.e(id, view) as WaveTextView?) != null) {
                    return DialogLoadVideoInsertBinding(view as ConstraintLayout, loadBar)
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun initViews() {
        // Dispatchers.IO keeps the job off the main thread, and lifecycleScope cancels it when the
        // fragment's lifecycle is destroyed.
        lifecycleScope.launch(Dispatchers.IO) { insertAdProgressJob() }
    }

    override fun initData() {
    }

    var isLoadFinish = false
    var insertDelayMillis: Long = 2000
}
