/*
 * Emits 0 to the collector for any error it is given and ignores the throwable.
 */
package app.home

import kotlinx.coroutines.flow.FlowCollector

class GlideCacheErrorFallback {

    suspend operator fun invoke(collector: FlowCollector<Long>, e: Throwable) =
        collector.emit(0L)
}
