package com.telrenia.android.localnews.core.push.task

import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters

/**
 * The periodic local-push check (app.res2.DelayedInitLaunchCoroutine schedules it every 15 minutes,
 * tag "PushWorker"): shows the next resident-push news unless one was shown within the interval.
 */
class PushWorker(context: Context, workerParams: WorkerParameters) : Worker(context, workerParams) {
    override fun doWork(): Result {
        PushTaskHandler.trigger(false)
        return Result.success()
    }
}
