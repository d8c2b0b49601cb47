package update.notify

import com.common.android.coroutinehttp.lib.ApiException
import request.ExceptionFilter

/**
 * The update check's error filter: an answer the server refused (an ApiException with its code) is
 * passed on at once, since asking again gets the same answer; other failures (no network, a broken
 * connection) are retried once.
 */
class CheckUpdateResultMapper : ExceptionFilter {
    override fun filter(e: Throwable): Boolean = e is ApiException
}
