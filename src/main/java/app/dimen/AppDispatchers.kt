package app.dimen

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

/**
 * The app-wide coroutine scopes, which live as long as the process (work launched in them outlives
 * any screen). A failure in one job is handled by [CoroutineErrorHandler] and leaves the scope and
 * its other jobs running.
 */
object AppDispatchers {

    private fun newScope(context: CoroutineContext): CoroutineScope =
        CoroutineScope(SupervisorJob() + context + CoroutineErrorHandler)

    /** The app's scope for work off the main thread (callers move to Main to touch views). */
    @JvmField val appScope: CoroutineScope = newScope(Dispatchers.IO)

    @JvmField val defaultScope: CoroutineScope = newScope(Dispatchers.Default)

    /** The app's scope on the main thread. */
    @JvmField val main: CoroutineScope = newScope(Dispatchers.Main)

    /** A new scope of its own on the main thread, for work that is cancelled with it. */
    @JvmStatic
    fun newScope(): CoroutineScope = newScope(Dispatchers.Main)
}
