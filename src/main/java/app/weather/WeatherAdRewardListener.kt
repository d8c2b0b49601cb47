/*
 * Ad callback that opens a news item in the news detail screen once the ad completes. It only
 * reacts to onAdComplete; every other callback is empty.
 */
package app.weather

import ads.AdCallback
import app.newsdetail.NewsNavigator
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.ui.home.weather.WeatherDetailActivity
import com.optimobi.ads.optAdApi.bean.OptAdInfo
import kotlin.jvm.internal.Ref

class WeatherAdRewardListener(
    val handled: Ref.BooleanRef,
    val activity: WeatherDetailActivity,
    val news: Any,
) : AdCallback {
    override fun onAdClick(revenue: Double, revenuePrecision: Int) {
    }

    override fun onAdComplete(dismiss: Boolean) {
        if (!handled.element) {
            if (dismiss) {
                // pendingPosition is set only when the ad reports it was dismissed.
                activity.pendingPosition = 1
            }
            // This cast throws if news is not a News; after it, news is smart-cast for the lines
            // below.
            news as News
            // History items are tagged "historyToday"; every other item is tagged "foryou".
            val from = if (news.isHistoryNews) {
                "historyToday"
            } else {
                "foryou"
            }
            val builder = NewsNavigator.Builder()
            builder.id = news.id
            builder.newsId = news.newsId
            builder.from = "Weather"
            builder.tag = from
            builder.type = 2
            NewsNavigator.start(activity, builder)
            // The flag is set after the navigation, so any later onAdComplete call does nothing.
            handled.element = true
        }
    }

    override fun onAdReward(info: OptAdInfo?, amount: Int) {
    }

    override fun onAdShow(info: OptAdInfo?) {
    }

    override fun onAdLoaded() {
    }
}
