package rj

import app.newsdetail.NewsNavigator
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.ui.news.offline.OfflineNewsActivity
import com.tencent.mmkv.MMKV

/**
 * An offline news item tapped: its detail page opens. With "delete offline news once read" on
 * ("auto_del_after_read_key", on unless set), the item leaves the offline store.
 */
class NewsItemClickListener(private val activity: OfflineNewsActivity) : (News) -> Unit {
    override fun invoke(news: News) {
        NewsNavigator.openNewsDetail(activity, news, from = "OfflineNews", tag = "offline")
        val deleteRead = try {
            MMKV.defaultMMKV().decodeBool("auto_del_after_read_key", true)
        } catch (e: Exception) {
            true
        }
        if (deleteRead) activity.viewModel.deleteNews(listOf(news.newsId))
    }
}
