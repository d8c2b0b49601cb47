package listeners

import ads.AdCallback
import androidx.core.view.isGone
import com.optimobi.ads.optAdApi.bean.OptAdInfo
import com.telrenia.android.localnews.ui.home.en.PersonDetailActivity

/** The person page's native ad: the load is over when it fills or fails; an ad that is not shown leaves no empty area. */
class NativeAdLoadListener(private val activity: PersonDetailActivity) : AdCallback {

    override fun onAdLoaded() {
        activity.adLoading = false
    }

    override fun onAdComplete(shown: Boolean) {
        activity.adLoading = false
        if (!shown) activity.binding.layoutAd.isGone = true
    }

    override fun onAdShow(info: OptAdInfo?) {}

    override fun onAdReward(info: OptAdInfo?, amount: Int) {}

    override fun onAdClick(ecpm: Double, platformId: Int) {}
}
