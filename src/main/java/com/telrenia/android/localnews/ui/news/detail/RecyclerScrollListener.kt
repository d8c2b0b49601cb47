package com.telrenia.android.localnews.ui.news.detail

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import kotlin.jvm.internal.Ref

/**
 * The list under a web article: sums the scrolled distance in [offset] and, like the HTML page's
 * ScrollListener, checks which rows are on screen, runs the read timers and reports the rows it
 * stopped on.
 */
class RecyclerScrollListener(
    private val offset: Ref.IntRef,
    private val fragment: NewsContentWebFragment,
) : RecyclerView.OnScrollListener() {

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        if (newState != RecyclerView.SCROLL_STATE_IDLE) return
        val manager = recyclerView.layoutManager as? LinearLayoutManager ?: return
        fragment.postAdsForItems(
            recyclerView, manager.findFirstVisibleItemPosition(), manager.findLastVisibleItemPosition(), manager
        )
        fragment.checkAutoLoadMore(false)
    }

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        offset.element += dy
        fragment.checkItemsVisibility(recyclerView, offset.element)
        fragment.handleScrollReadTimer(recyclerView)
    }
}
