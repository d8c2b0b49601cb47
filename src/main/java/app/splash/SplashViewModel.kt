package app.splash

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.telrenia.android.localnews.model.ext.TripleMediatorLiveData
import com.telrenia.android.localnews.weather.data.WeatherInfo

/**
 * The splash screen's state. loadingState turns true once the user and config loading has ended
 * (also when it failed as a whole; a single request that fails ends its own source quietly, and the
 * loading then ends without an answer and leaves it unset), progressLiveData carries the elapsed splash time in ms and adVisibleLiveData
 * whether the open ad is ready; combinedState joins the three for the screen's progress observer.
 */
class SplashViewModel : ViewModel() {

    val loadingState = MutableLiveData<Boolean>()
    val progressLiveData = MutableLiveData<Int>()
    val adVisibleLiveData = MutableLiveData<Boolean>()
    val weatherInfo = MutableLiveData<WeatherInfo?>()

    val combinedState = TripleMediatorLiveData(loadingState, progressLiveData, adVisibleLiveData)

    /**
     * The end of the user loading (SplashLoadUserCoroutine): [loaded] is the server's (user info,
     * user power) pair, which UserInfoCollector merges into the stored account, or null when the
     * loading failed. Either way loadingState turns true.
     */
    suspend fun onUserLoaded(loaded: Pair<*, *>?) {
        if (loaded == null) loadingState.postValue(true) else UserInfoCollector<Pair<*, *>>(this).emit(loaded)
    }
}
