package com.android.billingclient.api

import ads.AdCallback
import android.app.Activity
import app.dimen.ViewUtils
import app.res2.StringRes
import app.task.AnalyticsEvent
import app.task.updateTaskItem
import com.optimobi.ads.optAdApi.bean.OptAdInfo
import kotlin.jvm.internal.Ref

/**
 * The app's own code under a shrunk name: the task centre's "see an ad" task (108), as the rewarded ad's callback.
 * A granted reward reports the task done; an ad that could not be shown says so.
 */
class e0_2(private val activity: Activity, private val rewarded: Ref.BooleanRef) : AdCallback {

    override fun onAdShow(info: OptAdInfo) {
    }

    override fun onAdReward(info: OptAdInfo, amount: Int) {
        rewarded.element = amount > 0
    }

    override fun onAdLoaded() {
    }

    override fun onAdClick(ecpm: Double, platformId: Int) {
    }

    override fun onAdComplete(shown: Boolean) {
        if (!shown) {
            ViewUtils.showToast(activity.getString(StringRes.App_Common_Action_Fail))
        } else if (rewarded.element) {
            updateTaskItem(AnalyticsEvent.WATCH_VIDEO, 0)
        }
    }
}
