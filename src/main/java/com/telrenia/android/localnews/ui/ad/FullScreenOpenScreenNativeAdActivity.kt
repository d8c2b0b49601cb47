/*
 * Shows an open-screen native ad in a translucent dialog-style activity with no toolbar and no
 * window background. On most API levels the screen is locked to portrait. The top panel gets a
 * drawn background with its left corners rounded, and tapping it closes the screen. Back presses
 * go to a FullScreenInsertBackCallback created enabled.
 */
package com.telrenia.android.localnews.ui.ad

import android.content.pm.ActivityInfo
import android.graphics.drawable.GradientDrawable
import android.os.Build
import android.os.Bundle
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.viewbinding.ViewBinding
import app.ui.base.BaseDialogActivity
import com.telrenia.android.localnews.R
import databinding.ActivityFullScreenNativeAdBinding
import app.dimen.ViewUtils

class FullScreenOpenScreenNativeAdActivity : BaseDialogActivity<ViewBinding>() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // On API 26 the requested orientation is left unchanged; every other level is locked to
        // portrait.
        if (Build.VERSION.SDK_INT != Build.VERSION_CODES.O) {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }
    }

    override fun createBinding(container: ViewGroup?): ViewBinding =
        ActivityFullScreenNativeAdBinding.inflate(layoutInflater, container, false)

    override fun initView() {
        setStatusBar(this, ContextCompat.getColor(this, R.color.translucent20))
        (binding as ActivityFullScreenNativeAdBinding).top.background = GradientDrawable().apply {
            shape = GradientDrawable.RECTANGLE
            setColor(ContextCompat.getColor(this@FullScreenOpenScreenNativeAdActivity, R.color.c1))
            // The x/y pairs run top-left, top-right, bottom-right, bottom-left, so 18dp rounds
            // only the top-left and bottom-left corners.
            cornerRadii = floatArrayOf(
                ViewUtils.dpToPx(18), ViewUtils.dpToPx(18), 0f, 0f, 0f, 0f, ViewUtils.dpToPx(18), ViewUtils.dpToPx(18)
            )
        }
    }

    override fun initData() {
        onBackPressedDispatcher.addCallback(this, FullScreenInsertBackCallback(true))
        // The top panel doubles as the close control.
        ViewUtils.setOnClick((binding as ActivityFullScreenNativeAdBinding).top) {
            finish()
        }
    }

    override fun hasToolbar(): Boolean {
        return false
    }

    /** The ad screen is translucent: no page colour behind it. */
    override fun shouldSetWindowBackground() = false
}
