package mapper

import com.telrenia.android.localnews.model.NewsModel

/**
 * Maps a loaded item to its feed row, as AdManager.insertAds lays a feed out. Kind 3 (the
 * earthquake tab): its items are rows already.
 */
class ItemMapper(@Suppress("UNUSED_PARAMETER") kind: Int) : (Any?) -> NewsModel {
    override fun invoke(item: Any?): NewsModel = item as NewsModel
}
