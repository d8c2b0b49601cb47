package androidx.activity

import ads.waterfall.WaterfallLoadListener
import com.amazon.device.ads.s_2

/**
 * The app's runnable under a library's shrunk name: kind 8 (queued by the ad waterfall's load
 * listener when a Tradplus ad was shown) checks the placement again; kind 12 (posted on a tab row
 * once its tabs exist) spaces the tabs as s_2 kind 7 does.
 */
class j_2(@JvmField val target: Any, @JvmField val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            8 -> (target as WaterfallLoadListener).viewModel.refresh(true)
            12 -> s_2(target, 7).run()
        }
    }
}
