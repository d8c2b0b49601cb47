package com.telrenia.android.localnews.ui.dialog

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

/**
 * Runs when the full-screen permission dialog reveals its second check: after a short wait (the
 * three seconds its sibling notice dialogs count down) the close action fades in.
 */
class PermissionShowTask(
    private val dialog: FsiPermissionDialog,
    private val completion: Continuation<Unit>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        delay(3000)
        dialog.showCloseRunnable.run()
    }
}
