package coroutines

import app.dimen.AppDispatchers
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Starts coroutines in the form the callers use: the scope, an optional extra context and start
 * mode (null for the defaults), the coroutine body and the default-argument mask, which is not
 * needed here because null already means the default.
 */
object CoroutineLauncher {

    @JvmStatic
    fun launch(
        scope: CoroutineScope,
        context: CoroutineContext? = null,
        start: CoroutineStart? = null,
        coroutine: suspend CoroutineScope.() -> Unit,
        mask: Int = 0,
    ): Job = scope.launch(context ?: EmptyCoroutineContext, start ?: CoroutineStart.DEFAULT, coroutine)

    /** Launches [coroutine] in the app's scope. */
    @JvmStatic
    fun launch(coroutine: suspend CoroutineScope.() -> Unit): Job = AppDispatchers.appScope.launch(block = coroutine)

    /** Runs [block] in [context] and returns its result (suspends the caller meanwhile). */
    @JvmStatic
    suspend fun <T> withContext(context: CoroutineContext, block: suspend CoroutineScope.() -> T): T =
        kotlinx.coroutines.withContext(context, block)

    /** Blocks the calling thread until [block] has run in [context], and returns its result. */
    @JvmStatic
    fun <T> runBlocking(context: CoroutineContext, block: suspend CoroutineScope.() -> T): T =
        kotlinx.coroutines.runBlocking(context, block)
}
