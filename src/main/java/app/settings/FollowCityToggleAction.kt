/*
 * Handles a tap on a city row. A followed city is moved into the history list and its sections are
 * updated. An unfollowed one posts a tab-switch event and refreshes the lists. Each path logs
 * analytics first.
 */
package app.settings

import android.view.View
import app.binding.LocationSettingBinding
import app.dimen.Analytics
import app.event.EventChannelViewModel
import app.event.ViewModelStoreHolder
import com.telrenia.android.localnews.core.eventbus.ManageCityTabSwitchEvent
import com.telrenia.android.localnews.network.rsp.FollowCityListItem
import com.telrenia.android.localnews.ui.settings.LocationSettingFragment

class FollowCityToggleAction(
    private val cityViews: LocationSettingBinding,
    private val fragment: LocationSettingFragment,
) : Function2<FollowCityListItem, Boolean, Unit?> {
    /**
     * In the followed branch, the result is null when followAdapter is null and Unit otherwise.
     */
    override fun invoke(city: FollowCityListItem, isFollowed: Boolean): Unit? {
        return if (isFollowed) {
            Analytics.logEvent("LocationSetting_FollowedRemove")

            // The history sections become visible before the adapters are checked, so they show
            // even if the list update is skipped.
            cityViews.history.visibility = View.VISIBLE
            cityViews.followedHistoryCity.visibility = View.VISIBLE
            fragment.followAdapter?.let { followAdapter ->
                city.followTime = System.currentTimeMillis()

                fragment.historyAdapter?.let { historyAdapter ->
                    historyAdapter.addCity(city, false)
                    val historyList = historyAdapter.selectedCities

                    // An empty follow selection hides the followed-city section.
                    if (followAdapter.selectedCities.isEmpty()) {
                        cityViews.followCity.visibility = View.GONE
                        cityViews.followTitle.visibility = View.GONE
                    }

                    // Sends both lists back to the fragment; this is skipped if either adapter is
                    // null.
                    fragment.updateCityLists(historyList, followAdapter.getCustomCities())
                }
            }
        } else {
            Analytics.logEvent("LocationSetting_FollowedClick")
            val event = ManageCityTabSwitchEvent(city.id)
            val eventViewModel = ViewModelStoreHolder.eventViewModel
            if (eventViewModel != null) {
                // Events are keyed by their class name
                val name = ManageCityTabSwitchEvent::class.java.name
                eventViewModel.postEvent(false, name, event)
            }

            // Runs whether or not the event could be posted.
            fragment.refreshCities()
        }
    }
}
