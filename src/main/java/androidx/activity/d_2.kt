package androidx.activity

import ads.waterfall.WaterfallAdListener
import com.telrenia.android.localnews.ui.home.NewsFragment

/**
 * The app's runnable under a library's shrunk name: kind 5 (queued by the ad waterfall's load
 * listener when a rewarded Max ad failed to show) checks the placement again; kind 9 (posted on
 * the news pager once the news tab is switched to) selects the tab that was asked for.
 */
class d_2(@JvmField val target: Any, @JvmField val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            5 -> (target as WaterfallAdListener).holder.refresh(true)
            9 -> (target as NewsFragment).selectPendingTab()
        }
    }
}
