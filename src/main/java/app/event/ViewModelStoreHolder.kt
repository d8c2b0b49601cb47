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
    @get:JvmName("eventViewModelOrNull")
    val eventViewModel: EventChannelViewModel?
        get() = viewModelFactory.value?.get(EventChannelViewModel::class.java)

    // The names callers reach the shared event view model by.
    fun getEventViewModel(): EventChannelViewModel? = eventViewModel
    fun eventViewModel(): EventChannelViewModel? = eventViewModel
    fun getEventChannel(): EventChannelViewModel? = eventViewModel
    fun getViewModel(): EventChannelViewModel? = eventViewModel
    fun obtainAppViewModel(): EventChannelViewModel? = eventViewModel
    fun get(): EventChannelViewModel? = eventViewModel
    fun getEventBus(): EventChannelViewModel? = eventViewModel
    fun getBus(): EventChannelViewModel? = eventViewModel
    fun core(): EventChannelViewModel? = eventViewModel
    fun getCore(): EventChannelViewModel? = eventViewModel
    fun instance(): EventChannelViewModel? = eventViewModel
    val globalEventViewModel: EventChannelViewModel?
        get() = eventViewModel

    /** The holder itself. */
    val instance: ViewModelStoreHolder
        get() = this
}
