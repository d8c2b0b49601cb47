/*
 * Reports a throwable as matching only when it is a CancellationException.
 */
package app.home

import request.ExceptionFilter
import java.util.concurrent.CancellationException

class TopicCancellationFilter : ExceptionFilter {
    override fun filter(e: Throwable): Boolean {
        return e is CancellationException
    }
}
