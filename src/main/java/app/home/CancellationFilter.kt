/*
 * Matches a throwable only when it is a java.util.concurrent.CancellationException or a subclass
 * of it.
 */
package app.home

import java.util.concurrent.CancellationException
import request.ExceptionFilter

class CancellationFilter : ExceptionFilter {
    override fun filter(e: Throwable): Boolean {
        return e is CancellationException
    }
}
