package app.splash

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

/**
 * resultLiveData carries the applied language, or an empty string when the request fails.
 */
class NewGuideInterestViewModel : ViewModel() {
    // live data
    val resultLiveData = MutableLiveData<String>()

    /** Sends the app language [language] for the user (UpdateAppLanguageContinuation); the answer goes to resultLiveData. */
    fun updateCountry(language: String) {
        viewModelScope.launch { UpdateAppLanguageContinuation(this@NewGuideInterestViewModel, language)(this) }
    }
}
