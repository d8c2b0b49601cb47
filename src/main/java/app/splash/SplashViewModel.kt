package app.splash

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.telrenia.android.localnews.model.ext.TripleMediatorLiveData
import com.telrenia.android.localnews.weather.data.WeatherInfo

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
}
