/*
 * Follows or unfollows one trending keyword. It passes the keyword to NewsTagRepository.followTag
 * with the opposite of isFollowed. When that returns true and the call was a follow, it shows the
 * followed toast on the main dispatcher, taking the string from the holder's context.
 */
package feed.holder

import com.telrenia.android.localnews.network.rsp.DailyTrendingNewsInfo
import app.data.NewsTagRepository
import com.telrenia.android.localnews.model.UserNewsTag
import feed.holder.HotKeyGroupHolder.HotKeyHolder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.res2.StringRes
import app.dimen.ViewUtils

suspend fun toggleFollow(item: DailyTrendingNewsInfo, isFollowed: Boolean, holder: HotKeyHolder) {
    val tags = listOf(item.keywords.orEmpty())
    val result = NewsTagRepository.followTag(tags.map { UserNewsTag(it) }, !isFollowed)
    if (result) {
        withContext(Dispatchers.Main) {
            if (!isFollowed) {
                val msg = holder.binding.root.context.getString(StringRes.App_Me_Followed_Media)
                ViewUtils.showToast(msg)
            }
        }
    }
}
