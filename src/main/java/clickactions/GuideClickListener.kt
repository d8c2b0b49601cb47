package clickactions

import android.app.Activity
import android.view.View

/**
 * "Got it" on the floating auto-start guide: it closes with no exit animation, as back does there.
 * [kind] is the case its caller picks (2); it is the only one the app creates.
 */
class GuideClickListener(private val activity: Activity, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        activity.finish()
        activity.overridePendingTransition(0, 0)
    }
}
