package app.dispatch4

import com.telrenia.android.localnews.core.eventbus.RefreshPowerEvent
import com.telrenia.android.localnews.ui.news.hot.HotNewsActivity

/**
 * Shared callback; [kind] picks the case, [target] is the object that created it.
 */
class ActionDispatcher4(val target: Any, val kind: Int) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        when (kind) {
            else -> {
                // Top news: the user's VIP state changed, so the list is loaded again with
                // exposure tracking restarted.
                p1 as RefreshPowerEvent
                HotNewsActivity.RefreshCoroutine(target as HotNewsActivity).run()
            }
        }
    }
}
