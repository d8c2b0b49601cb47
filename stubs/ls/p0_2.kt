// Stands in for the shrunk kotlinx.coroutines flow builder (ls.p0_2, the class behind flow { }) that the app's code constructs; hands on to kotlinx.coroutines.
package ls

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flow

class p0_2<T>(private val block: suspend FlowCollector<T>.() -> Unit) : f_2<T> {
    override suspend fun collect(collector: FlowCollector<T>) = flow(block).collect(collector)
}
