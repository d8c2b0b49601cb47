package com.google.firebase.crashlytics.internal.common

import androidx.constraintlayout.motion.widget.MotionLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import bindings.VideoSubscriptionGuideABinding as VideoGuideBinding
import app.callbacks.VideoGuideResetCoroutine
import kotlinx.coroutines.launch

/**
 * The app's runnable under a library's shrunk name: kind 4 (the video guide's button shine played
 * to its end) rewinds it and plays it again while the button is enabled, in the dialog's scope, as
 * com.facebook.internal.r_2 kind 4 does for the product page.
 */
class f_2(@JvmField val a: Any, @JvmField val b: Any, @JvmField val c: Any, @JvmField val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            4 -> (a as Fragment).lifecycleScope.launch {
                VideoGuideResetCoroutine(b as MotionLayout, c as VideoGuideBinding).run()
            }
        }
    }
}
