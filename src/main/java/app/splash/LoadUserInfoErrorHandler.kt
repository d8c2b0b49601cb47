/*
 * Flow error handler that ignores the error and posts true to loadingState.
 */
package app.splash

import kotlinx.coroutines.flow.FlowCollector

internal class LoadUserInfoErrorHandler(private val viewModel: SplashViewModel)
{
    suspend operator fun invoke(collector: FlowCollector<Any>, error: Throwable): Unit = viewModel.loadingState.postValue(true)
}
