/*
 * Reports which news items in a nested horizontal list are on screen. Each time that list stops
 * scrolling, it walks the visible positions and sends ClickEvent.Show for each qualifying news
 * item through onClickLister. exposeVisibleItems can also be called directly.
 */
package feed.holder

import app.dimen.ViewUtils
import android.content.Context
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import databinding.ItemShortsVideoBinding
import app.ui.base.ClickEvent
import com.telrenia.android.localnews.model.News

class NewsExposureViewHolder(
    val context: Context, val binding: ItemShortsVideoBinding,
    val onFailLoadImage: (View, Any, ClickEvent) -> Unit,
    val onClickLister: (View, Any, ClickEvent) -> Unit,
    val from: String,
) : RecyclerView.ViewHolder(binding.root) {

    init {
        // The check runs only when scrolling settles, not on every scroll frame.
        binding.rvList.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    exposeVisibleItems()
                }
            }
        })
    }

    fun exposeVisibleItems() {
        val rv = binding.rvList
        val lm = rv.layoutManager
        // Layout managers that are not LinearLayoutManager are ignored, and nothing is reported.
        if (lm !is LinearLayoutManager) return
        // An empty list gives NO_POSITION (-1) for both ends. The loop then runs once at -1,
        // findViewByPosition returns null, and nothing is reported.
        val first = lm.findFirstVisibleItemPosition()
        val last = lm.findLastVisibleItemPosition()
        for (i in first..last) {
            val child = lm.findViewByPosition(i) ?: continue
            val vh = rv.findViewHolderForAdapterPosition(i) ?: continue
            if (!ViewUtils.isViewVisible(child)) continue // skip items that are not actually shown
            // Only NewsSourceHolder rows contribute a news item; every other holder type gives an
            // empty list.
            val news: List<News?> = if (vh is NewsSourceHolder) listOf(vh.news) else emptyList()
            news.forEach {
                if (it != null) {
                    // Posting defers the callback until after the current pass. An item still
                    // visible at the next idle is reported again.
                    rv.post {
                        onClickLister(binding.root, it, ClickEvent.Show)
                    }
                }
            }
        }
    }
}
