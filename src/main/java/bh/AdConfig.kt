package bh

import ads.AdManager

/** Whether ads run at all in another version of the detail page: once the ad SDK has started. */
object AdConfig {
    @JvmStatic
    val adEnabled: Boolean
        get() = AdManager.initialized.get()
}
