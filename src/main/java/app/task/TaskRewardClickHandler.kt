/*
 * Click handler that opens one of two screens from the task activity. Kind 0 logs the
 * points-number click and opens the bonus points screen. Any other kind logs the rewards click and
 * opens the reading exchange screen. The argument must be a View, though nothing but the cast uses
 * it.
 */
package app.task

import android.content.Intent
import android.view.View
import app.dimen.Analytics
import com.telrenia.android.localnews.ui.task.TaskActivity
import com.telrenia.android.localnews.ui.task.points.BonusPointsActivity
import com.telrenia.android.localnews.ui.task.reading.exchange.ExchangeReadingActivity

class TaskRewardClickHandler(
    private val activity: TaskActivity,
    kind: Int
) : Function1<Any?, Any?> {

    private val kind = kind

    override fun invoke(p1: Any?): Any {
        p1 as View
        with(activity) {
            when (kind) {
                0 -> {
                    val analytics = Analytics
                    analytics.logEvent("TaskCenter_PointsNumber_Click")
                    startActivity(Intent(this, BonusPointsActivity::class.java))
                }
                else -> {
                    val analytics = Analytics
                    analytics.logEvent("RewardsCenter_MyRewards_Click")
                    startActivity(Intent(this, ExchangeReadingActivity::class.java))
                }
            }
        }
        return Unit
    }
}
