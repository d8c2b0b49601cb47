package app.event

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.event.channel.EventChannel
import app.event.channel.BackgroundEventChannel
import app.event.channel.BackgroundStickyChannel
import app.event.channel.ForegroundEventChannel
import app.event.channel.ForegroundStickyChannel
import kotlinx.coroutines.CoroutineDispatcher

/**
 * A [ViewModel] holding the channels that events are posted to and observed from.
 */
internal class EventChannelViewModel : ViewModel() {

    /**
     * All four channels share viewModelScope, so their coroutines are cancelled when this
     * ViewModel is cleared.
     */
    val foregroundEvents = BackgroundEventChannel(viewModelScope)
    val backgroundEvents = ForegroundEventChannel(viewModelScope)
    val foregroundStickyEvents = ForegroundStickyChannel(viewModelScope)
    val backgroundStickyEvents = BackgroundStickyChannel(viewModelScope)

    // A sticky post reaches the current observers of the same flag too: each sticky channel hands
    // its posts on to the plain channel of its kind (ForegroundSticky to ForegroundEvent, …).
    init {
        foregroundStickyEvents.current = backgroundEvents
        backgroundStickyEvents.current = foregroundEvents
    }

    /**
     * The flag chooses which plain channel gets the observer; the other arguments are passed
     * through unchanged.
     */
    @JvmName("observeEventAny")
    fun observeEvent(lifecycleOwner: LifecycleOwner,
                     eventName: String,
                     minState: Lifecycle.State,
                     dispatcher: CoroutineDispatcher,
                     isFromForegroundMode: Boolean,
                     onReceived: (event: Any) -> Any?) {
        (if (isFromForegroundMode) foregroundEvents else backgroundEvents).observe(lifecycleOwner,
                eventName, minState, dispatcher) { onReceived(it) }
    }

    /**
     * Sticky observers always use RESUMED as their minimum state; callers cannot choose another.
     */
    @JvmName("observeStickyEventAny")
    fun observeStickyEvent(lifecycleOwner: LifecycleOwner,
                           eventName: String,
                           dispatcher: CoroutineDispatcher,
                           isFromForegroundMode: Boolean,
                           onReceived: (event: Any) -> Any?) {
        (if (isFromForegroundMode) backgroundStickyEvents else foregroundStickyEvents).observe(
                lifecycleOwner, eventName, Lifecycle.State.RESUMED, dispatcher) { onReceived(it) }
    }

    /**
     * Uses the same flag-to-channel choice as observeEvent, so a post reaches observers registered
     * with the same flag and name.
     */
    fun postEvent(isFromForegroundMode: Boolean, action: String, data: Any) {
        (if (isFromForegroundMode) foregroundEvents else backgroundEvents).post(action, data)
    }

    /**
     * Uses the same flag-to-channel choice as observeStickyEvent.
     */
    fun postStickyEvent(isFromForegroundMode: Boolean, eventName: String, value: Any) {
        (if (isFromForegroundMode) backgroundStickyEvents else foregroundStickyEvents).post(eventName,
                value)
    }

    // The forms the callers use: a typed observer gets the event as its own type; without a
    // minimum state, events arrive whenever the owner is at least CREATED.

    fun <T : Any> observeEvent(owner: LifecycleOwner, eventName: String, minState: Lifecycle.State,
                               dispatcher: CoroutineDispatcher, isFromForegroundMode: Boolean,
                               onReceived: (event: T) -> Unit) =
        observeEvent(owner, eventName, minState, dispatcher, isFromForegroundMode) { event: Any ->
            @Suppress("UNCHECKED_CAST")
            onReceived(event as T)
        }

    fun <T : Any> observeEvent(owner: LifecycleOwner, eventName: String, dispatcher: CoroutineDispatcher,
                               isFromForegroundMode: Boolean, onReceived: (event: T) -> Unit) =
        observeEvent(owner, eventName, Lifecycle.State.CREATED, dispatcher, isFromForegroundMode, onReceived)

    @JvmName("observeEventAnyWithoutState")
    fun observeEvent(owner: LifecycleOwner, eventName: String, dispatcher: CoroutineDispatcher,
                     isFromForegroundMode: Boolean, onReceived: (event: Any) -> Any?) =
        observeEvent(owner, eventName, Lifecycle.State.CREATED, dispatcher, isFromForegroundMode, onReceived)

    fun <T : Any> observeStickyEvent(owner: LifecycleOwner, eventName: String, dispatcher: CoroutineDispatcher,
                                     isFromForegroundMode: Boolean, onReceived: (event: T) -> Unit) =
        observeStickyEvent(owner, eventName, dispatcher, isFromForegroundMode) { event: Any ->
            @Suppress("UNCHECKED_CAST")
            onReceived(event as T)
        }

    /** The minimum state is not the caller's to choose here either: sticky observers use RESUMED. */
    fun <T : Any> observeStickyEvent(owner: LifecycleOwner, eventName: String, minState: Lifecycle.State,
                                     dispatcher: CoroutineDispatcher, isFromForegroundMode: Boolean,
                                     onReceived: (event: T) -> Unit) =
        observeStickyEvent(owner, eventName, dispatcher, isFromForegroundMode, onReceived)

    /** The plain channel that [postEvent] with this flag posts to. */
    fun eventsOf(isFromForegroundMode: Boolean): EventChannel =
        if (isFromForegroundMode) foregroundEvents else backgroundEvents

    /** The sticky channel that [postStickyEvent] with this flag posts to. */
    fun withSticky(isFromForegroundMode: Boolean): EventChannel =
        if (isFromForegroundMode) backgroundStickyEvents else foregroundStickyEvents
}
