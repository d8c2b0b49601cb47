package app.repository

import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.db.NewsDb
import com.telrenia.android.localnews.model.News

/** The app's news data: the items stored in the app's news database, opened on first use. */
object NewsRepository {

    val database: NewsDb
        get() = NewsDb.getInstance(NewsApplication.getContext())

    /** The stored item with this news id, or null. */
    suspend fun getNewsById(newsId: Long): News? = database.getPreferenceDao().getNewsById(newsId) as News?

    /** Stores the item, replacing the row of the same id. */
    suspend fun saveNews(news: News) = database.getPreferenceDao().upsertNews(news)

    /** Stores the item as a new row. */
    suspend fun insertNews(news: News) = database.getPreferenceDao().insertNews(news)
}
