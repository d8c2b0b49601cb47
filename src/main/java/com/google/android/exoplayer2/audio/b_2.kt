package com.google.android.exoplayer2.audio

import com.telrenia.android.localnews.ui.base.NewsListFragment
import ui.ElectionListCommitCallback

/**
 * The app's list-commit callback under a library's shrunk name: kinds 1 (a candidate's news) and
 * 2 (wanted criminals) send a list that came from a pull to refresh back to its top, as
 * ElectionListCommitCallback does for the other election lists.
 */
class b_2(@JvmField val refreshed: Boolean, @JvmField val target: Any, @JvmField val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            1, 2 -> ElectionListCommitCallback(refreshed, target as NewsListFragment).run()
        }
    }
}
