// Stand-in for the shrunk call that makes a coroutine scope from a context and an extra element (kotlinx.coroutines is served, without this name): the scope runs on the first context plus the element (the second context repeats the receiver).
package t0

import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

object d_2 {
    @JvmStatic
    fun f(context: CoroutineContext, receiver: CoroutineContext, element: Any?): CoroutineScope =
        CoroutineScope(context + ((element as? CoroutineContext) ?: EmptyCoroutineContext))
}
