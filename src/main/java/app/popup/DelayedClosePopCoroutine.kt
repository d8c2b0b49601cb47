/*
 * Waits 400 ms, then closes the popup through closePop.
 */
package app.popup

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

suspend fun CoroutineScope.delayedClosePop(pop: DeepLinkNewsPop) {
    delay(400)
    closePop(pop)
}
