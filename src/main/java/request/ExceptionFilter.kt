package request

/**
 * Picks out the errors a request must not retry or report, such as the CancellationException of a
 * coroutine that was cancelled.
 */
fun interface ExceptionFilter {
    fun filter(e: Throwable): Boolean
}
