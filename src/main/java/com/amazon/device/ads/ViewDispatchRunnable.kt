/*
 * Defers one of ten callbacks chosen by an index, casting the target inside run() to the type that
 * branch expects. Indices outside 0 to 8 reach the last branch. Most branches make a single call
 * on the target. The weather branch reads the list's current visible range when it runs, so the
 * result reflects the scroll position at execution time.
 */
package com.amazon.device.ads

import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import com.appsflyer.AFLogger
import com.appsflyer.internal.AFg1mSDK
import com.maticoo.sdk.video.exo.scheduler.e_2
import com.maticoo.sdk.video.exo.source.F
import com.telrenia.android.localnews.ui.home.MainLocalFragment
import com.telrenia.android.localnews.ui.home.weather.WeatherDetailActivity
import com.telrenia.android.localnews.ui.vip.ProductionActivity
import com.optimobi.ads.optAdApi.bean.OptAdError
import com.optimobi.ads.optAdApi.bean.OptAdErrorEnum
import com.optimobi.ads.optAdApi.bean.OptStatus
import com.vungle.ads.internal.presenter.MRAIDPresenter
import app.binding.WeatherDetailBinding
import binding.ActivityProductionBinding
import ads.waterfall.OptAdHolder as WaterfallLoader

/**
 * Runs one of several callbacks on [target], selected by [caseIndex].
 */
class ViewDispatchRunnable(@JvmField val target: Any, @JvmField val caseIndex: Int) : Runnable {
    override fun run() {
        when (caseIndex) {
            0 -> DTBAdRequest.a(target as DTBAdRequest)
            1 -> AFLogger.c(target as Array<AFg1mSDK>)
            2 -> MRAIDPresenter.d(target as MRAIDPresenter)
            3 -> {
                target as WeatherDetailActivity
                val rv = target.binding.recyclerView
                // Only a LinearLayoutManager is handled, which includes GridLayoutManager as its
                // subclass. Any other manager, or none, skips the report.
                when (val layoutManager = rv.layoutManager) {
                    is LinearLayoutManager -> {
                        // When no rows are visible, both positions are RecyclerView.NO_POSITION
                        // (-1), and showVisibleNews receives them as they are.
                        val firstPosition: Int = layoutManager.findFirstVisibleItemPosition()
                        val linearLayoutManager = layoutManager
                        target.showVisibleNews(rv, firstPosition, linearLayoutManager.findLastVisibleItemPosition(), linearLayoutManager)
                    }
                }
            }
            // This branch never checks an ad pool. It always reports the no-ad failure, but only
            // when a listener is set.
            4 -> (target as WaterfallLoader).loadListener?.onAdLoadEnd(OptStatus.STATUS_FAILED, null, OptAdError(OptAdErrorEnum.ERROR_LOAD_WF_NO_AD.code, 0, OptAdErrorEnum.ERROR_LOAD_WF_NO_AD.msg))
            5 -> (target as Toolbar).showOverflowMenu()
            6 -> {
                target as ProductionActivity
                val binding = target.binding
                // This branch only makes the close action visible and never hides it again.
                binding.actionClose.setVisibility(View.VISIBLE)
            }
            7 -> {
                target as MainLocalFragment
                target.refreshData()
            }
            8 -> (target as e_2).a()
            else -> (target as F).k()
        }
    }
}
