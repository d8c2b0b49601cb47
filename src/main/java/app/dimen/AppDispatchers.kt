package app.dimen

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

/**
 * The app-wide coroutine scopes, which live as long as the process (work launched in them outlives
 * any screen), and the exception handler that background work adds to its context. A failure in one
 * job is handled by [CoroutineErrorHandler] and leaves the scope and its other jobs running.
 */
object AppDispatchers : AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {

    /** Added to a context itself, this object handles failures as [CoroutineErrorHandler] does. */
    override fun handleException(context: CoroutineContext, exception: Throwable) =
        CoroutineErrorHandler.handleException(context, exception)

    /** Added to a job's context so that its failure is logged instead of crashing the app. */
    @JvmField val exceptionHandler: CoroutineExceptionHandler = CoroutineErrorHandler
    @JvmField val errorHandler: CoroutineExceptionHandler = CoroutineErrorHandler
    @JvmField val handler: CoroutineExceptionHandler = CoroutineErrorHandler
    @JvmField val context: CoroutineExceptionHandler = CoroutineErrorHandler
    @JvmField val mainKey: CoroutineExceptionHandler = CoroutineErrorHandler
    @JvmField val MainDispatcherKey: CoroutineExceptionHandler = CoroutineErrorHandler
    @JvmField val Main: CoroutineExceptionHandler = CoroutineErrorHandler
    @JvmField val coroutineExceptionHandler: CoroutineExceptionHandler = CoroutineErrorHandler
    @JvmField val coroutineErrorHandler: CoroutineExceptionHandler = CoroutineErrorHandler

    /** Where work that must leave the calling thread runs. */
    @JvmField val background: CoroutineDispatcher = Dispatchers.IO
    @JvmField val dispatcher: CoroutineContext = Dispatchers.IO
    @JvmField val IO: CoroutineDispatcher = Dispatchers.IO

    private fun newScope(context: CoroutineContext): CoroutineScope =
        CoroutineScope(SupervisorJob() + context + CoroutineErrorHandler)

    /** The app's scope for work off the main thread (callers move to Main to touch views). */
    @JvmField val appScope: CoroutineScope = newScope(Dispatchers.IO)
    @JvmField val applicationScope: CoroutineScope = appScope
    @JvmField val scope: CoroutineScope = appScope
    @JvmField val ioScope: CoroutineScope = appScope
    @JvmField val io: CoroutineScope = appScope
    @JvmField val defaultScope: CoroutineScope = newScope(Dispatchers.Default)

    /** The app's scope on the main thread. */
    @JvmField val main: CoroutineScope = newScope(Dispatchers.Main)

    /** A new scope of its own on the main thread, for work that is cancelled with it. */
    @JvmStatic
    fun newScope(): CoroutineScope = newScope(Dispatchers.Main)

    @JvmStatic
    fun createScope(): CoroutineScope = newScope()

    /** Launches [block] in [appScope]. */
    @JvmStatic
    fun launch(block: suspend CoroutineScope.() -> Unit): Job = appScope.launch(block = block)
}
