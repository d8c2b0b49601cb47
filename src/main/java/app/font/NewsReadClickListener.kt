/*
 * Marks the news read before calling the callback with CLICK_NEW_LOCAL_TOP, so the callback
 * already sees isRead as 1.
 */
package app.font

import android.view.View
import app.ui.base.ClickEvent
import com.telrenia.android.localnews.model.News
import app.callback.ClickCallback

class NewsReadClickListener(val news: News, val callback: ClickCallback<View, Any, ClickEvent, Unit>) :
  View.OnClickListener {
  override fun onClick(v: View) {
    news.isRead = 1
    callback.invoke(v, news, ClickEvent.CLICK_NEW_LOCAL_TOP)
  }
}
