/*
 * Fetches the activity data to choose the reading master dialog's hint style, then on the main
 * thread updates the activity's dialog queue and calls showNext(); only the queue work is moved to
 * Dispatchers.Main.
 */
package app.main.listeners

import com.telrenia.android.localnews.ui.MainActivity
import com.telrenia.android.localnews.ui.dialog.ReadingMasterDialogFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class InitDialogsCoroutine(val dialog: ReadingMasterDialogFragment, val activity: MainActivity) {

    suspend fun run() {
        var isShowHintStyle = false
        var activityBean = ReadingMasterDialogFragment.fetchActivity()
        if (activityBean != null) {
            // A null bean leaves isShowHintStyle false, so the dialog is removed from the queue; a
            // bean whose hint is false makes it true.
            isShowHintStyle = !activityBean.hint
        }
        withContext(Dispatchers.Main) {
            DismissDialogCoroutine(isShowHintStyle, dialog, activity).run()
        }
    }

    class DismissDialogCoroutine(
        val isShowHintStyle: Boolean,
        val dialog: ReadingMasterDialogFragment,
        val activity: MainActivity
    ) {
        //关闭ReadingMasterDialogFragment，尝试启动下一个dialog
        fun run() {
            //打印current和queue如果第一个是ReadingMasterDialogFragment也关闭一下dialog引用
            val queue = activity.dialogQueue
            if (isShowHintStyle) {
                // In hint style the dialog stays queued, and resetting isShownOnce lets it be
                // shown again.
                dialog.isShownOnce = false
            } else {
                if (queue.current is ReadingMasterDialogFragment) {
                    queue.current.toString()
                    queue.current = null
                    queue.isShowing = false
                }
                queue.remove(dialog)
                dialog.toString()
            }
            //启动下一个dialog
            queue.showNext()
        }
    }
}
