/*
 * Click handler for a check-in day item that logs the click with the day as index plus one, then
 * starts the sign-in work with all the item's views and its status.
 */
package app.task

import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope
import app.dimen.Analytics
import com.google.android.material.imageview.ShapeableImageView
import com.telrenia.android.localnews.ui.task.TaskActivity
import kotlinx.coroutines.launch

class CheckInItemClickHandler(
    val index: Int,
    val activity: TaskActivity,
    val container: ConstraintLayout,
    val textPoints: AppCompatTextView,
    val imageStatus: AppCompatImageView,
    val viewNumber: View,
    val textNumber: AppCompatTextView,
    val imageTop: ShapeableImageView,
    val status: Int
) : Function1<Any?, Any?> {

    override fun invoke(p1: Any?): Any {
        p1 as View
        val analytics = Analytics
        analytics.logEvent("TaskCenter_CheckIn_Click", "Day", (index + 1).toString())

        // The coroutine runs in the activity's lifecycle scope, so it is cancelled if the activity
        // is destroyed. The handler returns Unit at once without waiting for the coroutine.
        activity.lifecycleScope.launch {
            launchSignInCoroutine(activity, index, container, textPoints, imageStatus, viewNumber, textNumber, imageTop, status, this)
        }
        return Unit
    }
}
