package app.splash

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/**
 * resultLiveData carries the applied language, or an empty string when the request fails.
 */
class NewGuideInterestViewModel : ViewModel() {
    // live data
    val resultLiveData = MutableLiveData<String>()
}
