/*
 * Counts down 2, 1, 0 in the dialog's countdown text, one second per step, then hides the
 * countdown and shows the close button, which therefore appears after about three seconds.
 */
package app.callbacks

import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import com.telrenia.android.localnews.ui.dialog.NoticePermissionNewDialog
import kotlinx.coroutines.delay

class NoticeCountdownAction(private val dialog: NoticePermissionNewDialog) {

    suspend operator fun invoke() {
        dialog.binding?.tvCountdown?.isVisible = true
        for (i in 2 downTo 0) {
            dialog.binding?.tvCountdown?.text = i.toString()
            delay(1000)
        }
        dialog.binding?.tvCountdown?.isInvisible = true
        dialog.binding?.ivClose?.isVisible = true
    }

}
