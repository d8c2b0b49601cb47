/*
 * Handles the back press on NewsLinkActivity. In browser modes 1, 6 and 7 it shows an
 * interstitial-style ad before leaving; any other mode finishes right away. Each mode has its own
 * listener class, and all three have the same body: finish when the ad completes, or set
 * finishOnResume when it shows, so the activity closes once the user returns from the ad.
 */
package app.newsdetail

import androidx.activity.OnBackPressedCallback
import ads.AdCallback
import ads.AdManager
import com.telrenia.android.localnews.ui.news.detail.NewsLinkActivity
import com.optimobi.ads.optAdApi.bean.OptAdInfo

class NewsLinkBackCallback(
    private val linkActivity: NewsLinkActivity,
) : OnBackPressedCallback(true) {

    override fun handleOnBackPressed() {
        // Modes 1 and 6 share the ReadOriginalBack placement, mode 7 uses the safety-warning
        // placement, and every other mode finishes the activity with no ad.
        when (linkActivity.browserMode) {
            1 -> {
                AdManager.showAd(
                    linkActivity,
                    "NewsDetails_ReadOriginalBack",
                    ReadOriginalAdListenerA(linkActivity)
                )
            }
            6 -> {
                AdManager.showAd(
                    linkActivity,
                    "NewsDetails_ReadOriginalBack",
                    ReadOriginalAdListenerB(linkActivity)
                )
            }
            7 -> {
                AdManager.showAd(
                    linkActivity,
                    "US_SafetyWarning_Detail_ReadOriginalBack",
                    ReadOriginalAdListenerC(linkActivity)
                )
            }
            else -> {
                linkActivity.finishOnce()
            }
        }
    }

    class ReadOriginalAdListenerA(
        private val activity: NewsLinkActivity,
    ) : AdCallback {

        /**
         * Runs whether or not the ad was shown, so back always ends in finishOnce.
         */
        override fun onAdComplete(shown: Boolean) {
            activity.finishOnce()
        }

        override fun onAdShow(optAdInfo: OptAdInfo?) {
            // Sets finishOnResume so that returning from the displayed ad also closes the
            // activity.
            activity.finishOnResume = true
        }

        /**
         * Reward, load and click callbacks are not used for this back flow.
         */
        override fun onAdReward(optAdInfo: OptAdInfo?, i: Int) {
        }

        override fun onAdLoaded() {
        }

        override fun onAdClick(d: Double, i: Int) {
        }
    }

    /**
     * Same behavior as ReadOriginalAdListenerA; chosen for browser mode 6.
     */
    class ReadOriginalAdListenerB(
        private val activity: NewsLinkActivity,
    ) : AdCallback {

        override fun onAdComplete(shown: Boolean) {
            activity.finishOnce()
        }

        override fun onAdShow(optAdInfo: OptAdInfo?) {
            activity.finishOnResume = true
        }

        override fun onAdReward(optAdInfo: OptAdInfo?, i: Int) {
        }

        override fun onAdLoaded() {
        }

        override fun onAdClick(d: Double, i: Int) {
        }
    }

    /**
     * Same behavior as ReadOriginalAdListenerA; chosen for browser mode 7 with the safety-warning
     * placement.
     */
    class ReadOriginalAdListenerC(
        private val activity: NewsLinkActivity,
    ) : AdCallback {

        override fun onAdComplete(shown: Boolean) {
            activity.finishOnce()
        }

        override fun onAdShow(optAdInfo: OptAdInfo?) {
            activity.finishOnResume = true
        }

        override fun onAdReward(optAdInfo: OptAdInfo?, i: Int) {
        }

        override fun onAdLoaded() {
        }

        override fun onAdClick(d: Double, i: Int) {
        }
    }
}
