package com.telrenia.android.localnews.core.push.task

/**
 * One run of showing server pushes: hands each shown push to [localPushTask]; a push that could
 * not be shown needs nothing more.
 */
class PushNotifyTask(val localPushTask: LocalPushTask = LocalPushTask()) {
    fun onShowFailed() {}
}
