/*
 * filter returns true only for CancellationException and its subclasses, false otherwise;
 * FollowNewsLoader passes it in RetryConfig.
 */
package app.home

import java.util.concurrent.CancellationException
import request.ExceptionFilter

/**
 * Matches coroutine cancellation exceptions.
 */
class FollowNewsCancelFilter : ExceptionFilter {
    override fun filter(e: Throwable): Boolean {
        return e is CancellationException
    }
}
