package app.maps

import ads.AdManager
import android.app.Activity
import app.main.listeners.Dismissible
import com.android.billingclient.api.e0_2
import com.telrenia.android.localnews.widget.TaskItemView
import kotlin.jvm.internal.Ref

/**
 * The task centre's "watch an ad" task: the loading dialog shown while no rewarded ad was ready has
 * closed, so the rewarded ad is shown now, with the reward callback the ready case uses.
 */
class VideoInsertCallback(
    @Suppress("UNUSED_PARAMETER") taskItemView: TaskItemView,
    private val activity: Activity
) : Dismissible {
    override fun dismiss() {
        AdManager.showRewardAd(activity, "TaskCenter_SeeAD", e0_2(activity, Ref.BooleanRef()))
    }
}
