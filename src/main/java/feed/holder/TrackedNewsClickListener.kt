/*
 * Handles a click on a post item. It logs an analytics event only when isPostSuccess is true, then
 * marks the news as read, updates the holder's read state and forwards a CLICK_NEW event.
 */
package feed.holder

import android.view.View
import com.telrenia.android.localnews.model.News
import app.ui.base.ClickEvent
import app.dimen.Analytics

class TrackedNewsClickListener(
    private val isPostSuccess: Boolean, private val news: News, private val holder: PostItemHolder
) : View.OnClickListener {
    override fun onClick(v: View?) {
        if (isPostSuccess) {
            Analytics.logEvent("Sum_PostSuccess_Click")
        }
        news.isRead = 1
        holder.updateReadState(news)
        holder.onClickListener.invoke(v!!, news, ClickEvent.CLICK_NEW)
    }
}
