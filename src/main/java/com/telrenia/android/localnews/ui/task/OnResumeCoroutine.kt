/*
 * Only delegates to updateTasks and suspends until it returns.
 */
package com.telrenia.android.localnews.ui.task


internal suspend fun TaskActivity.onResumeCoroutine() {
    updateTasks()
}
