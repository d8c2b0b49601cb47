/*
 * Holds three untyped values and serves either as an analytics listener event or as the completion
 * handler for a review-info request. On success the handler launches the review flow and routes
 * its result to the callback in v. On failure it logs the exception and reports false.
 */
package com.google.android.exoplayer2.analytics

import android.app.Activity
import com.google.android.exoplayer2.source.TrackGroupArray
import com.google.android.exoplayer2.trackselection.TrackSelectionArray
import com.google.android.exoplayer2.util.ListenerSet
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManager
import com.optimobi.ads.admanager.log.ThrowableLogHelper
import app.dispatch.ResultRouter
import kotlin.jvm.functions.Function1

class m0_2 : ListenerSet.Event<AnalyticsListener>, OnCompleteListener<ReviewInfo> {
    @JvmField
    val n: Any?
    @JvmField
    val u: Any?
    @JvmField
    val v: Any?

    constructor(first: Any?, second: Any?, third: Any?) {
        n = first
        u = second
        v = third
    }

    override fun onComplete(task: Task<ReviewInfo>) {
        val successful = task.isSuccessful
        val onComplete = v as Function1<Boolean, Unit>
        if (successful) {
            // getResult is called only after isSuccessful is true, so a failed task goes to the
            // logging branch instead.
            val result = task.getResult()
            (n as ReviewManager).launchReviewFlow(u as Activity, result).addOnCompleteListener(ResultRouter(onComplete, 6) as OnCompleteListener<Void>)
        } else {
            ThrowableLogHelper.exception(task.getException())
            onComplete.invoke(false)
        }
    }

    override fun invoke(listener: AnalyticsListener) {
        AnalyticsCollector.x(
            n as AnalyticsListener.EventTime,
            u as TrackGroupArray,
            v as TrackSelectionArray,
            listener,
        )
    }
}
