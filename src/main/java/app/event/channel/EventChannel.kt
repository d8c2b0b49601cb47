package app.event.channel

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

/**
 * Events by name. An observer gets the events posted under its name while its lifecycle owner is
 * at least the given state, on the given dispatcher, and stops with the owner; a sticky channel
 * also hands a new observer the last event posted under the name, and hands each post on to the
 * plain channel of its kind ([current]), so that observers there get it at once.
 */
open class EventChannel(private val scope: CoroutineScope, private val sticky: Boolean) {

    /** The plain channel of the same kind (a sticky channel's): it gets each post too. */
    var current: EventChannel? = null

    private val flows = ConcurrentHashMap<String, MutableSharedFlow<Any>>()

    private fun flow(name: String): MutableSharedFlow<Any> =
        flows.getOrPut(name) { MutableSharedFlow(if (sticky) 1 else 0, Int.MAX_VALUE) }

    /** Observes [name] for [owner]: [onReceived] runs for each event while [owner] is at least [minState]. */
    fun observe(
        owner: LifecycleOwner,
        name: String,
        minState: Lifecycle.State,
        dispatcher: CoroutineDispatcher,
        onReceived: (Any) -> Unit,
    ): Job = owner.lifecycleScope.launch(dispatcher) {
        owner.repeatOnLifecycle(minState) {
            flow(name).collect { onReceived(it) }
        }
    }

    /** Hands every event posted under [name] to [onReceived] until the calling coroutine ends. */
    suspend fun collectEvent(name: String, onReceived: (Any) -> Any?) {
        flow(name).collect { onReceived(it) }
    }

    /** Posts [value] under [name]. */
    fun post(name: String, value: Any) {
        scope.launch { flow(name).emit(value) }
        current?.post(name, value)
    }
}

class BackgroundEventChannel(scope: CoroutineScope) : EventChannel(scope, false)

class ForegroundEventChannel(scope: CoroutineScope) : EventChannel(scope, false)

class BackgroundStickyChannel(scope: CoroutineScope) : EventChannel(scope, true)

class ForegroundStickyChannel(scope: CoroutineScope) : EventChannel(scope, true)
