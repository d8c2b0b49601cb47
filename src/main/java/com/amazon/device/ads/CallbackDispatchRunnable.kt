/*
 * Wraps one of fourteen callbacks in a Runnable so it can be posted and run later. The constructor
 * fixes the target and an index, and run() casts the target to the type that index's branch
 * expects before acting on it. A wrong pairing fails with ClassCastException at run time. Several
 * branches read state from the target only at that moment, such as the ad pool, the popup flag,
 * the login check or the comment id. So the result depends on when the runnable executes, not on
 * when it was created.
 */
package com.amazon.device.ads

import kotlinx.coroutines.Dispatchers
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.motion.widget.MotionLayout
import app.binding.CommentActivityBinding
import app.comment.activity.AddCommentCoroutine
import app.dimen.ViewUtils
import app.comment.activity.AddReplyCoroutine
import app.detail.holder.NewsHtmlHolder
import app.event.EventChannelViewModel
import app.event.ViewModelStoreHolder
import com.appsflyer.AFLogger
import com.maticoo.sdk.video.exo.scheduler.e_2
import com.telrenia.android.localnews.core.eventbus.SwitchNavBottomEvent
import com.telrenia.android.localnews.ui.MainActivity
import com.telrenia.android.localnews.ui.comment.NewsCommentActivity
import com.optimobi.ads.optAdApi.bean.OptAdError
import com.optimobi.ads.optAdApi.bean.OptAdErrorEnum
import com.optimobi.ads.optAdApi.bean.OptStatus
import com.tradplus.ads.base.network.BaseHttpRequest
import com.vungle.ads.internal.presenter.MRAIDPresenter
import ads.waterfall.OptAdHolder as WaterfallLoader
import ads.AdEntry
import coroutines.CoroutineLauncher
import dropdown.DropdownMenuDelegate
import androidx.lifecycle.lifecycleScope

/**
 * Runs one of several callbacks on [target], selected by [caseIndex].
 */
class CallbackDispatchRunnable(@JvmField val target: Any, @JvmField val caseIndex: Int) : Runnable {
    override fun run() {
        when (caseIndex) {
            0 -> DTBAdMRAIDBannerController.k(target as DTBAdMRAIDBannerController)
            1 -> DTBAdMRAIDInterstitialController.e(target as DTBAdMRAIDInterstitialController)
            2 -> AFLogger.b(target as Function1<*, *>)
            3 -> {
                val task = target as com.facebook.internal.s_2.a_2
                task.a()
            }
            4 -> BaseHttpRequest.a(target as BaseHttpRequest)
            5 -> MRAIDPresenter.c(target as MRAIDPresenter)
            6 -> {
                val loader = target as WaterfallLoader
                // Only the first ready ad in this placement's pool is reported. When loadListener
                // is null, neither the success nor the failure is delivered.
                val readyAds = loader.getAdPool().getAds(loader.placementId)
                if (readyAds.size != 0) {
                    loader.loadListener?.onAdLoadEnd(OptStatus.STATUS_SUCCESS, (readyAds[0] as AdEntry).ad.adInfo, null)
                } else {
                    // An empty pool reports failure with the code and message of the no-ad error.
                    val optAdError = OptAdErrorEnum.ERROR_LOAD_WF_NO_AD
                    loader.loadListener?.onAdLoadEnd(OptStatus.STATUS_FAILED, null, OptAdError(optAdError.code, 0, optAdError.msg))
                }
            }
            7 -> {
                target as Toolbar
                // Nothing is collapsed when no action view is expanded.
                target.collapseActionView()
            }
            8 -> {
                target as MainActivity
                // The event is posted only when the news fragment exists and the shared event view
                // model is set; otherwise this branch does nothing.
                if (target.newsFragment != null) {
                    ViewModelStoreHolder.eventViewModel?.postEvent(
                        false,
                        SwitchNavBottomEvent::class.java.name,
                        SwitchNavBottomEvent(0)
                    )
                }
            }
            9 -> {
                target as DropdownMenuDelegate
                // The popup state is read once, so the icon and the stored flag are set from the
                // same value.
                val showing = target.autoCompleteTextView.isPopupShowing
                target.setIconChecked(showing)
                target.popupShowing = showing
            }
            10 -> {
                target as NewsCommentActivity
                // checkLogin(true) gates the whole send. When it returns false, the text stays in
                // place and the keyboard is not hidden.
                if (target.checkLogin(true)) {
                    // A null text becomes an empty string, so the value passed on is never null.
                    val content = target.binding.etComment.text?.toString() ?: ""
                    val value = content.trim().toString()
                    // The keyboard is hidden before either coroutine is launched.
                    ViewUtils.hideKeyboard(target)
                    // A negative commentId launches AddCommentCoroutine, while zero or above
                    // launches AddReplyCoroutine. For example, -1 adds a comment, and 0 or 42
                    // posts a reply. Both run on Dispatchers.IO under the activity's
                    // lifecycleScope.
                    if (target.commentId < 0L) {
                        CoroutineLauncher.launch(
                            target.lifecycleScope,
                            Dispatchers.IO,
                            null,
                            { AddCommentCoroutine(target, value).invoke() },
                            2
                        )
                    } else {
                        CoroutineLauncher.launch(
                            target.lifecycleScope,
                            Dispatchers.IO,
                            null,
                            { AddReplyCoroutine(target, value).invoke() },
                            2
                        )
                    }
                }
            }
            11 -> {
                target as MotionLayout
                target.transitionToEnd()
            }
            12 -> {
                target as e_2
                target.b()
            }
            else -> { target as NewsHtmlHolder
                // Any index above 12, or below 0, retries the web load.
                target.retryLoadWeb()
            }
        }
    }
}
