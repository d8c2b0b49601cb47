package request

/**
 * How a request meets a failure: with [shouldRetry] it is sent once more, after the wait in ms that
 * [retryDelay] gives for the error (none without it), unless [errorFilter] picks the error out; a
 * picked-out error is passed on to the caller instead of being reported.
 */
class RetryConfig(
    val shouldRetry: Boolean = false,
    val errorFilter: ExceptionFilter? = null,
    val retryDelay: ((Throwable) -> Long)? = null,
)
