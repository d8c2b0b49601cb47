/*
 * Holds the location guide's observable state: loading, weather, step index and permission. The
 * loading, step and permission values are also passed together into a TripleMediatorLiveData.
 */
package app.splash

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.telrenia.android.localnews.model.ext.TripleMediatorLiveData
import com.telrenia.android.localnews.weather.data.WeatherInfo

class LocationGuideViewModel : ViewModel() {
    val loadingState = MutableLiveData<Boolean>()
    val weatherInfo = MutableLiveData<WeatherInfo?>()
    val stepIndex = MutableLiveData<Int>()
    val permissionGranted = MutableLiveData<Boolean>()

    val combinedState = TripleMediatorLiveData(
        loadingState,
        stepIndex,
        permissionGranted
    )
}
