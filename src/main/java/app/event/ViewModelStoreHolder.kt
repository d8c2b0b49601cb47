package app.event

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import com.telrenia.android.localnews.NewsApplication

/**
 * Application-wide [ViewModelStoreOwner] that provides the shared [EventChannelViewModel].
 */
internal object ViewModelStoreHolder : ViewModelStoreOwner {

    override val viewModelStore: ViewModelStore = ViewModelStore()

    // Stays null when the application holder has not been initialized.
    private val viewModelFactory: Lazy<ViewModelProvider?> = lazy {
        if (NewsApplication.INIT_FLAG) {
            ViewModelProvider(this,
                    ViewModelProvider.AndroidViewModelFactory.getInstance(NewsApplication.getContext()))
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
