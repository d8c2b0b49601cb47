package app.trend

import com.telrenia.android.localnews.model.NewsModel
import com.telrenia.android.localnews.ui.home.news.ForyouFragment
import com.telrenia.android.localnews.ui.settings.LocalSettingActivity
import com.telrenia.android.localnews.ui.settings.LocationSettingFragment
import app.location.CityLocator
import permission.PermissionCallback

/**
 * Handles the location prompt's permission result. extra is the prompt item to drop from models
 * once it is no longer needed.
 */
class LocationPermissionCallback(
    private val fragment: ForyouFragment,
    private val extra: Any,
    private val models: List<NewsModel>
) : PermissionCallback {
    override fun onGranted(permission: java.util.ArrayList<String>, shouldShowRequestPermissionRationale: Boolean) {
        // Once granted, city location is requested through CityLocator.
        CityLocator.CityLocatorHelper.requestCityLocation(fragment.requireActivity(), null)
    }
    override fun onDenied(permission: java.util.ArrayList<String>, mayRequestPermissionByUser: Boolean) {
        // When the flag is set, the user is sent to the located-city settings and the
        // item stays.
        if (mayRequestPermissionByUser) {
            LocalSettingActivity.Launcher.start(fragment.requireActivity(), LocationSettingFragment.From.Located_City)
        } else {
            fragment.removeItem(extra, models)
        }
    }

}
