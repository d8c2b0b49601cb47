/*
 * Handles clicks for two unrelated lists by mode. Mode 0 marks a news item read, rebinds its
 * NewsViewHolder and forwards CLICK_NEW. Every other mode launches updateNotificationCategory for
 * the clicked row's category on the activity's lifecycleScope.
 */
package app.feed.holder

import android.view.View
import androidx.lifecycle.lifecycleScope
import app.ui.base.ClickEvent
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.ui.settings.NewsNotificationCategorySettingsActivity
import kotlinx.coroutines.launch

class NewsItemClickListener(val mode: Int, val target: Any, val holder: Any) :
    View.OnClickListener {

    override fun onClick(v: View?) {
        when (mode) {
            0 -> {
                val news = target as News
                news.isRead = 1

                (holder as NewsViewHolder).let {
                    it.bindNews(news)
                    it.onClickListener.invoke(v!!, news, ClickEvent.CLICK_NEW)
                }
            }
            else -> {
                // A row without a category ends the click with no effect.
                val category = (target as NewsNotificationCategorySettingsActivity.CategoryViewHolder).category ?: return
                with(holder as NewsNotificationCategorySettingsActivity) {
                    // The coroutine is bound to the activity's lifecycle and is cancelled if the
                    // activity is destroyed first.
                    lifecycleScope.launch { updateNotificationCategory(holder, category) }
                }
            }
        }
    }
}
