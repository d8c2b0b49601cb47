/*
 * Turns a completion handler into a CallbackToFutureAdapter result: a null cause sets the
 * deferred's completed value, a CancellationException cancels the future, and any other throwable
 * fails it.
 */
package coroutines.futures

import androidx.concurrent.futures.CallbackToFutureAdapter
import app.coroutines.DeferredResult
import java.util.concurrent.CancellationException

internal class FutureCompletionCallback<PushTip>(
    val completer: CallbackToFutureAdapter.Completer<PushTip>,
    val deferred: DeferredResult,
) : (Throwable?) -> Unit {
    override fun invoke(cause: Throwable?) {
        when (cause) {
            null -> completer.set(deferred.getCompleted() as PushTip)
            is CancellationException -> completer.setCancelled()
            else -> completer.setException(cause)
        }
    }
}
