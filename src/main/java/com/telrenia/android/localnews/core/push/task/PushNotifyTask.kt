package com.telrenia.android.localnews.core.push.task

/**
 * One run of showing server pushes: hands each shown push to [localPushTask] and counts the pushes
 * that could not be shown.
 */
class PushNotifyTask(val localPushTask: LocalPushTask = LocalPushTask()) {
    var failedCount = 0
        private set

    fun onShowFailed() {
        failedCount++
    }
}
