package app.event

import `is`.f2_2
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.event.channel.BackgroundEventChannel
import app.event.channel.BackgroundStickyChannel
import app.event.channel.ForegroundEventChannel
import app.event.channel.ForegroundStickyChannel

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

    /**
     * The flag chooses which plain channel gets the observer; the other arguments are passed
     * through unchanged.
     */
    fun observeEvent(lifecycleOwner: LifecycleOwner,
                     eventName: String,
                     minState: Lifecycle.State,
                     dispatcher: f2_2,
                     isFromForegroundMode: Boolean,
                     onReceived: (event: Any) -> Unit) {
        (if (isFromForegroundMode) foregroundEvents else backgroundEvents).f(lifecycleOwner,
                eventName, minState, dispatcher, onReceived)
    }

    /**
     * Sticky observers always use RESUMED as their minimum state; callers cannot choose another.
     */
    fun observeStickyEvent(lifecycleOwner: LifecycleOwner,
                           eventName: String,
                           dispatcher: f2_2,
                           isFromForegroundMode: Boolean,
                           onReceived: (event: Any) -> Unit) {
        (if (isFromForegroundMode) backgroundStickyEvents else foregroundStickyEvents).f(
                lifecycleOwner, eventName, Lifecycle.State.RESUMED, dispatcher, onReceived)
    }

    /**
     * Uses the same flag-to-channel choice as observeEvent, so a post reaches observers registered
     * with the same flag and name.
     */
    fun postEvent(isFromForegroundMode: Boolean, eventName: String, value: Any) {
        (if (isFromForegroundMode) foregroundEvents else backgroundEvents).h(value, eventName)
    }

    /**
     * Uses the same flag-to-channel choice as observeStickyEvent.
     */
    fun postStickyEvent(isFromForegroundMode: Boolean, eventName: String, value: Any) {
        (if (isFromForegroundMode) backgroundStickyEvents else foregroundStickyEvents).h(value
                , eventName)
    }

}
