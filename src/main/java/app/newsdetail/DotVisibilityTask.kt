/*
 * Shows the item's dot unless ensureUserPoints returns true and no reward is unclaimed.
 */
package app.newsdetail

import android.view.View
import app.binding.DotItemBinding
import app.callbacks.RewardHintPopup
import app.task.ensureUserPoints
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun dotVisibilityTask(binding: DotItemBinding) {
    val notCheckIn = ensureUserPoints()
    val unClaimedReward = RewardHintPopup.hasUnclaimedReward()
    // Both checks run on the caller's dispatcher, while visibility changes happen on Main.
    withContext(Dispatchers.Main) {
        if (notCheckIn && !unClaimedReward) {
            binding.dot.visibility = View.GONE
        } else {
            binding.dot.visibility = View.VISIBLE
        }
    }
}
