/*
 * Replaces back navigation on the weather detail page with a "Weather_Back" ad. The page is closed
 * only from the ad's onAdComplete. finishHandled makes onPageExit and finish run once, and
 * finishRequested is set as soon as the ad shows.
 */
package app.weather

import androidx.activity.OnBackPressedCallback
import ads.AdCallback
import ads.AdManager
import com.telrenia.android.localnews.ui.home.weather.WeatherDetailActivity
import com.optimobi.ads.optAdApi.bean.OptAdInfo

class WeatherBackPressCallback(
    val activity: WeatherDetailActivity,
) : OnBackPressedCallback(true) {
    override fun handleOnBackPressed() {
        AdManager.showAd(
            activity,
            "Weather_Back",
            WeatherBackAdListener(activity)
        )
    }

    class WeatherBackAdListener(
        val activity: WeatherDetailActivity,
    ) : AdCallback {
        override fun onAdComplete(dismiss: Boolean) {
            // This guard stops repeated completions from calling onPageExit and finish twice.
            if (!activity.finishHandled) {
                activity.finishHandled = true
                activity.onPageExit()
                activity.finish()
            }
        }

        override fun onAdClick(revenue: Double, revenuePrecision: Int) {
        }

        override fun onAdReward(info: OptAdInfo?, amount: Int) {
        }

        override fun onAdShow(info: OptAdInfo?) {
            // This only records that the ad appeared; it does not close the page.
            activity.finishRequested = true
        }

        override fun onAdLoaded() {
        }
    }

}
