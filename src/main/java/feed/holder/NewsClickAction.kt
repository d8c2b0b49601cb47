/*
 * Click action for a news row. It marks the item as read, rebinds the holder's content so the row
 * shows as read, and then reports the click to the holder's callback with either an editor-choice
 * event or a plain news event.
 */
package feed.holder

import android.view.View
import app.ui.base.ClickEvent
import com.telrenia.android.localnews.model.News

class NewsClickAction(private val news: News, private val holder: NewsCardHolder2, private val isEditorChoice: Boolean) : Function1<View, Unit> {
    override fun invoke(it: View) {
        news.isRead = 1
        holder.bindContent(news)
        if (isEditorChoice) {
            // Editor-choice clicks are also tracked before the callback runs.
            holder.trackEditPushBannerClick()
            holder.onClickLister.invoke(it, news, ClickEvent.CLICK_EDITOR_CHOICE_RECOMMEND_NEWS)
        } else {
            holder.onClickLister.invoke(it, news, ClickEvent.CLICK_NEW)
        }
    }
}
