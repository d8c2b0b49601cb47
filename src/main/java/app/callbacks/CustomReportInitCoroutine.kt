/*
 * Waits 100 ms, then empties the report's content field on the main thread.
 */
package app.callbacks

import app.binding.DialogNewsCustomReportBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

internal class CustomReportInitCoroutine(
    private val binding: DialogNewsCustomReportBinding,
) {
    suspend fun run() {
        delay(100)
        withContext(Dispatchers.Main) {
            binding.contentEdit.setText("")
        }
    }
}
