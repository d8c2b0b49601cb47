/*
 * Waits one second, then shows the post success tip over the current activity's binding root, but
 * only when that activity is a BaseDialogActivity.
 */
package com.telrenia.android.localnews.ui.post

import app.popup.PostSuccessTipPop
import app.ui.base.BaseDialogActivity

import com.telrenia.android.localnews.AppConfig

import kotlinx.coroutines.delay

class ShowDelayedElectionRootCoroutine {
    suspend fun run() {
        delay(1000)
        // A cleared reference or a different activity type yields null, and then nothing is shown.
        val activity = AppConfig.currentActivityRef?.get() as? BaseDialogActivity<*>
        activity?.let {
            PostSuccessTipPop.show(it, it.binding.root)
        }
    }
}
