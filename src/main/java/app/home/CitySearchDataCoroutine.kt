/*
 * Feeds a fixed city list to the search fragment's paging adapter.
 */
package app.home

import androidx.paging.PagingData
import com.telrenia.android.localnews.model.City
import com.telrenia.android.localnews.ui.home.CitySearchFragment

class CitySearchDataCoroutine(val fragment: CitySearchFragment, val cities: ArrayList<City>?) {

    suspend operator fun invoke() {
        // cities must be non-null when invoked.
        fragment.cityAdapter.submitData(PagingData.from(cities!!))
    }
}
