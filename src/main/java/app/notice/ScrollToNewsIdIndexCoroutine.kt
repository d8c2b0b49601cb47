/*
 * Returns the index of the first PushNews item in the fragment's adapter whose news id matches
 * newsId, or -1 when none does.
 */
package app.notice

import app.feed.FeedItem
import com.telrenia.android.localnews.ui.home.notice.PushNewsFragment

class ScrollToNewsIdIndexCoroutine(
    private val fragment: PushNewsFragment,
    private val newsId: Long
) {
    fun invokeSuspend(): Int {
        val adapter = fragment.adapter
        // A null adapter or a null item list skips the loop and falls through to -1.
        adapter?.items?.forEachIndexed { index, feedItem ->
            if (feedItem is FeedItem.PushNews && feedItem.news.newsId == newsId) {
                return index
            }
        }
        return -1
    }
}
