/*
 * Stores the query on searchResultAdapter, then collects the view model's paged search results
 * with collectLatest, so a newer result cancels handling of an older one. Each result clears the
 * adShown and noCityShown flags before it is checked and submitted.
 */
package app.settings

import androidx.paging.PagingData
import com.telrenia.android.localnews.model.City
import com.telrenia.android.localnews.ui.settings.CitySearchActivity
import kotlinx.coroutines.flow.collectLatest

class CitySearchStartTask(private val activity: CitySearchActivity, private val query: String) {

    suspend operator fun invoke() {

        activity.searchResultAdapter.query = query

        activity.viewModel.searchCities(query).collectLatest(CitySearchQueryTask(activity))
    }

    private class CitySearchQueryTask(private val activity: CitySearchActivity) :
        suspend (PagingData<City>) -> Unit {

        override suspend fun invoke(pagingData: PagingData<City>) {

            // The text is trimmed before the comparison, so "Oslo " in the box matches a stored
            // query of "Oslo" but not one of "Oslo ".
            val text = activity.binding.inputCityKey.text.toString().trim()

            activity.apply {
                adShown.set(false)
                noCityShown.set(false)
            }

            // Only submit results that still match the text in the search box.
            if (text.isNotEmpty() && text == activity.searchResultAdapter.query) {

                activity.searchResultAdapter.submitData(pagingData)
            }
        }
    }
}
