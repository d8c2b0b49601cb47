/*
 * Runs the work for a newly selected video page. It records the report time, counts watches and
 * marks the news viewed for analytics and tasks. It may show a subscription or hot-news dialog,
 * and it sends play and pause payloads to the adapter for the page and its neighbours. Any
 * exception is caught and printed, so a failure can leave the page state only partly updated.
 */
package app.video

import app.task.AnalyticsEvent
import app.task.updateTaskItem
import app.user.UserCenter
import app.dimen.Analytics
import com.telrenia.android.localnews.ui.dialog.VideoHotNewsDialogFragment
import com.telrenia.android.localnews.ui.dialog.VideoSubscriptionGuideADialogFragment
import com.telrenia.android.localnews.ui.home.video.BaseVideoFragment
import kotlin.math.abs

class VideoPageSelectRunnable(
    val fragment: BaseVideoFragment,
    val position: Int
) : Runnable {

    override fun run() {
        val fragment = fragment
        try {
            fragment.lastReportTime = System.currentTimeMillis() / 1000
            val skipRefresh = fragment.skipRefresh
            val adapter = fragment.adapter
            val position = position
            var dialogShown = false

            // When skipRefresh is set, the page only gets the play payload and the flag is
            // cleared. No watch counting, analytics or dialog happens in that case.
            if (skipRefresh) {
                fragment.skipRefresh = false
                adapter.notifyItemChanged(position, adapter.playPayload)
            } else {
                val lastPosition = fragment.lastPosition
                // Reselecting the same page counts as a watch only when isReplay is set.
                if (position != lastPosition || fragment.isReplay) {
                    BaseVideoFragment.watchCount++
                }
                // Only a one-step swipe from a known previous page that is not a replay can lead
                // to a dialog.
                val isAdjacent = abs(position - lastPosition) == 1 && fragment.lastPosition != -1 && !fragment.isReplay
                val news = fragment.currentNews
                if (news != null) {
                    Analytics.markNewsViewed(news.newsId)
                    updateTaskItem(AnalyticsEvent.WATCH_VIDEO, news.newsId)
                }
                fragment.isReplay = false
                val isVip = UserCenter.isVip()
                // After several swipes, non-VIP users get the subscription guide, VIP users the hot news dialog
                if (isAdjacent && BaseVideoFragment.watchCount > 5) {
                    fragment.binding?.let { it.videoView.pause() }
                    if (!isVip) {
                        dialogShown = VideoSubscriptionGuideADialogFragment.SubscriptionGuideHelper.showIfNeeded(
                            fragment.childFragmentManager,
                            BaseVideoFragment.ResumePlayListener(fragment, position)
                        )
                        if (dialogShown) {
                            adapter.dialogShowing = true
                            // Capping the count at 6 keeps it above the threshold of 5, so the
                            // next adjacent swipe raises it to 7 and can try the dialog again.
                            if (BaseVideoFragment.watchCount > 6) {
                                BaseVideoFragment.watchCount = 6
                            }
                        }
                    } else if (VideoHotNewsDialogFragment.GuideHelper.shouldShowGuide()) {
                        val dialog = VideoHotNewsDialogFragment()
                        dialog.showWithDismissListener(
                            fragment.childFragmentManager,
                            BaseVideoFragment.ResumePlayListener(fragment, position)
                        )
                        adapter.dialogShowing = true
                        if (BaseVideoFragment.watchCount > 6) {
                            BaseVideoFragment.watchCount = 6
                        }
                    }
                }
                // When the subscription guide was shown, the play payload is skipped. The hot-news
                // branch leaves dialogShown false, so its page still gets the play payload.
                if (!dialogShown) {
                    adapter.notifyItemChanged(position, adapter.playPayload)
                }
            }

            fragment.lastPosition = position

            // Neighbouring pages get the pause payload, and the bounds checks let the first and
            // last pages skip the side that does not exist.
            val hasPrev = position - 1 >= 0
            if (hasPrev) {
                adapter.notifyItemChanged(position - 1, adapter.pausePayload)
            }

            val hasNext = position + 1 <= adapter.items.size - 1
            if (hasNext) {
                adapter.notifyItemChanged(position + 1, adapter.pausePayload)
            }
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }
}
