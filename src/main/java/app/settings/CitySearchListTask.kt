/*
 * Replaces the content of the activity's cityAdapter with the given cities, submitted as one fixed
 * PagingData.
 */
package app.settings

import androidx.paging.PagingData
import com.telrenia.android.localnews.model.City
import com.telrenia.android.localnews.ui.settings.CitySearchActivity

class CitySearchListTask(private val activity: CitySearchActivity, private val cities: ArrayList<City>) {

    suspend operator fun invoke() {

        activity.cityAdapter.submitData(PagingData.from(cities))
    }
}
