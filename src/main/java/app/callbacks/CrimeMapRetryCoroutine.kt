/*
 * Runs another crime-map load attempt. When count is 2 it removes the dialog from its manager's
 * queue and shows the next dialog instead. Otherwise it waits 3 s and starts a new load with count
 * + 1.
 */
package app.callbacks

import androidx.lifecycle.lifecycleScope
import app.dimen.CoroutineErrorHandler
import com.telrenia.android.localnews.ui.dialog.DeeplinkCrimeMapDialog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

internal class CrimeMapRetryCoroutine(
    private val count: Int,
    private val dialog: DeeplinkCrimeMapDialog,
) {
    suspend fun run() {
        if (count == 2) {
            dialog.dialogManager?.queue?.remove(dialog)
            dialog.dialogManager?.showNext()
            return
        }
        delay(3000)
        dialog.apply {
            // Launching in the dialog's lifecycleScope ties the new load to the dialog's
            // lifecycle, so it is cancelled when that lifecycle is destroyed.
            lifecycleScope.launch(Dispatchers.IO + CoroutineErrorHandler) {
                CrimeMapLoadCoroutine(count + 1, this@apply).run()
            }
        }
    }
}
