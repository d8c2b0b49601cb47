package request

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.Flow

/**
 * The flow that a request made on [holder]'s service, collected only when this flow is collected;
 * a request that made no flow fails then, as RequestExecutor.fetchAsFlow does.
 */
class LazyRequestFlow<ResultType, RequestType>(
    private val flow: Flow<ResultType>?,
    holder: RequestExecutor<RequestType>,
) : Flow<ResultType> {
    override suspend fun collect(collector: FlowCollector<ResultType>) {
        collector.emitAll(flow ?: throw IllegalStateException("no request"))
    }
}
