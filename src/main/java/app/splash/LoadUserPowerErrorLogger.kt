/*
 * Flow error handler that swallows the error with no logging or state change.
 */
package app.splash

import kotlinx.coroutines.flow.FlowCollector

internal class LoadUserPowerErrorLogger
{
    suspend operator fun invoke(collector: FlowCollector<*>, error: Throwable): Unit = error.message.let { Unit }
}
