package app.trend

import androidx.recyclerview.widget.LinearLayoutManager
import app.feed.ExposureScrollListener
import com.telrenia.android.localnews.ui.home.news.HeadlinesFragment

/**
 * The headlines' follow-up runnable: kind 0 (posted 500 ms after the list took new rows, UiActionRunnable 0) reports
 * the rows now on screen through the page's exposure scroll listener (a refresh scrolls nothing, so the listener does
 * not see them), as the For You page does.
 */
class FragmentActionRunnable(private val target: Any, private val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            0 -> {
                val fragment = target as HeadlinesFragment
                val list = fragment.binding?.list ?: return
                val layoutManager = list.layoutManager as? LinearLayoutManager ?: return
                (fragment.scrollListener as? ExposureScrollListener)?.exposeVisibleItems(
                    list, layoutManager.findFirstVisibleItemPosition(), layoutManager.findLastVisibleItemPosition(), layoutManager
                )
            }
        }
    }
}
