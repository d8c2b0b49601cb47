// Stand-in for Play review's ReviewManager under its shrunk name (the served review library has no shrunk names): wraps a real ReviewManager; a() is launchReviewFlow.
package com.google.android.play.core.review

import android.app.Activity
import com.google.android.gms.tasks.Task

class b_2(private val manager: ReviewManager) : ReviewManager by manager {
    fun a(activity: Activity, info: ReviewInfo): Task<Void> = manager.launchReviewFlow(activity, info)
}
