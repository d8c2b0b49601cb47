package app.dispatch

import app.home.HomeActionHelper
import kotlinx.coroutines.CoroutineScope

/** The desktop widgets' refresh as a coroutine block (after the weather unit changes): see [HomeActionHelper.refreshDesk]. */
class DeskWidgetHelper(private val force: Boolean) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        HomeActionHelper.refreshDesk(force)
    }
}
