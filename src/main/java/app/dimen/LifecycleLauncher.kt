package app.dimen

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.withStateAtLeast
import kotlin.coroutines.resume
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * Ties work of a popup to its screen's lifecycle: [launch] runs the block when the screen leaves
 * the foreground (stopped or destroyed), which is where popups dismiss themselves;
 * [launchWithLifecycle] runs it once the screen is resumed.
 */
object LifecycleLauncher {

    @JvmStatic
    fun launch(scope: CoroutineScope, lifecycle: Lifecycle, block: suspend CoroutineScope.() -> Unit): Job =
        scope.launch {
            if (lifecycle.currentState != Lifecycle.State.DESTROYED) {
                suspendCancellableCoroutine { cont ->
                    val observer = object : LifecycleEventObserver {
                        override fun onStateChanged(source: androidx.lifecycle.LifecycleOwner, event: Lifecycle.Event) {
                            if (event == Lifecycle.Event.ON_STOP || event == Lifecycle.Event.ON_DESTROY) {
                                lifecycle.removeObserver(this)
                                if (cont.isActive) cont.resume(Unit)
                            }
                        }
                    }
                    lifecycle.addObserver(observer)
                    cont.invokeOnCancellation { lifecycle.removeObserver(observer) }
                }
            }
            block()
        }


    @JvmStatic
    fun launchWithLifecycle(scope: CoroutineScope, lifecycle: Lifecycle, block: suspend CoroutineScope.() -> Unit): Job =
        scope.launch {
            lifecycle.withStateAtLeast(Lifecycle.State.RESUMED) {}
            block()
        }
}
