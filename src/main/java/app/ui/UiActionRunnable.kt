/*
 * A Runnable that performs one of thirteen actions chosen by actionType, casting target to the
 * type that action needs. Codes 0 to 11 each expect a fixed type, and every other code treats
 * target as a NoticeFragment. Caller and code must agree, since a mismatch fails the cast only
 * when run executes, not at construction.
 */
package app.ui

import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.appsflyer.internal.AFe1ySDK
import com.appsflyer.internal.AFi1hSDK
import com.facebook.internal.v_2
import com.maticoo.sdk.video.exo.analytics.e_2
import com.telrenia.analysis.AnalysisTracker
import com.telrenia.android.localnews.ui.comment.NewsCommentActivity
import com.telrenia.android.localnews.ui.home.NoticeFragment
import com.telrenia.android.localnews.ui.home.weather.WeatherDetailActivity
import com.optimobi.ads.optAdApi.bean.OptAdError
import com.optimobi.ads.optAdApi.bean.OptAdErrorEnum
import com.optimobi.ads.optAdApi.bean.OptStatus
import com.vungle.ads.internal.executor.VungleThreadPoolExecutor
import ads.AdEntry
import ads.waterfall.OptAdHolder
import ads.waterfall.OptAdLoaderCallback
import app.ads.AdRequestContext
import app.binding.CommentActivityBinding
import app.binding.NoticeFragmentBinding
import app.binding.WeatherDetailBinding
import app.dimen.ProgressSimulator

class UiActionRunnable(val target: Any, val actionType: Int) : Runnable {

    /**
     * Fixes code 12, which the else branch handles.
     */
    constructor(noticeFragment: NoticeFragment, index: Long) : this(noticeFragment as Any, 12)

    override fun run() {
        when (actionType) {
            0 -> {
                val v = target as View
                // The !! requires the input-method service to exist; SHOW_IMPLICIT asks for the
                // soft keyboard on that view without forcing it.
                ContextCompat.getSystemService(v.context, InputMethodManager::class.java)!!
                    .showSoftInput(v, InputMethodManager.SHOW_IMPLICIT)
            }

            1 -> (target as AFe1ySDK).AFInAppEventParameterName()

            2 -> AFi1hSDK.b(target as AFi1hSDK)

            3 -> (target as v_2.b_2).javaClass

            4 -> {
                val tracker = target as AnalysisTracker
                // initialize is called only while AnalysisTracker is uninitialized, and then
                // always with a new AdRequestContext.
                if (!AnalysisTracker.initialized) {
                    tracker.initialize(if (!AnalysisTracker.initialized) AdRequestContext() else null)
                } else {
                    tracker.javaClass
                }
            }

            5 -> VungleThreadPoolExecutor.c(target as VungleThreadPoolExecutor)

            6 -> {
                val activity = target as WeatherDetailActivity
                // resumed works as a one-shot flag, cleared before use so later runs do nothing
                // until it is set again; visible items are reported only when the list is idle
                // (scrollState 0) and has a LinearLayoutManager.
                if (activity.resumed) {
                    activity.resumed = false
                    val recycler = activity.binding.list
                    if (recycler.scrollState == 0 && recycler.layoutManager is LinearLayoutManager) {
                        val mgr = recycler.layoutManager as LinearLayoutManager
                        activity.showVisibleNews(recycler, mgr.findFirstVisibleItemPosition(), mgr.findLastVisibleItemPosition(), mgr)
                    }
                }
            }

            7 -> (target as e_2).e()

            8 -> {
                val holder = target as OptAdHolder
                // Any loaded ad makes the first pool entry's ad info the success result; an empty
                // pool reports failure with the waterfall no-ad code and message, and a null
                // loadListener reports nothing.
                val loaded = holder.getAdPool().getAds(holder.placementId)
                if (loaded.size != 0) {
                    holder.loadListener?.onAdLoadEnd(OptStatus.STATUS_SUCCESS, (loaded[0] as AdEntry).ad.adInfo, null)
                } else {
                    holder.loadListener?.onAdLoadEnd(
                        OptStatus.STATUS_FAILED,
                        null,
                        OptAdError(
                            OptAdErrorEnum.ERROR_LOAD_WF_NO_AD.getCode(),
                            0,
                            OptAdErrorEnum.ERROR_LOAD_WF_NO_AD.getMsg()
                        )
                    )
                }
            }

            9 -> (target as OptAdLoaderCallback).outer.finishLoad(true)

            10 -> (target as ProgressSimulator).progressBar.visibility = View.GONE

            11 -> {
                val activity = target as NewsCommentActivity
                // Requests the keyboard for the comment input field.
                activity.showKeyboard(activity.binding.etComment)
            }

            else -> {
                val fragment = target as NoticeFragment
                (fragment.binding as NoticeFragmentBinding?)?.let {
                    try {
                        it.pager.setCurrentItem(1, false)
                        fragment.pushNoticeVideoFragment.javaClass
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
        }
    }
}
