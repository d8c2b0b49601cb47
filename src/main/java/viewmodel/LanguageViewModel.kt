package viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.user.NewsApiHolder
import kotlinx.coroutines.launch

/**
 * The language page's model. changeLanguage saves the chosen app language with the user's info on
 * the server and then hands it to the page through languageLiveData, which applies it and restarts
 * the app; a failed save still applies it here, the server learns it with the next update.
 */
class LanguageViewModel : ViewModel() {

    val languageLiveData = MutableLiveData<String?>()

    fun changeLanguage(language: String) {
        viewModelScope.launch {
            NewsApiHolder.collectAll { updateUserInfo(hashMapOf("app_language" to language)) }
            languageLiveData.value = language
        }
    }
}
