package app.home

import androidx.lifecycle.ViewModel
import app.repository.NewsRepository

/** The app's view models' base: each reaches the stored news through [repository]. */
open class BaseViewModel : ViewModel() {
    val repository = NewsRepository
}
