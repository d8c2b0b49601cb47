package jj

import android.content.Intent
import androidx.activity.OnBackPressedCallback
import com.telrenia.android.localnews.ui.MainActivity
import com.telrenia.android.localnews.ui.news.hot.HotNewsActivity

/**
 * A screen's back press. Kind 1, the hot news page: a page that nothing stands behind (opened by a deep link, as
 * DeeplinkPageDelay does) opens the main screen first, so back does not leave the app; then the page closes.
 */
class BackPressedHandler(private val target: Any, private val kind: Int) : OnBackPressedCallback(true) {
    override fun handleOnBackPressed() {
        when (kind) {
            1 -> {
                val activity = target as HotNewsActivity
                if (activity.isTaskRoot) {
                    activity.startActivity(Intent(activity, MainActivity::class.java))
                }
                activity.finish()
            }
        }
    }
}
