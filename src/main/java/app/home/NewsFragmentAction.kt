package app.home

import android.view.View
import com.telrenia.android.localnews.ui.home.NewsFragment

/** The news home's view clicks; kind 2 is the history tip bar's close (ViewActionCallback 1 sets it on the bar). */
class NewsFragmentAction(private val target: Any, private val kind: Int) : (View) -> Unit {
    override fun invoke(view: View) {
        when (kind) {
            2 -> {
                val fragment = target as NewsFragment
                fragment.binding?.historyTips?.root?.visibility = View.GONE
                fragment.newsViewModel.historyTipVisible.value = false
            }
        }
    }
}
