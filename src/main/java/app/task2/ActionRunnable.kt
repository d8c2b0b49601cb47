/*
 * Runs one of three deferred actions chosen by kind, casting target and payload to the types that
 * kind expects. Kind 0 hands a WorkSpec to a DelayedWorkTracker's scheduler. Kind 1 shows an ad
 * video in a ViewGroup and reports show failures. Any other kind selects the user's notice
 * frequency on the settings screen. Arguments that don't match their kind throw
 * ClassCastException, except inside kind 1's try block.
 */
package app.task2

import android.view.ViewGroup
import androidx.work.Logger
import androidx.work.impl.model.WorkSpec
import app.binding.SettingsBinding
import app.misc.SettingTaskHandler
import com.telrenia.android.localnews.network.rsp.User
import com.telrenia.android.localnews.ui.settings.NewsNotificationSettingsActivity
import android.view.View
import com.optimobi.ads.optAdApi.bean.OptAdErrorEnum
import com.optimobi.ads.optActualAd.ad.ActualAdVideo
import kotlin.jvm.internal.Ref

class ActionRunnable(val kind: Int, val target: Any?, val payload: Any?) : Runnable {

    /**
     * Fixes kind to 2, so run takes the else branch, and the view argument is unused.
     */
    constructor(view: View, activity: NewsNotificationSettingsActivity, data: User) : this(2, data, activity)

    override fun run() {
        when (kind) {
            // Hands the candidate to the loader's scheduler
            0 -> {
                Logger.get().debug("DelayedWorkTracker", "Scheduling delayed work")
                (target as DelayedWorkTracker).scheduler.schedule(payload as WorkSpec)
            }
            // Shows the ad video in the given container
            1 -> {
                val video = target as ActualAdVideo
                try {
                    // The payload cast is inside the try, so a non-ViewGroup payload is caught and
                    // reported as NOT_AVAILABLE rather than crashing.
                    if (!video.showDelegate.showAd(payload as ViewGroup)) {
                        val err = OptAdErrorEnum.ERROR_SHOW_ERROR_CALL_SHOW_ERROR
                        video.notifyShowFailed(err.code, 0, err.msg)
                    }
                } catch (e: Exception) {
                    video.notifyShowFailed(
                        OptAdErrorEnum.ERROR_SHOW_ERROR_NOT_AVAILABLE.code,
                        0,
                        e.message
                    )
                }
            }
            // Binds the user's notice frequency to the settings screen
            else -> {
                val holder = Ref.IntRef()
                holder.element = -1
                val binding = (payload as NewsNotificationSettingsActivity)
                    .getBinding()
                val user = target as User
                val adapter = SettingTaskHandler(user, holder)
                // noticeFreq counts from 1 and positions from 0, so a noticeFreq of 3 selects
                // position 2.
                binding.notificationNumber.setSelectedPosition(user.noticeFreq - 1, adapter)
            }
        }
    }
}
