/*
 * Suppresses the divider at the first FeedItem.LatestRecord in the fragment's adapter and at the
 * item after it, and draws dividers everywhere else.
 */
package app.notice

import app.feed.FeedItem
import app.decoration.CityItemDecoration
import com.telrenia.android.localnews.ui.home.notice.PushNewsFragment

class PushNewsDividerPredicate(private val fragment: PushNewsFragment) : CityItemDecoration.DividerPredicate {
    override fun shouldDrawDivider(position: Int): Boolean {
        // 不画分割线
        var relatedIndex = -1
        fragment.adapter?.items?.let {
            it.forEachIndexed { index, feedItem ->
                if (feedItem is FeedItem.LatestRecord) {
                    relatedIndex = index
                    return@let
                }
            }
        }
        // Example: a record at index 2 gives false for 2 and 3. With no record, only position 0
        // gets false.
        return relatedIndex != position && relatedIndex+1 != position
    }
}
