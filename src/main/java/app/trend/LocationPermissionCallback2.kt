/*
 * Reacts to the answer to the location permission requested from a local-feed location card. A
 * grant starts a city location request; a refusal either opens location settings or removes the
 * card from the list it came from.
 */
package app.trend

import app.location.CityLocator
import com.telrenia.android.localnews.model.NewsModel
import com.telrenia.android.localnews.ui.home.news.LocalFragment
import com.telrenia.android.localnews.ui.settings.LocalSettingActivity
import com.telrenia.android.localnews.ui.settings.LocationSettingFragment
import permission.PermissionCallback
import java.util.ArrayList

class LocationPermissionCallback2(
    private val fragment: LocalFragment,
    private val item: Any,
    private val items: List<NewsModel>
) :
    PermissionCallback {
    override fun onGranted(
        permissions: ArrayList<String>,
        denied: Boolean
    ) {
        CityLocator.CityLocatorHelper.requestCityLocation(
            fragment.requireActivity(),
            null
        )
    }

    override fun onDenied(
        permissions: ArrayList<String>,
        denied: Boolean
    ) {
        // When the denied flag is true, the user is sent to the Located_City settings screen and
        // the card stays in the list.
        if (denied) {
            LocalSettingActivity.Launcher.start(
                fragment.requireActivity(),
                LocationSettingFragment.From.Located_City
            )
        } else {
            fragment.removeItem(
                item,
                items
            )
        }
    }
}
