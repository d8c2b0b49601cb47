package app.db.impl

import com.telrenia.android.localnews.model.SearchVideoNews

/** The search_video_news table: the videos a search found, by search key. */
interface SearchVideoNewsContract {
    suspend fun insertSearchVideoNews(news: ArrayList<SearchVideoNews>)

    suspend fun clearSearchVideoNews()
}
