/*
 * Runnable that performs one of thirteen deferred actions chosen by type, casting the stored
 * target to the class that action needs. Other code posts it to views and handlers, as DelayedTask
 * does with type 0 after a scroll.
 */
package app.trend

import ads.dialog.AdDialogHolder
import ads.waterfall.OptAdHolder
import ads.waterfall.OptAdLoaderCallback
import app.event.EventChannelViewModel
import app.event.ViewModelStoreHolder
import com.amazon.device.ads.DTBAdRequest
import com.appsflyer.internal.AFi1hSDK
import com.google.android.material.sidesheet.SideSheetBehavior
import com.google.firebase.installations.FirebaseInstallations
import com.telrenia.android.localnews.core.eventbus.SwitchNavBottomEvent
import com.telrenia.android.localnews.ui.MainActivity
import com.telrenia.android.localnews.ui.home.news.LocalFragment
import com.telrenia.android.localnews.ui.home.news.PreferenceFragment
import com.optimobi.ads.optAdApi.bean.OptAdError
import com.optimobi.ads.optAdApi.bean.OptAdErrorEnum
import com.optimobi.ads.optAdApi.bean.OptStatus
import com.vungle.ads.internal.executor.VungleThreadPoolExecutor
import com.vungle.ads.internal.presenter.MRAIDPresenter

class UiTask(
    val target: Any?,
    val type: Int
) : Runnable { constructor(target: com.facebook.internal.v_2.b_2, unused: com.facebook.internal.t_2) : this(target, 4)

    override fun run() {
        val target = target; val type = type
        when (type) {
            0 -> (target as LocalFragment)
                    .onScrollSettled()
            1 -> (target as PreferenceFragment)
                    .binding?.list?.postDelayed(
                        androidx.activity.l_2(target, 2), 500)
            2 -> DTBAdRequest.c(target as DTBAdRequest)
            3 -> AFi1hSDK.a(target as AFi1hSDK)
            4 -> (target as com.facebook.internal.v_2.b_2).onSuccess()
            5 -> FirebaseInstallations.d(target as FirebaseInstallations)
            6 -> VungleThreadPoolExecutor.b(target as VungleThreadPoolExecutor)
            7 -> MRAIDPresenter.a(target as MRAIDPresenter)
            // Reports a failed load with the no-ad waterfall error code and message and no ad, but
            // only if a load listener is set.
            8 -> (target as OptAdHolder).loadListener?.onAdLoadEnd(
                        OptStatus.STATUS_FAILED, null,
                        OptAdError(OptAdErrorEnum.ERROR_LOAD_WF_NO_AD.code, 0, OptAdErrorEnum.ERROR_LOAD_WF_NO_AD.msg))
            9 -> (target as OptAdLoaderCallback).outer.postReceived(true)
            10-> {
                val holder = target as com.google.android.material.sidesheet.c_2
                holder.b = false
                val behavior = holder.`this$0`
                if (behavior.B?.f() == true) {
                    holder.a(holder.a)
                } else if (behavior.A == 2) {
                    behavior.x(holder.a)
                }
Unit
}
11 -> {
                // The switch to bottom-nav index 0 is posted only when the main activity has a
                // news fragment and the shared event view model exists; the event is keyed by its
                // class name.
                if ((target as MainActivity).newsFragment != null) {
                    val event = SwitchNavBottomEvent(0)
                    val viewModel = ViewModelStoreHolder.eventViewModel
                    if (viewModel != null) {
                        val name = SwitchNavBottomEvent::class.java.name
                        viewModel.postEvent(false, name, event)
                    }
                }
Unit
}
else -> (target as AdDialogHolder).dialog.show()
        }
}
}
