package app.dispatch4

import android.view.View
import app.callbacks.HistoryTodayPopup
import com.telrenia.android.localnews.core.eventbus.BlockMediaEvent
import com.telrenia.android.localnews.ui.news.hot.HotNewsActivity

/**
 * Shared callback; [kind] picks the case, [target] is the object that created it.
 */
class ActionLambda(val target: Any, val kind: Int) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        when (kind) {
            16 -> {
                // Top news: the news of a media the user just blocked leave the list.
                val event = p1 as BlockMediaEvent
                (target as HotNewsActivity).viewModel.filterBlockedMedia(event.mediaId)
            }
            else -> {
                // A tap on the "history today" tip hands the tap to its owner and closes the tip.
                val view = p1 as View
                with(target as HistoryTodayPopup) {
                    dismissCallback?.invoke(view)
                    dismiss()
                }
            }
        }
    }
}
