/*
 * Dispatches two-argument callbacks to four different screens, chosen by kind, with target cast to
 * the screen that kind expects. Kind 0 applies a report day picked by its label. Kind 1 passes a
 * tapped comment video's type and id to the fragment's view model. Kind 2 fills the search box
 * with a tapped keyword. Any other kind handles a follow-city toggle. A target of the wrong type
 * fails with ClassCastException.
 */
package app.maps

import android.view.View
import app.event.ViewModelStoreHolder
import com.telrenia.android.localnews.core.eventbus.ManageCityTabSwitchEvent
import com.telrenia.android.localnews.network.rsp.FollowCityListItem
import com.telrenia.android.localnews.network.rsp.UserContent
import com.telrenia.android.localnews.ui.maps.SafetyMapActivity
import com.telrenia.android.localnews.ui.mycontent.MyContentCommentVideoFragment
import com.telrenia.android.localnews.ui.news.search.SearchActivity
import com.telrenia.android.localnews.ui.settings.LocalFollowCitySettingsActivity

/** Two-argument callbacks for the safety map, comment video, search and follow-city screens. */
class SafetyMapCallbacks(
    val target: Any?,
    val kind: Int,
) : (Any?, Any?) -> Any? {
    override fun invoke(p1: Any?, p2: Any?): Any?  = when (kind) {
0 -> { // ReportType picker
        p1 as Int
        val key = p2 as String
        val target = target as SafetyMapActivity
        // The day number is found by matching the label text; e.g. text equal to
        // getString(App_Map_Day1) gives 2. Text matching no label falls back to 1.
        val type = CrimeMapLabels.dayLabels.filterValues { target.getString(it) == key }.keys
            .firstOrNull()
            ?: 1
        target.binding.tvDay.text = key
        // The label is always updated, but the date text and data reload run only when the day
        // actually changes.
        if (target.reportType != type) {
            target.reportType = type
            target.updateDateText()
            target.loadData()
        }
        Unit
    }

1 -> { // comment video
        p1 as View
        val content = p2 as UserContent
        val target = target as MyContentCommentVideoFragment
        target.viewModel.handleUserContent(content.objType, content.newsId)
        Unit
    }

2 -> { // search keyword
        p1 as View
        val target = target as SearchActivity
        target.setSearchText(p2 as String, false)
        Unit
    }

else -> { // follow city
        val newsItem = p1 as FollowCityListItem
        val added = p2 as Boolean
        val target = target as LocalFollowCitySettingsActivity
        // Adding a city reveals the history sections and, if both adapters exist, stamps
        // followTime, adds the city to the recommend list and refreshes that list against the
        // followed cities.
        if (added) {
                                target.mBinding.history.visibility = View.VISIBLE
                        target.mBinding.followedHistoryCity.visibility = View.VISIBLE
                        target.recommendAdapter?.let { recommendAdapter ->
                            newsItem.followTime = System.currentTimeMillis()
                            recommendAdapter.addCity(newsItem, false)
                            target.followedAdapter?.let { followedAdapter ->
                                val followedCity = followedAdapter.selectedCities
                                // With no followed cities selected, the follow section is hidden.
                                if (followedCity.isEmpty()) {
                                    target.mBinding.followCity.visibility = View.GONE
                                    target.mBinding.followTitle.visibility = View.GONE
                                }
                                target.refreshRecommendList(followedCity, recommendAdapter.getCustomCities())
                                Unit
                            }
                        }
                        } else {
                            // On the other path, a tab switch event carrying the city's id is
                            // posted and the screen closes.
                            ViewModelStoreHolder.eventViewModel?.postEvent(
                        false,
                        ManageCityTabSwitchEvent::class.java.name,
                        ManageCityTabSwitchEvent(newsItem.id),
                    )
                    target.finish()
                        }
    }

}

}
