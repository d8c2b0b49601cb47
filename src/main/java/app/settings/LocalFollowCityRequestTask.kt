/*
 * Reads the city history and the city list from CityHistory on the IO dispatcher. It posts them,
 * in that order, as one pair to followCitiesLiveData. postValue is used because the reads run off
 * the main thread, and invoke returns after both reads finish.
 */
package app.settings

import app.data.CityHistory
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class LocalFollowCityRequestTask(private val viewModel: LocalFollowCityViewModel) {

    suspend operator fun invoke() {
        withContext(Dispatchers.IO, LocalFollowCityFetchTask(viewModel))
    }

    private class LocalFollowCityFetchTask(private val viewModel: LocalFollowCityViewModel) :
        suspend (CoroutineScope) -> Unit {

        override suspend fun invoke(scope: CoroutineScope) =
            viewModel.followCitiesLiveData.postValue(CityHistory.readHistory() to CityHistory.readCities())
    }
}
