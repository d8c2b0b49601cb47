package request

import kotlin.coroutines.Continuation
import kotlinx.coroutines.flow.FlowCollector

/**
 * The body of the flow that AppHelper.fetchAsFlow hands back when its holder has no service to ask:
 * it emits nothing. [arity] and [completion] are the suspend-lambda form it is created in.
 */
class NullRequestFlow<T>(
    arity: Int,
    completion: Continuation<Unit>?,
) : suspend (FlowCollector<T>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<T>) = Unit
}
