/*
 * Shows a hot-news dialog built on GestureDialogFragment: initData asks the TopNewsViewModel to
 * fetch top news, initViews passes each topNewsLiveData value to a ViewActionHandler, and
 * onViewShown logs an analytics event and stores the show time in MMKV. GuideHelper reads that
 * same MMKV key, with the first-boot timestamp, to decide whether the guide should appear, so once
 * a show time is stored later checks return false.
 */
package com.telrenia.android.localnews.ui.dialog

import android.view.LayoutInflater
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.viewModels
import androidx.viewbinding.ViewBinding
import bindings.VideoHotNewsBinding
import app.callbacks.ViewActionHandler
import com.telrenia.android.localnews.ui.base.GestureDialogFragment
import com.tencent.mmkv.MMKV
import news.hot.TopNewsViewModel
import app.dimen.Analytics
import app.dimen.TimeUtils

class VideoHotNewsDialogFragment : GestureDialogFragment() {
    object GuideHelper {
        @JvmStatic
        fun shouldShowGuide(): Boolean {
            var shouldShow = false
            // The first boot timestamp is stored in seconds
            val bootSeconds = try {
                MMKV.defaultMMKV().decodeInt("key_boot_first_timestamp")
            } catch (e: Exception) {
                e.toString()
                // A failed read falls back to 0, which puts bootTime at the epoch.
                0
            }
            // The 1000L operand widens the product to Long before multiplying, so 1,700,000,000
            // seconds becomes 1,700,000,000,000 ms without Int overflow.
            val bootTime = bootSeconds * 1000L
            val currentTime = System.currentTimeMillis()

            // The guide is only considered when TimeUtils.isSameDay(bootTime, currentTime) returns
            // true; otherwise shouldShow stays false.
            if (TimeUtils.isSameDay(bootTime, currentTime)) {
                val lastShownTime = try {
                    MMKV.defaultMMKV().decodeLong("mmkv_key_show_hot_news_guide_time")
                } catch (e: Exception) {
                    e.toString()
                    0L
                }
                // Any nonzero stored time, whichever day it was written, suppresses the guide;
                // only 0 from the store or from the failure fallback allows it.
                shouldShow = lastShownTime == 0L
            }

            return shouldShow
        }
    }

    private val viewModel: TopNewsViewModel by viewModels()

    override fun createBinding(): ViewBinding {
        return VideoHotNewsBinding.inflate(LayoutInflater.from(context), null, false)
    }

    override fun initData() {
        viewModel.fetchTopNews(true)
    }

    override fun initViews() {
        with(viewModel) {
            // The fragment is the lifecycle owner, and each emitted value goes to invoke on a
            // handler built with this fragment and 2.
            topNewsLiveData.observe(this@VideoHotNewsDialogFragment, ViewActionHandler(this@VideoHotNewsDialogFragment, 2)::invoke)
        }
    }

    override fun onViewShown() {
        super.onViewShown()
        Analytics.logEvent("Video_Topnew_Show")

        val showTime = System.currentTimeMillis()
        try {
            // This is the key GuideHelper reads, so after one show shouldShowGuide returns false;
            // a write failure is swallowed, and the guide may then be offered again.
            MMKV.defaultMMKV().encode("mmkv_key_show_hot_news_guide_time", showTime)
        } catch (e: Exception) {
            e.toString()
        }
    }
}
