package app.maps

import android.view.View
import app.newsdetail.NewsNavigator
import com.telrenia.android.localnews.ui.home.NewsFragment

/**
 * A tap on a tip popup, handed on by kind. Kind 9: NewsFragment's history-today tip was tapped, so
 * the tip closes and the day's history news opens.
 */
class DismissCallback(private val target: Any, private val kind: Int) : (View) -> Unit {
    override fun invoke(view: View) {
        when (kind) {
            9 -> {
                val fragment = target as NewsFragment
                fragment.historyTipPopup?.dismiss()
                val news = NewsFragment.selectedNews ?: return
                NewsNavigator.openNewsDetail(fragment.requireActivity(), news, "HistoryToday")
            }
        }
    }
}
