package post

import android.os.CountDownTimer
import app.dimen.TimeUtils
import binding.StartTipBinding
import com.telrenia.android.localnews.ui.post.PostFeedFragment

/**
 * Counts down the ad-free time left ([duration] ms) on the posts tab's header, once a second; when
 * it runs out the header's VIP banner is updated (the pulsing ad icon comes back).
 */
class RemainTimer(
    duration: Long,
    private val binding: StartTipBinding,
    private val fragment: PostFeedFragment,
) : CountDownTimer(duration, 1000L) {

    override fun onTick(millisUntilFinished: Long) {
        binding.tvRemainNoAdDuration.text = TimeUtils.formatDuration(millisUntilFinished)
    }

    override fun onFinish() {
        if (fragment.isAdded) fragment.updateVipBanner()
    }
}
