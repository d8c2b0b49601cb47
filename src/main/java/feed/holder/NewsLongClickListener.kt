/*
 * Long-click listener for a news row: it sends the item with a menu event to the holder's callback
 * and returns true to consume the long press.
 */
package feed.holder

import android.view.View
import app.ui.base.ClickEvent
import com.telrenia.android.localnews.model.News

class NewsLongClickListener(val holder: NewsItemHolder2, val news: News) : View.OnLongClickListener {
    override fun onLongClick(v: View?): Boolean {
        // Throws if Android delivers a null view.
        holder.onClickLister.invoke(v!!, news, ClickEvent.LONG_CLICK_MENU)
        return true
    }
}
