package rj

import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.ui.news.offline.OfflineNewsActivity

/** An offline news item checked or unchecked for deleting: the delete button works while any is checked. */
class NewsItemActionListener(private val activity: OfflineNewsActivity) : (News, Boolean) -> Unit {
    override fun invoke(news: News, checked: Boolean) {
        activity.binding.btnDel.isEnabled = activity.adapter?.selectedIds?.isNotEmpty() == true
    }
}
