/*
 * Cancels any running reloadJob, then runs readActivities on the IO dispatcher with
 * CoroutineErrorHandler and suspends until it finishes.
 */
package com.telrenia.android.localnews.ui.task

import app.dimen.CoroutineErrorHandler
import app.task.readActivities
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

//协程取消上个请求并且重新开启
internal suspend fun TaskActivity.cancelAndReloadCoroutine() {
    reloadJob?.cancel()
    withContext(Dispatchers.IO + CoroutineErrorHandler) {
        readActivities()
    }
}
