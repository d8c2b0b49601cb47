/*
 * Defers one of nine callbacks until run() is called. The index fixed at construction picks a
 * branch, and that branch casts target and argument to the types it expects. A mismatched pair
 * therefore throws ClassCastException only when run() executes, not when the runnable is built.
 * Any index outside 0 to 7, negative ones included, falls to the last branch and binds post
 * images.
 */
package com.amazon.device.ads

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkRequest
import android.view.View
import com.appsflyer.internal.AFi1kSDK
import com.maticoo.sdk.ad.utils.GpUtil
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.model.PostContent
import com.telrenia.android.localnews.network.event.RecommendModuleActionEvent
import com.telrenia.android.localnews.ui.comment.NewsCommentActivity
import com.telrenia.android.localnews.widget.CoverImageView
import app.binding.CommentActivityBinding
import binding.TipsAnchorBinding
import com.google.android.exoplayer2.video.VideoSize
import params.ParamsProvider
import player.PlayerListenerEvent
import report.AnalysisReporter
import report.NetworkStateCallback
import reportdb.ReportDbHelper
import tips.TipsPopup
import video.VideoSizeDispatcher
import feed.holder.PostItemHolder as PostViewHolder

/**
 * Runs one of several callbacks on [target] with [argument], selected by [caseIndex].
 */
class BinaryDispatchRunnable(@JvmField val caseIndex: Int, @JvmField val target: Any, @JvmField val argument: Any) : Runnable {
    override fun run() {
        when (caseIndex) {
            0 -> DTBAdMRAIDBannerController.q(target as DTBAdMRAIDBannerController, argument as View)
            1 -> AFi1kSDK.d(target as AFi1kSDK, argument as Runnable)
            2 -> GpUtil.a(target as Context, argument as String)
            3 -> {
                val context = argument as Context
                val reporter = target as AnalysisReporter
                val store = reporter.store
                // Each run opens a new report database helper and takes a fresh snapshot of device
                // parameters, replacing whatever the store held before.
                store.dbHelper = ReportDbHelper(context, "analysis_report.db", null, 1)
                store.params = ParamsProvider.collect(context)
                try {
                    // The null check keeps the network callback from being registered twice. A
                    // failure while looking up the service or registering is only printed, and the
                    // report below still runs.
                    if (reporter.networkCallback == null) {
                        // A null manager skips registration.
                        val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
                        connectivityManager?.let {
                            val build: NetworkRequest = NetworkRequest.Builder().build()
                            reporter.networkCallback = NetworkStateCallback(reporter, context)
                            it.registerNetworkCallback(build, reporter.networkCallback)
                        }
                    }
                } catch (e: Throwable) {
                    e.printStackTrace()
                }
                reporter.report(context, -10)
            }
            4 -> {
                // The ref's element must hold a non-null String when this runs, or the cast
                // throws.
                target as kotlin.jvm.internal.Ref.ObjectRef<*>
                RecommendModuleActionEvent.onEvent("Detail", target.element as String, "show", argument as News)
            }
            5 -> {
                target as NewsCommentActivity
                argument as CommentActivityBinding
                target.showKeyboard(argument.etComment)
            }
            6 -> {
                val dispatcher = target as VideoSizeDispatcher
                val player = dispatcher.listener.owner
                val videoSize = argument as VideoSize
                // The size is stored on the player before listeners are notified, so a listener
                // that reads the player's size sees the new value.
                player.videoSize = videoSize
                player.listeners.sendEvent(25, PlayerListenerEvent(videoSize, 1))
            }
            7 -> {
                val anchorBinding = argument as TipsAnchorBinding
                val popup = target as TipsPopup
                // A view's left and bottom are relative to its parent, so the popup is anchored at
                // the lower-left corner of the anchor view in those coordinates.
                popup.anchorX = anchorBinding.anchorView.left
                popup.anchorY = anchorBinding.anchorView.bottom
            }
            else -> {
                target as PostViewHolder
                argument as PostContent
                // Both lists are mapped from the same imgList, so big and thumbnail URLs stay
                // index-aligned. An empty imgList passes two empty lists.
                target.binding.imgContainer.bindImages(ArrayList(argument.imgList.map { it.bigUrl }), argument.imgList.map { it.thumbUrl }, 4)
            }
        }
    }
}
