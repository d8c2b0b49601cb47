package app.callbacks

import android.view.View
import com.telrenia.android.localnews.ui.dialog.NoticePermissionDialog
import databinding.NoticePermissionBinding
import kotlinx.coroutines.delay

/**
 * Counts down from 2 to 0, one second per step, then hides the countdown and shows the confirm button.
 */
internal suspend fun noticeCountdownCoroutine(dialog: NoticePermissionDialog) {
    val binding1 = dialog.binding as NoticePermissionBinding?
    binding1?.countdownView?.visibility = View.VISIBLE
    // Shows 2, 1, then 0, each for one second, so the confirm button appears after about three
    // seconds.
    for (count in 2 downTo 0) {
        // Binding is read again on each step; when it is null the update is skipped.
        val binding2 = dialog.binding as NoticePermissionBinding?
        binding2?.countdownView?.text = (count).toString()
        delay(1000L)
    }
    val binding3 = dialog.binding as NoticePermissionBinding?
    binding3?.countdownView?.visibility = View.INVISIBLE
    val binding4 = dialog.binding as NoticePermissionBinding?
    binding4?.confirmButton?.visibility = View.VISIBLE
}
