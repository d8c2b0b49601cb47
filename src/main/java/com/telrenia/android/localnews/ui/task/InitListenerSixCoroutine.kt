/*
 * Only refreshes the task data through updateTasks.
 */
package com.telrenia.android.localnews.ui.task

internal suspend fun TaskActivity.initListenerSixCoroutine() {
    updateTasks()//执行任务数据
}
