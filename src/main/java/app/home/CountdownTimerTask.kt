/*
 * Counts down ms in one-second ticks and shows the remaining time in the start tip. When done it
 * refreshes the fragment's no-ad card; nothing runs until start() is called.
 */
package app.home

import android.os.CountDownTimer
import binding.StartTipBinding
import app.dimen.TimeUtils
import com.telrenia.android.localnews.ui.home.NewsFragment

class CountdownTimerTask(
    ms: Long,
    private val binding: StartTipBinding,
    private val fragment: NewsFragment,
) : CountDownTimer(ms, 1000L) {

    override fun onFinish() {
        fragment.updateNoAdCard()
    }

    override fun onTick(millisUntilFinished: Long) {
        binding.countdownText.text = TimeUtils.formatDuration(millisUntilFinished)
    }
}
