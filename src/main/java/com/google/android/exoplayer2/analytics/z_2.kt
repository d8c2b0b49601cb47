/*
 * Holds two untyped values and serves several interfaces, each reading them as its own types. b()
 * gates a one-time background start on two settings and records each failure in the ignored-crash
 * registry. The fragment-result handler drops one news item from the small-item favourites list,
 * shows a popup and starts a delayed refresh job.
 */
package com.google.android.exoplayer2.analytics

import app.dimen.CoroutineErrorHandler
import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentResultListener
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.ListAdapter
import app.binding.ElectionBinding
import com.google.android.exoplayer2.source.MediaLoadData
import com.google.android.exoplayer2.util.ListenerSet
import com.maticoo.sdk.video.exo.analytics.c_2
import com.maticoo.sdk.video.exo.analytics.e_2
import com.maticoo.sdk.video.exo.source.T
import com.maticoo.sdk.video.exo.trackselection.h_2
import com.maticoo.sdk.video.exo.trackselection.m_2
import com.maticoo.sdk.video.exo.trackselection.p_2
import com.maticoo.sdk.video.exo.util.q_2
import com.telrenia.android.localnews.model.NewsModel
import com.telrenia.android.localnews.ui.dialog.FavorNewsDialogFragment
import com.telrenia.android.localnews.ui.me.favor.FavorNewsFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.belvera.IgnoredCrashes
import popup.FavorPopup
import app.progress.AppContextProvider as SdkContext
import sdk.UserSettings
import startup.StartupManager
import app.trend.ActionInvoker

class z_2 :
    ListenerSet.Event<AnalyticsListener>,
    m_2,
    q_2<c_2>,
    FragmentResultListener
{
    @JvmField
    val n: Any?
    @JvmField
    val u: Any?

    constructor(first: Any?, second: Any?) {
        n = first
        u = second
    }

    override fun a(
        rendererIndex: Int,
        group: T,
        positions: IntArray,
    ): List<*> {
        // n must be an h_2 and u an IntArray; the call is passed on unchanged.
        return p_2.a(
            n as h_2,
            u as IntArray,
            rendererIndex,
            group,
            positions,
        )
    }

    // Starts the one-time setup only when both the fetched settings and the user setting allow it.
    fun b() {
        // Once a failure has marked the manager as ignored, every later call returns here without
        // doing anything.
        if (!IgnoredCrashes.isIgnored(StartupManager::class.java)) {
            try {
                val appId = u as String
                val settings = n as com.facebook.internal.t_2?
                val settingsEnabled = settings != null && settings.h
                // userEnabled stays false if UserSettings is ignored or its setup throws, which
                // blocks the start.
                var userEnabled = false
                if (!IgnoredCrashes.isIgnored(UserSettings::class.java)) {
                    try {
                        UserSettings.initialize()
                        userEnabled = UserSettings.eventsSetting.isEnabled()
                    } catch (e: Throwable) {
                        IgnoredCrashes.ignore(UserSettings::class.java, e)
                    }
                }
                if (settingsEnabled && userEnabled) {
                    val manager = StartupManager
                    if (IgnoredCrashes.isIgnored(manager)) {
                        return
                    }
                    try {
                        // The flag is set before the task is queued, so a second call returns even
                        // while the first task is pending.
                        if (StartupManager.isStarted) {
                            return
                        }
                        StartupManager.isStarted = true
                        SdkContext.getExecutor().execute(androidx.activity.l_2(appId, 16))
                    } catch (e: Throwable) {
                        IgnoredCrashes.ignore(manager, e)
                    }
                }
            } catch (e: Throwable) {
                IgnoredCrashes.ignore(StartupManager::class.java, e)
            }
        }
    }

    override fun onFragmentResult(requestKey: String, bundle: Bundle) {
        // The hash comparison filters cheaply, and equals confirms the exact key.
        if (requestKey.hashCode() == -1178735175 && requestKey.equals("favor_dialog_request_news_key")) {
            val news = FavorNewsDialogFragment.pendingNews
            val fragment = n as FavorNewsFragment
            val job = fragment.favorJob
            if (job != null && job.isActive == true) {
                job.cancel(null)
            }
            fragment.bindPendingNews(null)
            fragment.pendingNews = news
            val adapter: ListAdapter<NewsModel, *>? = fragment.adapter
            // A missing adapter yields an empty list, which is still posted to the view model
            // below.
            val current = if (adapter != null) adapter.currentList else null
            val dataList = ArrayList<NewsModel>()
            if (current != null) {
                // Only small items survive, minus the one whose id matches the pending news.
                for (item in current as List<NewsModel?>) {
                    if (item != null && item is NewsModel.CommonSmallItem) {
                        if (news == null || item.news.newsId != news.newsId) {
                            dataList.add(item)
                        }
                    }
                }
            }
            val newsAdapter = fragment.adapter
            if (newsAdapter != null) {
                // submitList diffs the new list against the old one and does not update the
                // adapter in place.
                newsAdapter.submitList(dataList)
            }
            if (fragment.favorPopup == null) {
                val popup = FavorPopup(fragment.requireActivity())
                popup.setListener(ActionInvoker(fragment, 3))
                fragment.favorPopup = popup
            }
            fragment.viewModel.newsData.postValue(dataList)
            val binding = fragment.binding as ElectionBinding?
            if (binding != null) {
                val popup = fragment.favorPopup
                if (popup != null) {
                    popup.showAsDropDown(binding.root)
                }
            }
            val activity = u as FragmentActivity
            // The job is stored so that the next result can cancel it before starting a new one.
            fragment.favorJob = activity.lifecycleScope.launch(Dispatchers.IO + CoroutineErrorHandler, block = FavorNewsFragment.DelayedRefreshCoroutine(fragment, null))
            activity.supportFragmentManager.clearFragmentResult("favor_dialog_request_news_key")
        }
    }

    override fun invoke(listener: AnalyticsListener) {
        // n must be an event time and u the media load data.
        AnalyticsCollector.m0(
            n as AnalyticsListener.EventTime,
            u as MediaLoadData,
            listener,
        )
    }

    override fun a(listener: c_2) {
        // Here u must be a String.
        e_2.a(
            n as com.maticoo.sdk.video.exo.analytics.a_2,
            u as String,
            listener,
        )
    }
}
