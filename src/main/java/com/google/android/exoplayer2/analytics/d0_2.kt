/*
 * Serves as a shared callback for four interfaces, and each interface method reads n on its own to
 * pick which outside call to make with u and v. The fragment-result path removes the chosen news
 * item from a favourites list, shows a popup and starts a delayed clean-up job. The job is stored
 * on the fragment so the next result can cancel it.
 */
package com.google.android.exoplayer2.analytics

import app.dimen.CoroutineErrorHandler
import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentResultListener
import androidx.lifecycle.lifecycleScope
import app.cardnews.ScreenFactory
import app.binding.SearchVideoBinding
import com.google.android.exoplayer2.PlaybackParameters
import com.google.android.exoplayer2.util.ListenerSet
import com.maticoo.sdk.video.exo.analytics.c_2
import com.maticoo.sdk.video.exo.analytics.e_2
import com.maticoo.sdk.video.exo.u0_2
import com.maticoo.sdk.video.exo.util.q_2
import com.maticoo.sdk.video.exo.w0_2
import com.telrenia.android.localnews.model.NewsModel
import com.telrenia.android.localnews.ui.dialog.FavorNewsDialogFragment
import com.telrenia.android.localnews.ui.me.favor.FavorVideoFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.location.CityLocator
import popup.FavorPopup

// Shared callback; [n] selects the behavior, [u] and [v] hold its arguments.
class d0_2 :
    ListenerSet.Event<AnalyticsListener>,
    q_2<c_2>,
    FragmentResultListener,
    s6.a_2
{
    @JvmField
    val n: Int
    @JvmField
    val u: Any?
    @JvmField
    val v: Any?

    constructor(kind: Int, first: Any?, second: Any?) {
        n = kind
        u = first
        v = second
    }

    // n equal to 2 passes v as a w0_2; any other n passes it as a u0_2.
    override fun a(listener: c_2) {
        when (n) {
            2 -> {
                e_2.a(u as com.maticoo.sdk.video.exo.analytics.a_2, v as w0_2, listener)
            }
            else -> {
                e_2.b(u as com.maticoo.sdk.video.exo.analytics.a_2, v as u0_2, listener)
            }
        }
    }

    override fun onFragmentResult(requestKey: String, bundle: Bundle) {
        // The hash test is a cheap first filter, and equals confirms the key, since different
        // strings can share a hash.
        if (requestKey.hashCode() == -1165311015 && requestKey.equals("favor_dialog_request_key")) {
            val news = FavorNewsDialogFragment.pendingNews
            val fragment = u as FavorVideoFragment
            val job = fragment.pendingJob
            // The previous clean-up job is cancelled so that only the newest result's job runs.
            if (job != null && job.isActive == true) {
                job.cancel(null)
            }
            fragment.commitPendingFavor(null)
            fragment.pendingNews = news
            val items = fragment.adapter.items
            val dataList = ArrayList<NewsModel>()
            for (model in items) {
                // Only common news items survive, minus the one whose id matches the pending news;
                // with no pending news, every common item is kept.
                if (model is NewsModel.CommonNewsItem && (news == null || model.news.newsId != news.newsId)) {
                    dataList.add(model)
                }
            }
            fragment.adapter.setItems(dataList)
            fragment.viewModel.newsLiveData.postValue(dataList)
            // The popup is built once and reused on later results.
            if (fragment.favorPopup == null) {
                val popup = FavorPopup(fragment.requireActivity())
                popup.setListener(ScreenFactory(fragment, 6))
                fragment.favorPopup = popup
            }
            val binding = fragment.binding
            if (binding != null) {
                val popup = fragment.favorPopup
                if (popup != null) {
                    popup.showAsDropDown(binding.root)
                }
            }
            val activity = v as FragmentActivity
            fragment.pendingJob = activity.lifecycleScope.launch(Dispatchers.IO + CoroutineErrorHandler, block = FavorVideoFragment.DelayedClearTask(fragment, null))
            // Clearing the stored result stops the same key from being delivered again.
            activity.supportFragmentManager.clearFragmentResult("favor_dialog_request_key")
        }
    }

    // n equal to 0 treats v as playback parameters; any other n treats it as an Exception.
    override fun invoke(listener: AnalyticsListener) {
        when (n) {
            0 -> {
                AnalyticsCollector.U(u as AnalyticsListener.EventTime, v as PlaybackParameters, listener)
            }
            else -> {
                AnalyticsCollector.J(u as AnalyticsListener.EventTime, v as Exception, listener)
            }
        }
    }

    // This path uses only v; the error text is reported to the callback with code -2.
    override fun a(error: s6.b_2) {
        val message = error.toString()
        val callback = v as CityLocator.CityLocatorCallback
        CityLocator.notifyError(callback, -2, message)
    }
}
