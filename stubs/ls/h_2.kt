// Stands in for the shrunk kotlinx.coroutines flow operators (ls.h_2.h = flowOn) that the app's code calls; hands on to kotlinx.coroutines.
package ls

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flowOn

object h_2 {
    @JvmStatic
    fun <T> h(flow: Flow<T>, context: CoroutineContext): f_2<T> = p0_2 { emitAll(flow.flowOn(context)) }
}
