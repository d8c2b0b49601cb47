/*
 * Recovers from any error in a Long flow by emitting 0 instead of rethrowing.
 */
package app.home

import kotlinx.coroutines.flow.FlowCollector

class CacheSizeErrorHandler: suspend (FlowCollector<Long>, Throwable) -> Unit {
    override suspend fun invoke(flowCollector: FlowCollector<Long>, throwable: Throwable) {
        flowCollector.emit(0)
        return Unit
    }

}
