package app.home

import java.util.concurrent.CancellationException
import retry.ExceptionFilter

class CancellationFilter : ExceptionFilter {
    /**
     * Matches CancellationException and its subclasses, which include coroutine cancellation.
     */
    override fun filter(e: Throwable): Boolean {
        return e is CancellationException
    }
}
