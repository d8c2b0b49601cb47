/*
 * A click listener for news items that picks its behaviour from kind. Every kind marks the news
 * read first. Kind 0 casts target to a ClickCallback and reports CLICK_NEW_LOCAL_TOP. Any other
 * kind casts target to a SmallNewsHolder, rebinds it and then reports CLICK_NEW. A target that
 * does not match its kind throws ClassCastException.
 */
package app.font

import android.graphics.Color
import android.view.View
import app.ui.base.ClickEvent
import com.telrenia.android.localnews.model.News
import feed.holder.SmallNewsHolder
import app.callback.ClickCallback

class NewsClickListener(val news: News, val target: Any, val kind: Int) :
  View.OnClickListener {
  /** A push-history row's click (PushHistoryAdapter): the SmallNewsHolder kind. */
  constructor(news: News, holder: SmallNewsHolder) : this(news, holder, 1)

  override fun onClick(v: View) {
    when (kind) {
      0 -> {
        news.isRead = 1
        val statsCallback = target as ClickCallback<View, Any, ClickEvent, Unit>
        statsCallback.invoke(v, news, ClickEvent.CLICK_NEW_LOCAL_TOP)
      }
      else -> {
        news.isRead = 1
        val holder = target as SmallNewsHolder
        holder.binding.ivNewsPic.setBackgroundColor(Color.TRANSPARENT)
        // Because isRead is already 1, the rebind shows the item as read.
        holder.bind(news)
        holder.onClickLister.invoke(v, news, ClickEvent.CLICK_NEW)
      }
    }
  }
}
