/*
 * Fills viewModel.popularCities once, from whichever happens first. The location callback supplies
 * cities near the resolved city, while a location error or a 5-second timeout supplies the default
 * list. booleanRef is shared by the callbacks and the timeout check and is set by the first
 * writer, so later results are ignored. Nothing is written once the activity is finishing or
 * destroyed.
 */
package app.settings

import com.telrenia.android.localnews.model.City
import com.telrenia.android.localnews.ui.settings.LocationActivity
import app.location.CityLocator
import app.location.CityLocator2
import kotlinx.coroutines.delay
import kotlin.jvm.internal.Ref

/**
 * 更新城市位置协程
 */
internal suspend fun LocationUpdateCoroutine(
    activity: LocationActivity,
    viewModel: LocationViewModel
) {
    val booleanRef = Ref.BooleanRef()
    val locator = CityLocator()
    val cityLocatorCallback = object : CityLocator.CityLocatorCallback {
        override fun onCityChosen(city1: City, city2: City) {}

        override fun onCityResolved(result: Boolean, city: City) {
            if (activity.isFinishing || activity.isDestroyed || booleanRef.element) {
                return
            }
            booleanRef.element = true
            viewModel.popularCities.value = CityLocator2.getCitiesNear(
                city.lng, city.lat, city.cityName, city.stateName, city.serviceCityId
            )
        }

        override fun onError(errorCode: Int, msg: String) {
            if (!activity.isFinishing) {
                if (!activity.isDestroyed && !booleanRef.element) {
                    booleanRef.element = true
                    viewModel.popularCities.value = CityLocator2.getCities()
                }
            }
        }
    }
    locator.requestLocation(activity, fromSettings = false, cityLocatorCallback)

    // If the coroutine is cancelled during this delay, delay throws and the fallback below never
    // runs.
    delay(5000)
    if (!activity.isFinishing && !activity.isDestroyed && !booleanRef.element) {
        booleanRef.element = true
        viewModel.popularCities.value = CityLocator2.getCities()
    }
}
