/*
 * Flow error handler that prints the error's stack trace and otherwise ignores it.
 */
package app.splash

import kotlinx.coroutines.flow.FlowCollector

internal class LoadUserInfoErrorLogger
{
    suspend operator fun invoke(collector: FlowCollector<Any>, error: Throwable): Unit =
            error.toString().also { error.printStackTrace() }.let { Unit }
}
