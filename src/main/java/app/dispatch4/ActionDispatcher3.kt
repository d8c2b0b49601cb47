package app.dispatch4

import app.feed.PreferenceCheckAdapter
import com.telrenia.android.localnews.core.eventbus.NetworkChangeEvent
import com.telrenia.android.localnews.network.rsp.NewsCategory
import com.telrenia.android.localnews.ui.news.hot.HotNewsActivity

/**
 * Shared callback; [kind] picks the case, [target] is the object that created it.
 */
class ActionDispatcher3(val target: Any, val kind: Int) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        when (kind) {
            14 -> {
                // Top news: a reconnection after the retry view sent the user to the network
                // settings reloads the list once. The flag is cleared on any network event.
                val event = p1 as NetworkChangeEvent
                with(target as HotNewsActivity) {
                    if (openedNetworkSettings) {
                        openedNetworkSettings = false
                        if (event.isAvailable) {
                            listener?.visibility = android.view.View.GONE
                            viewModel.fetchTopNews(true)
                        }
                    }
                }
            }
            else -> {
                // An unchecked interest tapped in the preference list becomes checked.
                val category = p1 as NewsCategory
                val adapter = target as PreferenceCheckAdapter
                category.isCheck = true
                adapter.onCheckChanged.invoke(category, true)
            }
        }
    }
}
