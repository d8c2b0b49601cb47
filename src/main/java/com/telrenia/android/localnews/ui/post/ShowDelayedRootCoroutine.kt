/*
 * Waits one second, then shows the post success tip over whichever activity is current at that
 * moment, anchored at its binding root.
 */
package com.telrenia.android.localnews.ui.post

import app.popup.PostSuccessTipPop
import app.ui.base.BaseDialogActivity

import com.telrenia.android.localnews.AppConfig

import kotlinx.coroutines.delay

class ShowDelayedRootCoroutine {
    suspend fun run() {
        delay(1000)
        // A cleared reference or an activity that is not a BaseDialogActivity yields null, and
        // then the tip is skipped.
        val activity = AppConfig.currentActivityRef?.get() as? BaseDialogActivity<*>
        activity?.let {
            PostSuccessTipPop.show(it, it.binding.root)
        }
    }
}
