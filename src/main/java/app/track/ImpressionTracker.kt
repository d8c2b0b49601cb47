package app.track

import androidx.recyclerview.widget.RecyclerView
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.model.NewsModel
import com.telrenia.android.localnews.model.SmallNews
import com.telrenia.android.localnews.network.event.RecommendModuleActionEvent

/**
 * Reports the news rows of a list as shown when their views attach: each news once per [page]
 * (RecommendModuleActionEvent keeps the record). Rows without a news (ads) are not reported.
 * While [footPrint] is false nothing is reported.
 */
class ImpressionTracker(val page: String) {

    var footPrint = false

    fun track(holder: RecyclerView.ViewHolder, item: Any) {
        if (!footPrint) return
        val news: News = when (item) {
            is SmallNews.Item -> item.news
            is NewsModel.CommonNewsItem -> item.news
            is News -> item
            else -> return
        }
        RecommendModuleActionEvent.onEvent(page, "feed", "show", news)
    }
}
