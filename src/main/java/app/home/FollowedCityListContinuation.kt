package app.home

import app.dimen.CoroutineErrorHandler
import app.data.CityHistory
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** Loads the followed cities on the IO dispatcher and posts them to the view model. */
class FollowedCityListContinuation(private val viewModel: NewsViewModel) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // The list is posted rather than set because this block runs off the main thread.
        withContext(Dispatchers.IO + CoroutineErrorHandler) {
            val list = CityHistory.fetchFollowedCities()
            viewModel.followCitiesLiveData.postValue(list)
        }
    }
}
