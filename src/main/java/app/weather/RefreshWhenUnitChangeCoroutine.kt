/*
 * A suspend function object that runs DeskWidgetHelper(true) through runBlocking, blocking the
 * calling thread until it finishes.
 */
package app.weather

import app.dispatch.DeskWidgetHelper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.runBlocking

class RefreshWhenUnitChangeCoroutine : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        runBlocking(block = DeskWidgetHelper(true))
    }
}
