package app.event

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import kotlinx.coroutines.CoroutineDispatcher

/**
 * Observes events of type [T] (posted under the class name, as callers post them) on the app's
 * shared event view model for as long as this owner lives; nothing is observed before the
 * application is set up.
 */
internal inline fun <reified T : Any> LifecycleOwner.observeEvent(
    dispatcher: CoroutineDispatcher,
    minState: Lifecycle.State,
    isFromForegroundMode: Boolean,
    noinline onReceived: (T) -> Unit,
) {
    ViewModelStoreHolder.eventViewModel?.observeEvent(
        this, T::class.java.name, minState, dispatcher, isFromForegroundMode, onReceived)
}
