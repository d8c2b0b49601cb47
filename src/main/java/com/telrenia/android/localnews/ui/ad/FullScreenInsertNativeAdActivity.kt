/*
 * Shows a full-screen native ad as a dialog-style activity with no toolbar and a tinted status
 * bar. The close button finishes it, and back presses go to a FullScreenInsertBackCallback created
 * enabled.
 */
package com.telrenia.android.localnews.ui.ad

import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.viewbinding.ViewBinding
import app.ui.base.BaseDialogActivity
import com.telrenia.android.localnews.R
import databinding.ActivityFullScreenInsertNativeAdBinding
import app.dimen.ViewUtils

class FullScreenInsertNativeAdActivity : BaseDialogActivity<ViewBinding>() {

    override fun createBinding(container: ViewGroup?): ViewBinding =
        ActivityFullScreenInsertNativeAdBinding.inflate(layoutInflater, container, false)

    override fun initView() {
        setStatusBar(this, ContextCompat.getColor(this, R.color.c1_1))
    }

    override fun initData() {
        onBackPressedDispatcher.addCallback(this, FullScreenInsertBackCallback(true))
        // The base class types binding as ViewBinding, so it is cast to the type createBinding
        // inflates; the two must stay in step.
        ViewUtils.setOnClick((binding as ActivityFullScreenInsertNativeAdBinding).actionClose) {
            finish()
        }
    }

    override fun hasToolbar(): Boolean {
        return false
    }
}
