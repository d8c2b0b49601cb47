package app.repository

import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.db.NewsDb
import com.telrenia.android.localnews.model.ForyouNews
import com.telrenia.android.localnews.model.HeadlinesNews
import com.telrenia.android.localnews.model.LocalNews
import com.telrenia.android.localnews.model.News

/**
 * The app's news data: the items stored in the app's news database, opened on first use, and the
 * lists of the For You, Local and Headlines feeds. A feed's list grows page by page: a page's load
 * reads the whole list for the first page, else the entries stored since the page before.
 */
object NewsRepository {

    val database: NewsDb
        get() = NewsDb.getInstance(NewsApplication.getContext())

    /** The last list entry before each feed's newest page. */
    private var foryouPageStart = 0L
    private var localPageStart = 0L
    private var headlinesPageStart = 0L

    /** The stored item with this news id, or null. */
    suspend fun getNewsById(newsId: Long): News? = database.getPreferenceDao().getNewsById(newsId) as News?

    /** Stores the item, replacing the row of the same id. */
    suspend fun saveNews(news: News) = database.getPreferenceDao().upsertNews(news)

    /** Stores the item as a new row. */
    suspend fun insertNews(news: News) = database.getPreferenceDao().insertNews(news)

    /** Deletes the stored item; returns it, or null when it was not stored. */
    suspend fun deleteNews(newsId: Long): Any? {
        val stored = getNewsById(newsId) ?: return null
        database.getPreferenceDao().deleteNewsById(newsId)
        return stored
    }

    /** The first [size] entries of the For You list as stored before this refresh. */
    suspend fun saveForyouNews(size: Int): List<ForyouNews> = database.getNewsDao().findForyou(size)

    /** Empties the For You list, so the first page replaces it. */
    suspend fun refreshForyouFirstPage() = database.getNewsDao().clearForyou()

    /** Adds a page to the For You list. */
    suspend fun syncForyou(list: List<ForyouNews>) {
        val dao = database.getNewsDao()
        foryouPageStart = dao.lastForyouId()
        dao.insertForyou(list)
    }

    /** The news of the For You list: all of it for the first page, else the page added last. */
    suspend fun loadForyouNews(firstPage: Boolean): List<News> =
        database.getNewsDao().foryouNews(if (firstPage) 0 else foryouPageStart)

    /** Empties the Local list, so the first page replaces it. */
    suspend fun refreshLocalFirstPage() = database.getNewsDao().clearLocal()

    /** Adds a page to the Local list. */
    suspend fun saveLocalNews(list: List<LocalNews>) {
        val dao = database.getNewsDao()
        localPageStart = dao.lastLocalId()
        dao.insertLocal(list)
    }

    /** The news of the Local list: all of it for the first page, else the page added last. */
    suspend fun fetchLocalNews(firstPage: Boolean): List<News> =
        database.getNewsDao().localNews(if (firstPage) 0 else localPageStart)

    /** The whole Local list, shown when the network fails. */
    suspend fun getLocalNews(): List<News> = database.getNewsDao().localNews(0)

    /** The first [size] entries of the Headlines list as stored before this refresh. */
    suspend fun refreshHeadLines(size: Int): List<HeadlinesNews> = database.getMediaNewsDao().findLimit(size)

    /** Empties the Headlines list, so the refreshed page replaces it. */
    suspend fun trimHeadLines() = database.getMediaNewsDao().deleteAll()

    /** Adds a page to the Headlines list. */
    suspend fun saveHeadLines(list: List<HeadlinesNews>) {
        headlinesPageStart = database.getNewsDao().lastHeadlinesId()
        database.getMediaNewsDao().insertAll(list)
    }

    /** The entries of the Headlines page added last, whose news are still to be shown. */
    suspend fun loadPendingHeadLines(): List<HeadlinesNews> =
        database.getMediaNewsDao().findAll().filter { it.id > headlinesPageStart }

    /** The news of the Headlines list: all of it for the first page, else the page added last. */
    suspend fun loadHeadLinesPage(firstPage: Boolean): List<News> =
        database.getNewsDao().headlinesNews(if (firstPage) 0 else headlinesPageStart)

    /** The whole Headlines list, shown without a network call. */
    suspend fun fetchHeadLines(): List<News> = database.getNewsDao().headlinesNews(0)
}
