/*
 * Counts down the remaining ad-free time in one-second ticks, writing each formatted remainder
 * into the VIP toolbar, and has the activity rebuild the banner when the countdown ends.
 */
package com.telrenia.android.localnews.ui.maps

import android.os.CountDownTimer
import databinding.ToolbarVipBinding
import app.dimen.TimeUtils

class VipCountdownTimer(
    millisInFuture: Long,
    private val toolbar: ToolbarVipBinding,
    private val activity: EventNewsListActivity
) : CountDownTimer(millisInFuture, 1000) {

    override fun onFinish() {
        activity.updateVipBanner()
    }

    override fun onTick(millisUntilFinished: Long) {
        toolbar.tvRemainNoAdDuration.text = TimeUtils.formatDuration(millisUntilFinished)
    }
}
