package app.ui.follow

import android.view.View
import databinding.FragmentFollowNewsBinding as FollowFragmentBinding
import app.callbacks.RewardHintPopup
import app.task.ensureUserPoints
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Both checks run on the caller's dispatcher, and only the animation and visibility changes move to Main.
 */
suspend fun updateTaskDot(binding: FollowFragmentBinding) {

    withContext(Dispatchers.Main) {
        binding.taskEntry.animationView.playAnimation()
    }

    val hasReachedPointsCondition = ensureUserPoints()
    val hasUnclaimedReward = RewardHintPopup.hasUnclaimedReward()

    withContext(Dispatchers.Main) {
        // The dot hides only when the points condition holds and no reward is left unclaimed.
        if (hasReachedPointsCondition && !hasUnclaimedReward) {
            binding.taskEntry.ivDot.visibility = View.GONE
        } else {
            binding.taskEntry.ivDot.visibility = View.VISIBLE
        }
    }
}
