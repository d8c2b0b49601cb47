/*
 * Click handler for a media tag's follow button. It logs the click, shows a followed toast only
 * when the news is not yet followed, flips the holder's icon from isFollowed, and passes the click
 * on to the row callback as a follow event.
 */
package feed.holder

import android.view.View
import com.telrenia.android.localnews.model.News
import app.dimen.Analytics
import app.dimen.ViewUtils
import app.res2.StringRes
import app.ui.base.ClickEvent

class MediaFollowClick(
    val newsTagHolder: NewsTagHolder,
    val news: News,
    val newsName: String,
    val isFollowed: Boolean
) : (View) -> Unit {

    override fun invoke(view: View) {
        Analytics.logEvent("NewsTag_Click", "Type", "Media", "From", newsTagHolder.event)
        if (news.followed == 0) {
            val text = newsTagHolder.binding.root.context.getString(StringRes.App_Followed, newsName)
            ViewUtils.showToast(text)
        }
        newsTagHolder.updateFollowState(!isFollowed)
        newsTagHolder.onClickLister.invoke(view, news, ClickEvent.DETAIL_CLICK_FOLLOW)
    }
}
