package app.me

import databinding.FragmentNewsListBinding
import com.telrenia.android.localnews.ui.me.favor.FavorNewsFragment

/**
 * Runs once the favourites list took a new page (submitList's commit step): a page that came from a pull-to-refresh
 * ([refreshed]) shows from its top. [kind] 0 is the favoured-news list, the only one that hands it.
 */
class FavorRefreshTask(
    private val refreshed: Boolean,
    private val fragment: FavorNewsFragment,
    @Suppress("UNUSED_PARAMETER") kind: Int,
) : Runnable {
    override fun run() {
        if (refreshed) fragment.binding?.recyclerView?.scrollToPosition(0)
    }
}
