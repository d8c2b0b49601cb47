package lockscreen

import android.view.View
import com.telrenia.android.localnews.ui.push.ElectionSubscriptionLockActivity

/** The election card's open button: opens the app on the schedule. */
class OpenClickListener(private val activity: ElectionSubscriptionLockActivity) : View.OnClickListener {
    override fun onClick(v: View) = activity.openNewsSplash()
}
