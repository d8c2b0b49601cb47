package androidx.emoji2.text

import ads.waterfall.WaterfallAdListener

/**
 * The app's runnable under a library's shrunk name: kind 6, queued by the ad waterfall's load
 * listener when a Tradplus ad was shown, checks the placement again.
 */
class o_2(@JvmField val target: Any, @JvmField val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            6 -> (target as WaterfallAdListener).holder.refresh(true)
        }
    }
}
