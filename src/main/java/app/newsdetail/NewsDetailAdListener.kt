/*
 * Ad callback for a news detail fragment that opens the pending news after the ad ends, acting
 * once for each shared BooleanRef. get casts the same three fields to other types, so a given
 * instance can serve as the ad callback or as the get provider, but not both.
 */
package app.newsdetail

import ads.AdCallback
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.ui.news.detail.BaseNewsContentFragment
import com.optimobi.ads.optAdApi.bean.OptAdInfo
import kotlin.jvm.internal.Ref

class NewsDetailAdListener(
    val awaitForAd: Any,
    val fragment: Any,
    val newsData: Any
) : AdCallback, y9.b_2<Any> {

    /**
     * The flag is set even when z is true, so any later completion call returns at once.
     */
    override fun onAdComplete(z: Boolean): Unit {
        val handled = awaitForAd as Ref.BooleanRef
        if (handled.element) {
            return
        }
        if (!z) {
            val detailActivities = NewsNavigator.activities
            val requireActivity = (fragment as BaseNewsContentFragment<*>).requireActivity()
            NewsNavigator.openNewsDetail(requireActivity, newsData as News)
        }
        handled.element = true
    }

    override fun get(): Any {
        return w9.o_2(
            ub.e_2(),
            c0.v_2(),
            (awaitForAd as ba.d_2).get() as ba.e_2,
            (fragment as ca.o_2).get() as ca.n_2,
            (newsData as ca.r_2).get() as ca.q_2
        )
    }

    override fun onAdShow(info: OptAdInfo) {
        (fragment as BaseNewsContentFragment<*>).pendingAction = 4
    }

    override fun onAdReward(info: OptAdInfo, i: Int) {
    }

    override fun onAdLoaded() {
    }

    override fun onAdClick(nativeAdCountReloaded: Double, i: Int) {
    }
}
