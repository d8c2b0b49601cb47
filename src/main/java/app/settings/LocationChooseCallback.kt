/*
 * Receives city-location outcomes for the location settings fragment. Each outcome ends in a list
 * refresh, except a choice between two cities, which opens a dialog instead.
 */
package app.settings

import app.dimen.CacheStore
import app.location.CityLocator
import app.callbacks.ActionHandler
import com.telrenia.android.localnews.model.City
import com.telrenia.android.localnews.ui.dialog.LocationChooseDialog
import com.telrenia.android.localnews.ui.settings.LocationSettingFragment

class LocationChooseCallback(private val fragment: LocationSettingFragment) :
    CityLocator.CityLocatorCallback {
    override fun onCityChosen(city1: City, city2: City) {
        // Clears the cached GPS city before asking the user to pick one of the two.
        CacheStore.put(null, "key_gps_location_city")
        LocationChooseDialog().apply {
            setCities(city1, city2)
            onCitySelected = ActionHandler(fragment, 16)
            show(fragment.childFragmentManager, null)
        }
    }

    override fun onCityResolved(show: Boolean, city: City) {
        LocationSettingFragment.resetGpsCity(fragment)
        fragment.refreshCities()
    }

    /**
     * Errors only refresh; the code and message are ignored.
     */
    override fun onError(successCode: Int, msg: String) {
        fragment.refreshCities()
    }
}
