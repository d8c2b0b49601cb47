/*
 * Exception filter that matches only CancellationException, used in the retry config of the video
 * fetch.
 */
package app.home

import request.ExceptionFilter
import java.util.concurrent.CancellationException

class VideoCancellationFilter : ExceptionFilter {
    override fun filter(error: Throwable): Boolean = error is CancellationException
}
