package notice

import androidx.activity.OnBackPressedCallback
import com.telrenia.android.localnews.ui.me.notice.NoticeActivity

/** Back on the notices page: a page opened from a push returns to the app's main screen, then closes. */
class NoticeBackCallback(private val activity: NoticeActivity) : OnBackPressedCallback(true) {
    override fun handleOnBackPressed() {
        activity.ensureMainActivityLaunched()
        activity.finish()
    }
}
