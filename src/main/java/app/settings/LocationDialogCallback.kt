package app.settings

import app.location.CityLocator.CityLocatorHelper
import com.telrenia.android.localnews.model.City

/**
 * The city picked in the location screen's choose dialog (two candidate cities after a location
 * change) becomes the current city. [kind] is the case its caller picks (12); it is the only one
 * the app creates.
 */
class LocationDialogCallback(private val kind: Int) : (City) -> Unit {
    override fun invoke(city: City) {
        CityLocatorHelper.updateCity(city, true, false)
    }
}
