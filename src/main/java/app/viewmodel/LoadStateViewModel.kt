package app.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/** The sign-in screen's state: loading while its server login runs (a failed login sets it back to false). */
class LoadStateViewModel : ViewModel() {
    val loading = MutableLiveData<Boolean>()
}
