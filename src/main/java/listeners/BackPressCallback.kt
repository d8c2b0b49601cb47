package listeners

import ads.AdCallback
import ads.AdManager
import androidx.activity.OnBackPressedCallback
import com.optimobi.ads.optAdApi.bean.OptAdInfo
import com.telrenia.android.localnews.ui.home.en.PersonDetailActivity

/**
 * Back on a wanted or missing person's page goes through its back ad; the page closes (opening the
 * main screen if the app has none) when the ad is over, or on the next resume after it was shown.
 */
class BackPressCallback(private val activity: PersonDetailActivity) : OnBackPressedCallback(true), AdCallback {

    override fun handleOnBackPressed() {
        AdManager.showAd(activity, "US_SafetyWarning_Detail_Back", this)
    }

    override fun onAdShow(info: OptAdInfo?) {
        activity.finishOnResume = true
    }

    override fun onAdComplete(shown: Boolean) {
        if (!activity.finishScheduled) {
            activity.finishScheduled = true
            activity.ensureMainActivityLaunched()
            activity.finish()
        }
    }

    override fun onAdReward(info: OptAdInfo?, amount: Int) {}

    override fun onAdLoaded() {}

    override fun onAdClick(ecpm: Double, platformId: Int) {}
}
