package app.push2

import android.view.View
import com.telrenia.android.localnews.ui.push.ForceNewsPushActivity

/**
 * The forced news page's tap outside its card, by the push config's closePopWindow: 1 closes the
 * page, 2 opens the news like the card does; other values do nothing.
 */
class NotificationRootAction(private val closeType: Int, private val activity: ForceNewsPushActivity) : (View) -> Unit {
    override fun invoke(view: View) {
        when (closeType) {
            1 -> {
                activity.trackCloseClick("Blank")
                activity.closeNotification()
            }
            2 -> ForceNewsPushActivity.handleContentClick(activity)
        }
    }
}
