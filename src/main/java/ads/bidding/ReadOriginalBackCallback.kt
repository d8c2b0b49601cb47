package ads.bidding

import ads.AdCallback
import com.optimobi.ads.optAdApi.bean.OptAdInfo
import com.telrenia.android.localnews.ui.news.detail.NewsLinkActivity

/**
 * The interstitial shown when the user leaves an original article ("back to home" on the link
 * page): once it is over, shown or not, the page goes back home.
 */
class ReadOriginalBackCallback(private val activity: NewsLinkActivity) : AdCallback {
    override fun onAdComplete(shown: Boolean) {
        activity.backHome()
    }

    override fun onAdShow(info: OptAdInfo?) {}

    override fun onAdReward(info: OptAdInfo?, amount: Int) {}

    override fun onAdLoaded() {}

    override fun onAdClick(ecpm: Double, platformId: Int) {}
}
