/*
 * Banner listener whose showFail does nothing, so banner failures are ignored.
 */
package app.weather

import com.telrenia.android.localnews.ui.ad.BannerAdContainer

class EmptyBannerListener : BannerAdContainer.BannerShowListener {
    override fun showFail() {
    }
}
