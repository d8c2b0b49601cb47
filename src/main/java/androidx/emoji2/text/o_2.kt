package androidx.emoji2.text

import ads.waterfall.WaterfallAdListener
import com.telrenia.android.localnews.ui.news.top.TopNewsFragment

/**
 * The app's runnable under a library's shrunk name: kind 1 (posted 500 ms after the For You list
 * took new rows) reports the rows on screen, as androidx.activity.l_2 kind 1 does; kind 6, queued by
 * the ad waterfall's load listener when a Tradplus ad was shown, checks the placement again; kind 7
 * (the top news page's showRunnable, 200 ms after its scroll view stopped) ends the scroll and
 * reports the rows on screen.
 */
class o_2(@JvmField val target: Any, @JvmField val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            1 -> androidx.activity.l_2(target, 1).run()
            6 -> (target as WaterfallAdListener).holder.refresh(true)
            7 -> (target as TopNewsFragment).apply {
                isScrolling = false
                updateTipAndReport()
            }
        }
    }
}
