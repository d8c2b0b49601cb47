package request

/**
 * How a request meets a failure: with [shouldRetry] it is sent once more, unless [errorFilter]
 * picks the error out; a picked-out error is passed on to the caller instead of being reported.
 */
class RetryConfig(
    val shouldRetry: Boolean = false,
    val errorFilter: ExceptionFilter? = null,
)
