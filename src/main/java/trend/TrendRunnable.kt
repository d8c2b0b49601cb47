package trend

import ads.waterfall.WaterfallAdListener

/**
 * The app's runnable that the ad waterfall's load listener queues (kind 5: a Tradplus ad failed to
 * show, so the placement is checked again).
 */
class TrendRunnable(@JvmField val target: Any, @JvmField val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            5 -> (target as WaterfallAdListener).holder.refresh(true)
        }
    }
}
