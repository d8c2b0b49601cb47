package com.appsflyer.internal

import app.dispatch3.DispatchRunnable
import binding.FragmentEarthquakeBinding
import com.telrenia.android.localnews.ui.home.jp.EarthquakeFragment

/**
 * The app's runnable under a library's shrunk name, run once a feed's new list is shown: kind 2
 * (a topic's news) does what the topic page's own list callback does (DispatchRunnable kind 9);
 * kind 11 (the earthquake tab) ends its refresh.
 */
class f_2(@JvmField val target: Any, @JvmField val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            2 -> DispatchRunnable(target, 9).run()
            else -> with(target as EarthquakeFragment) {
                (binding as FragmentEarthquakeBinding?)?.swipeRefresh?.isRefreshing = false
                notifyRefreshEnd()
            }
        }
    }
}
