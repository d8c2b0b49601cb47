/*
 * Matches only blacklist MediaItem entries whose media.mediaId equals the given id. Every other
 * item type yields false.
 */
package app.settings

import com.telrenia.android.localnews.ui.settings.BlackListActivity

class MediaIdFilter(private val mediaId: Int) : (BlackListActivity.BlackListItem) -> Boolean {

    override fun invoke(item: BlackListActivity.BlackListItem) =
        (item is BlackListActivity.BlackListItem.MediaItem) && (item.media.mediaId == mediaId)
}
