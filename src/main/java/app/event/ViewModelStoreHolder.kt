package app.event

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import app.helper.AppHelper

/**
 * Application-wide [ViewModelStoreOwner] that provides the shared [EventChannelViewModel].
 */
internal object ViewModelStoreHolder : ViewModelStoreOwner {

    override val viewModelStore: ViewModelStore = ViewModelStore()

    // Stays null when the application holder has not been initialized.
    private val viewModelFactory: Lazy<ViewModelProvider?> = lazy {
        if (AppHelper.initialized) {
            ViewModelProvider(this,
                    ViewModelProvider.AndroidViewModelFactory.getInstance(AppHelper.application))
        } else {
            null
        }
    }

    /**
     * While the store is not cleared, every call returns the same instance.
     */
    val eventViewModel: EventChannelViewModel?
        get() = viewModelFactory.value?.get(EventChannelViewModel::class.java)

}
