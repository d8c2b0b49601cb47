/*
 * Kind 0 forwards a click to onNotificationPermissionClick. Any other kind turns a news list into
 * SmallNews rows with ad slots mixed in and submits them to the adapter. A null list is ignored.
 */
package app.weather

import android.view.View
import ads.AdManager
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.model.SmallNews
import com.telrenia.android.localnews.ui.home.weather.WeatherDetailActivity

class WeatherNewsHandler(
    val activity: WeatherDetailActivity,
    val kind: Int,
) : Function1<Any?, Unit> {
    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> {
                p1 as View
                activity.onNotificationPermissionClick()
            }
            else -> {
                val newsList = p1 as List<News>?
                if (newsList != null) {
                    val listInsert: MutableList<SmallNews?> = java.util.ArrayList()
                    var pos = 0
                    // pos is the 1-based count of news items placed so far, and it decides where
                    // ads go.
                    newsList.forEachIndexed { index, news ->
                        pos = index + 1
                        // Only the first item is built with false as its second argument; the rest
                        // use the constructor default.
                        if (index == 0) {
                            listInsert.add(SmallNews.Item(news, false))
                        } else {
                            listInsert.add(SmallNews.Item(news))
                        }
                        // An ad slot after every sixth news item
                        if (pos % 6 == 0 && !AdManager.isAdFree()) {
                            // Example: 13 news items get ads after items 6 and 12, named
                            // Weather_followup_1 and Weather_followup_2, for 15 rows. When
                            // AdManager.isAdFree() is true, no ads are added.
                            listInsert.add(
                                SmallNews.AdItem(
                                    "Weather_followup_${pos / 6}"
                                )
                            )
                        }
                    }
                    // The Runnable is the commit callback, which runs after the new list has been
                    // applied to the adapter.
                    activity.adapter?.submitList(listInsert, com.amazon.device.ads.ViewDispatchRunnable(activity, 3))
                }
            }
        }
    }
}
