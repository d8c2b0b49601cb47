/*
 * Click handler for a check-in day that logs the click with a one-based day number, then shows a
 * fixed toast message.
 */
package app.task

import android.view.View
import app.res2.StringRes
import app.dimen.Analytics
import app.dimen.ViewUtils

class CheckInClickHandler(val index: Int) : Function1<Any?, Any?> {

    override fun invoke(p1: Any?): Any {
        p1 as View
        val analytics = Analytics
        analytics.logEvent("TaskCenter_CheckIn_Click", "Day", (index + 1).toString())
        ViewUtils.showToast(StringRes.App_Tasks46)
        return Unit
    }
}
