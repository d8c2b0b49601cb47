package scope

import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

/** Makes a coroutine scope of the given context elements (dispatcher, error handler, …) joined. */
object ScopeFactory {
    fun create(vararg elements: CoroutineContext): CoroutineScope =
        CoroutineScope(elements.fold(EmptyCoroutineContext as CoroutineContext) { acc, e -> acc + e })
}
