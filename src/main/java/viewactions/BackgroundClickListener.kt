package viewactions

import android.app.Activity
import android.view.View

/**
 * A tap on the floating guide's background closes it with no exit animation. [kind] is the case
 * its caller picks (1); it is the only one the app creates.
 */
class BackgroundClickListener(private val activity: Activity, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        activity.finish()
        activity.overridePendingTransition(0, 0)
    }
}
