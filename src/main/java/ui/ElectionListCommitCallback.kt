package ui

import com.telrenia.android.localnews.ui.base.NewsListFragment

/**
 * Runs when a news list page (the election schedule and discussions, missing persons, earthquakes,
 * related news...) has taken its new rows: a list that came from a pull to refresh goes back to its top.
 */
class ElectionListCommitCallback(private val refreshed: Boolean, private val fragment: NewsListFragment) : Runnable {
    /** The form the list pages' merged callers use; every [kind] of theirs commits the same way. */
    constructor(refreshed: Boolean, fragment: NewsListFragment, kind: Int) : this(refreshed, fragment)

    override fun run() {
        if (refreshed) fragment.binding?.recyclerView?.scrollToPosition(0)
    }
}
