package lockscreen

import android.view.View
import com.telrenia.android.localnews.ui.push.ElectionSubscriptionLockActivity

/** A tap on the election card: opens the app on the schedule. */
class NoticeClickListener(private val activity: ElectionSubscriptionLockActivity) : View.OnClickListener {
    override fun onClick(v: View) = activity.openNewsSplash()
}
