/*
 * Holds the location screen's state: a LiveData list of popular cities, a paged city search, and
 * the result of submitting a report. popularCities is set on viewModelScope's main dispatcher,
 * while reportSubmitted is posted from IO. Search results come from a Pager that creates a fresh
 * CityPagingSource, with a new session id, each time the factory is invoked.
 */
package app.settings

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingData
import androidx.paging.PagingConfig
import androidx.paging.cachedIn
import request.ExceptionFilter
import request.RetryConfig
import app.dimen.CoroutineErrorHandler
import app.location.CityLocator2
import com.telrenia.android.localnews.network.rsp.BaseResponse
import share.image.TelegramShareLambda
import app.user.NewsApiHolder
import com.telrenia.android.localnews.model.City
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import java.util.concurrent.CancellationException
import kotlin.random.Random

class LocationViewModel : ViewModel() {
    private val api by lazy { NewsApiHolder }
    
    val popularCities = MutableLiveData<ArrayList<City>>()

    val reportSubmitted = MutableLiveData<Boolean>()

    /**
     * Replaces the list with CityLocator2's default cities, with no location lookup.
     */
    fun requestPopularCityList() {
        viewModelScope.launch {
            popularCities.value = CityLocator2.getCities()
        }
    }

    /**
     * Each call builds a separate Pager. cachedIn keeps the loaded pages for new collectors until
     * the ViewModel is cleared.
     */
    fun searchCities(key: String): Flow<PagingData<City>> {
        return Pager(
            config = PagingConfig(
                pageSize = 42,
                enablePlaceholders = true,
                initialLoadSize = 1000
            ),
            pagingSourceFactory = {
                val searchSessionId = buildString {
                    // The id is the millisecond time, an underscore, and a random number from 100
                    // to 999.
                    append(System.currentTimeMillis())
                    append("_")
                    append(
                        Random.nextInt(
                            100,
                            1000
                        )
                    )
                }
                CityPagingSource(key, searchSessionId)
            }
        ).flow.cachedIn(viewModelScope)
    }

    fun submitReport(
        admin: String,
        city: String,
        code: String
    ) {
        // Runs on IO, so results are delivered with postValue rather than value.
        viewModelScope.launch(Dispatchers.IO + CoroutineErrorHandler) {
            @Suppress("UNCHECKED_CAST")
            val request = NewsApiHolder.fetchAsFlow {
                TelegramShareLambda(
                    admin,
                    city,
                    code,
                    2
                )(it) as Flow<BaseResponse<Void>>
            }
            // The filter returns true only for CancellationException. Of the two callbacks, the
            // first posts false and the second, which takes one argument, posts true.
            NewsApiHolder.fetchWithRetry(
                request,
                RetryConfig(true, errorFilter = object : ExceptionFilter {
                    override fun filter(e: Throwable): Boolean {
                        return e is CancellationException
                    }
                }),
                { reportSubmitted.postValue(false) },
                { _ -> reportSubmitted.postValue(true) })
        }
    }

    /**
     * Does the same as requestPopularCityList.
     */
    fun switchPopularCityList() {
        viewModelScope.launch {
            popularCities.value = CityLocator2.getCities()
        }
    }
}
