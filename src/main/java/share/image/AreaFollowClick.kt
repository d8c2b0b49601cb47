package share.image

import android.view.View
import app.dimen.Analytics
import app.dimen.ViewUtils
import app.res2.StringRes
import com.telrenia.android.localnews.network.rsp.AreaKeyWord
import feed.holder.NewsTagHolder

/**
 * A tap on an area tag's row (app/feed/TagListAdapter): follows the area, or stops following it,
 * the way the category and media rows beside it do (feed.holder.CategoryFollowClick /
 * MediaFollowClick): the row's state flips, a follow is confirmed with a toast and recorded among the
 * user's followed tags ("<id>_<name>").
 */
class AreaFollowClick(private val holder: NewsTagHolder, private val keyWord: AreaKeyWord) : (View) -> Unit {

    override fun invoke(view: View) {
        Analytics.logEvent("NewsTag_Click", "Type", "Area", "From", holder.event)
        keyWord.follow = !keyWord.follow
        holder.updateFollowState(keyWord.follow)
        if (keyWord.follow) {
            Analytics.addFollowTag("${keyWord.id}_${keyWord.name}")
            Analytics.reportFollowTag("${keyWord.id}_${keyWord.name}")
            ViewUtils.showToast(view.context.getString(StringRes.App_Followed, keyWord.showName))
        }
    }
}
