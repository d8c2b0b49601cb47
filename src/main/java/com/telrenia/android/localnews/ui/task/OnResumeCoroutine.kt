package com.telrenia.android.localnews.ui.task

import app.task.collectCompletableTasks

/**
 * This suspends until collectCompletableTasks returns and does nothing else.
 */
internal suspend fun TaskActivity.onResumeCoroutine() {
    collectCompletableTasks()
}
