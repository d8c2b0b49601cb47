package com.amazon.device.ads

import com.telrenia.android.localnews.ui.news.hot.HotNewsActivity

/**
 * The app's runnable under an ad SDK's shrunk name: kind 7, posted 500 ms after the hot news list
 * took new rows, reports the rows now on screen (a refresh scrolls nothing, so the exposure scroll
 * listener does not see them).
 */
class n_2(@JvmField val target: Any, @JvmField val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            7 -> (target as HotNewsActivity).reportVisibleItems()
        }
    }
}
