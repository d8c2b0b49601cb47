/*
 * Pushes a fixed city list into the location screen's paging adapter as static paging data.
 */
package app.settings

import androidx.paging.PagingData
import com.telrenia.android.localnews.model.City
import com.telrenia.android.localnews.ui.settings.LocationActivity

class CityListLoader(
    private val activity: LocationActivity,
    private val cities: ArrayList<City>?,
) {
    /**
     * `cities` must be non-null, or the `!!` throws.
     */
    suspend fun load() {
        activity.cityAdapter.submitData(
            PagingData.from(cities!!)
        )
    }
}
