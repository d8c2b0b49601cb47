/*
 * Runs a countdown on the start tip binding, rewriting its countdown text with the formatted
 * remaining time every second, and tells the fragment when the time runs out.
 */
package app.home

import android.os.CountDownTimer
import binding.StartTipBinding
import app.dimen.TimeUtils
import com.telrenia.android.localnews.ui.home.MainLocalFragment

class HomeCountdownTimer(
    millisInFuture: Long,
    val binding: StartTipBinding,
    val fragment: MainLocalFragment
): CountDownTimer(millisInFuture, 1000) {
    override fun onTick(millisUntilFinished: Long) {
        val formattedTime = TimeUtils.formatDuration(millisUntilFinished)
        binding.countdownText.text = formattedTime
    }

    override fun onFinish() {
        fragment.onCountdownFinished()
    }
}
