/*
 * Back-press handler, enabled from the start, that calls the activity's beforeExit and then
 * finishes it.
 */
package app.task

import androidx.activity.OnBackPressedCallback
import com.telrenia.android.localnews.ui.task.TaskActivity

class TaskBackCallback(private val activity: TaskActivity) :
    OnBackPressedCallback(true) {
    override fun handleOnBackPressed() {
        activity.beforeExit()
        activity.finish()
    }
}
