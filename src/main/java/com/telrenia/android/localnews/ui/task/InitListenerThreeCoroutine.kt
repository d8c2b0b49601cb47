package com.telrenia.android.localnews.ui.task

/**
 * This suspends until refreshTasks returns and does nothing else.
 */
internal suspend fun TaskActivity.initListenerThreeCoroutine() {

    refreshTasks()
}
