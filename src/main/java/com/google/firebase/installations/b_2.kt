package com.google.firebase.installations

import com.telrenia.android.localnews.ui.base.NewsListFragment
import ui.ElectionListCommitCallback

/**
 * The app's list-commit callback under a library's shrunk name: the subject news list, once it
 * took its rows, goes back to its top when they came from a pull to refresh (as
 * ElectionListCommitCallback does for the election lists).
 */
class b_2(@JvmField val refreshed: Boolean, @JvmField val fragment: NewsListFragment) : Runnable {
    override fun run() {
        ElectionListCommitCallback(refreshed, fragment).run()
    }
}
