package ui

import com.telrenia.android.localnews.ui.base.NewsListFragment

/**
 * Runs when an election list (schedule, discussion, a faction's discussion) has taken its new
 * rows: a list that came from a pull to refresh goes back to its top.
 */
class ElectionListCommitCallback(private val refreshed: Boolean, private val fragment: NewsListFragment) : Runnable {
    override fun run() {
        if (refreshed) fragment.binding?.recyclerView?.scrollToPosition(0)
    }
}
