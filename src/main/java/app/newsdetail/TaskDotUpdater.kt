/*
 * Refreshes the task view, then reads the user-points and unclaimed-reward states and sets the
 * dot's visibility on the main dispatcher.
 */
package app.newsdetail

import android.view.View
import app.binding.NewsLinkBinding
import app.callbacks.RewardHintPopup
import app.task.ensureUserPoints
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 任务红点显示逻辑：刷新任务视图后，根据 ensureUserPoints 与 hasUnclaimedReward 决定 ivDot 是否显示。
 */
internal class TaskDotUpdater(private val host: NewsLinkBinding) {

    suspend fun update() {
        host.binding.taskView.refresh()
        val userPoints = ensureUserPoints()
        val hasCurrentPoints = RewardHintPopup.hasUnclaimedReward()
        withContext(Dispatchers.Main) {
            host.binding.ivDot.run {
                // The dot is hidden only when ensureUserPoints is true and there is no unclaimed
                // reward. Any other combination shows it, for example true with an unclaimed
                // reward.
                if (userPoints && !hasCurrentPoints) {
                    visibility = View.GONE
                } else {
                    visibility = View.VISIBLE
                }
            }
        }
    }
}
