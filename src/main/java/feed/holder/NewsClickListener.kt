/*
 * Marks a news item as read and updates the card to show it, then reports the click as CLICK_NEW
 * to the holder's callback.
 */
package feed.holder

import android.view.View
import com.telrenia.android.localnews.model.News
import app.ui.base.ClickEvent

class NewsClickListener(private val news: News, private val holder: NewsCardHolder) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        news.isRead = 1
        holder.updateReadState(news)
        holder.onClickLister.invoke(v!!, news, ClickEvent.CLICK_NEW)
    }
}
