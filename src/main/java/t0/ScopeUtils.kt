package t0

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.CoroutineContext

/** The app's scope maker (under the shrunk package its callers import): a scope running on the given contexts whose failures go to [handler]. */
object ScopeUtils {
    fun createScope(context: CoroutineContext, dispatcher: CoroutineContext, handler: CoroutineExceptionHandler): CoroutineScope =
        CoroutineScope(context + dispatcher + handler)
}
