package app.splash

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.dimen.AppDispatchers
import app.dimen.CoroutineErrorHandler
import app.task.TaskReqKt
import com.telrenia.android.localnews.model.ext.TripleMediatorLiveData
import com.telrenia.android.localnews.weather.data.WeatherInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * The splash screen's state. loadingState turns true once the user and config loading has ended
 * (also on failure), progressLiveData carries the elapsed splash time in ms and adVisibleLiveData
 * whether the open ad is ready; combinedState joins the three for the screen's progress observer.
 */
class SplashViewModel : ViewModel() {

    val loadingState = MutableLiveData<Boolean>()
    val progressLiveData = MutableLiveData<Int>()
    val adVisibleLiveData = MutableLiveData<Boolean>()
    val weatherInfo = MutableLiveData<WeatherInfo?>()

    val combinedState = TripleMediatorLiveData(loadingState, progressLiveData, adVisibleLiveData)

    /**
     * Starts the user, config and weather loading in the app's scope, the task sync, and the task
     * prefetch in this view model's scope.
     */
    fun loadUser() {
        AppDispatchers.appScope.launch { SplashLoadUserCoroutine(this@SplashViewModel).invoke() }
        TaskReqKt.syncTask()
        viewModelScope.launch(Dispatchers.IO + CoroutineErrorHandler) { SplashPrefetchCoroutine().invoke() }
    }

    /**
     * The (user info, user power) pair of the loading, or null when it failed: a pair is merged
     * into the stored user by UserInfoCollector, which ends the loading; null ends it at once.
     */
    suspend fun onUserLoaded(pair: Pair<*, *>?) {
        if (pair == null) {
            loadingState.postValue(true)
        } else {
            UserInfoCollector<Pair<*, *>>(this).emit(pair)
        }
    }
}
