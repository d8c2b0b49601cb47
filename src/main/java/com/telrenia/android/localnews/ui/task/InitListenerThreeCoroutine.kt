package com.telrenia.android.localnews.ui.task

/**
 * Reloads the task centre (loadData) and does nothing else.
 */
internal suspend fun TaskActivity.initListenerThreeCoroutine() {

    loadData()
}
