package app.feed

import android.annotation.SuppressLint
import androidx.recyclerview.widget.DiffUtil
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.model.NewsModel

/**
 * The feed's diff: a row is the same item when it is of the same kind and, for a news row, shows
 * the same news id; its content is unchanged when the row (with its news: read state, counts) is
 * equal.
 */
class NewsDiffCallback : DiffUtil.ItemCallback<NewsModel>() {

    override fun areItemsTheSame(oldItem: NewsModel, newItem: NewsModel): Boolean {
        if (oldItem.javaClass != newItem.javaClass) return false
        val oldNews = newsOf(oldItem)
        val newNews = newsOf(newItem)
        return if (oldNews != null && newNews != null) oldNews.newsId == newNews.newsId else oldItem == newItem
    }

    @SuppressLint("DiffUtilEquals")
    override fun areContentsTheSame(oldItem: NewsModel, newItem: NewsModel): Boolean = oldItem == newItem

    companion object {
        /** The news a feed row shows, or null for rows without one (headers, ads, footers). */
        fun newsOf(item: NewsModel): News? = when (item) {
            is NewsModel.CommonNewsItem -> item.news
            is NewsModel.CommonSmallItem -> item.news
            is NewsModel.NorPostItem -> item.news
            is NewsModel.ElectionDiscussItem -> item.news
            is NewsModel.SearchNewsItem -> item.news
            is NewsModel.CardNewsItem -> item.news
            is NewsModel.MyContentItem -> item.news
            else -> null
        }
    }
}
