package com.telrenia.android.localnews.ui.base

import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import app.dimen.Analytics
import app.feed.BackTopScrollListener
import app.feed.NewsFeedAdapter
import com.telrenia.android.localnews.ui.BaseBindingFragment

/**
 * Base of the feed pages of the home pager (For You, Local, Follow, a category, a topic,
 * earthquakes): the page's feed adapter and the list's scroll listener, which asks for the next
 * page ([loadMore]) once the list nears its end and [canLoadMore] allows it.
 */
abstract class BaseOldFeedFragment<T : ViewBinding> : BaseBindingFragment<T>() {

    /** The feed's adapter; the page creates it in initView. */
    var adapter: NewsFeedAdapter? = null

    /** The list's load-more and back-to-top listener; the page creates it in initView. */
    var scrollListener: BackTopScrollListener? = null

    /** Loads the next page of the feed. */
    open fun loadMore() {}

    /**
     * Tracks the scrolling of the page's list under [name]: the first drag of the list in each view
     * of the page is reported once.
     */
    fun trackPage(list: RecyclerView, name: String) {
        list.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            private var reported = false

            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                if (!reported && newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    reported = true
                    Analytics.logEvent("Feed_Scroll", "From", name)
                }
            }
        })
    }
}
