package app.repository

import app.event.ViewModelStoreHolder
import app.task3.MediaFollowRefreshTask
import com.android.billingclient.api.f0_2
import com.telrenia.android.localnews.core.eventbus.FollowEvent2
import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.db.NewsDb
import com.telrenia.android.localnews.model.FollowNews
import com.telrenia.android.localnews.model.DetailNewsReqRecord
import com.telrenia.android.localnews.model.ForyouNews
import com.telrenia.android.localnews.model.HeadlinesNews
import com.telrenia.android.localnews.model.LocalNews
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.model.NewsMediaV2
import com.telrenia.android.localnews.model.ObjTypeEnum
import com.telrenia.android.localnews.model.PreferenceNews
import com.telrenia.android.localnews.model.ReadingReports
import com.telrenia.android.localnews.model.TopNews
import com.telrenia.android.localnews.model.TopicNews

/**
 * The app's news data: the items stored in the app's news database, opened on first use, and the
 * lists of the feeds (For You, Local, Headlines, categories, topics, follows, top news). A feed's
 * list grows page by page. For You, Local and Headlines show their whole list anew on each page, so
 * a page's load reads the whole list; a category's load reads the whole list for the first page,
 * else the page added last.
 */
object NewsRepository {

    val database: NewsDb
        get() = NewsDb.getInstance(NewsApplication.getContext())

    /** The last Headlines entry before its newest page. */
    private var headlinesPageStart = 0L
    private var preferencePage: Set<Long> = emptySet()

    /** The stored item with this news id, or null; a post or discussion kept in its JSON column comes back as the object the server sent. */
    suspend fun getNewsById(newsId: Long): News? = (database.getPreferenceDao().getNewsById(newsId) as News?)?.apply {
        userContent = realPostContent
        electionContent = realElectionContent
    }

    /**
     * Stores the item as a whole, replacing the stored row of the same news id: an item the server sent has no row id yet,
     * so it takes the stored row's, with the marks the reader left on it (read, when, not interested). A post or
     * discussion the server sent as an object is kept in its JSON column.
     */
    suspend fun saveNews(news: News) =
        database.getPreferenceDao().upsertNews(news.apply {
            if (id == 0L) getNewsById(newsId)?.let { stored ->
                id = stored.id
                isRead = maxOf(isRead, stored.isRead)
                lastReadTime = maxOf(lastReadTime, stored.lastReadTime)
                isInterest = maxOf(isInterest, stored.isInterest)
            }
            userContent?.let { userContentJson = f0_2.getGson().toJson(it) }
            electionContent?.let { electionContentJson = f0_2.getGson().toJson(it) }
        })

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
        database.getNewsDao().insertForyou(list)
    }

    /** The news of the For You list, all of it, for the first page as for later ones. */
    suspend fun loadForyouNews(firstPage: Boolean): List<News> = database.getNewsDao().foryouNews(0)

    /** Empties the Local list, so the first page replaces it. */
    suspend fun refreshLocalFirstPage() = database.getNewsDao().clearLocal()

    /** Adds a page to the Local list. */
    suspend fun saveLocalNews(list: List<LocalNews>) {
        database.getNewsDao().insertLocal(list)
    }

    /** The news of the Local list, all of it, for the first page as for later ones. */
    suspend fun fetchLocalNews(firstPage: Boolean): List<News> = database.getNewsDao().localNews(0)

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

    /** The news of the Headlines list, all of it, for the first page as for later ones. */
    suspend fun loadHeadLinesPage(firstPage: Boolean): List<News> = database.getNewsDao().headlinesNews(0)

    /** The latest [size] entries stored in the category lists, read before a refresh replaces them. */
    suspend fun getLatestPreferenceNews(size: Int): List<PreferenceNews> = database.getNewsDao().latestPreference(size)

    /** Empties one category's list, so its first page replaces it. */
    suspend fun clearPreferenceNews(categoryId: Int) = database.getNewsDao().clearPreference(categoryId)

    /** Adds a page to a category's list. */
    suspend fun insertPreferenceNews(list: List<PreferenceNews>) {
        preferencePage = list.map { it.newsId }.toSet()
        database.getNewsDao().insertPreference(list)
    }

    /** The news of a category's list, unread first: all of it for the first page, else the page added last. */
    @Suppress("UNCHECKED_CAST")
    suspend fun getPreferenceNewsList(categoryId: Int, firstPage: Boolean): List<News> {
        val all = database.getPreferenceDao().getNewsByCategory(categoryId) as List<News>
        return if (firstPage) all else all.filter { it.newsId in preferencePage }
    }

    /** Empties the topic list. */
    suspend fun deleteTopicNews() = database.getNewsDao().clearTopic()

    suspend fun insertTopicNews(list: List<TopicNews>) = database.getNewsDao().insertTopic(list)

    /** Empties the list of followed media's news, so the first page replaces it. */
    suspend fun deleteAllFollowNews() = database.getNewsDao().clearFollow()

    suspend fun insertFollowNews(list: List<FollowNews>) = database.getNewsDao().insertFollow(list)

    /** The stored news of followed media, in the order they came. */
    suspend fun selectAllFollowNews(): List<News> = database.getNewsDao().followNews()

    /** Stores an item that came for its detail page: the newer answer as a whole (its author's name and picture too), not only its content. */
    suspend fun saveNewsContent(news: News) = saveNews(news)

    /** Empties the top news list, so a refresh replaces it. */
    suspend fun clearTopNews() = database.getNewsDao().clearTop()

    suspend fun saveTopNews(list: List<TopNews>) = database.getNewsDao().insertTop(list)

    /** The articles read, last read first. */
    @Suppress("UNCHECKED_CAST")
    suspend fun fetchReadNewsList(): List<News> =
        (database.getPreferenceDao().getReadNews() as List<News>).filter { it.objType != ObjTypeEnum.Video.type }

    /** The videos watched, last watched first. */
    @Suppress("UNCHECKED_CAST")
    suspend fun fetchReadVideoNewsList(): List<News> =
        (database.getPreferenceDao().getReadNews() as List<News>).filter { it.objType == ObjTypeEnum.Video.type }

    /** Marks articles (News items or their news ids) unread again. */
    suspend fun markNewsUnRead(list: List<*>) = database.getPreferenceDao().markUnreadByIds(newsIds(list))

    /** Marks videos (News items or their news ids) unwatched again. */
    suspend fun markVideoUnRead(list: List<*>) = database.getPreferenceDao().clearCache(newsIds(list))

    /** Keeps the item out of the stored feeds. */
    suspend fun markNotInterested(news: News) = database.getNewsDao().markNotInterested(news.newsId)

    /** Stores the item's fake-news flag (set when the user reports it as fake). */
    suspend fun updateNewsFake(news: News) = database.getNewsDao().updateFake(news.newsId, news.isFake)

    /** Stores the item's reaction counters and the user's reaction, as the item now shows them. */
    suspend fun updateNewsCache(news: News) = database.getPreferenceDao().insertNewsDetail(
        news.newsId, news.likeCount, news.angryCount, news.interestedCount, news.notInterestedCount,
        news.surprisedCount, news.isLiked, news.shareCount, news.readCount, news.collectionCount,
    )

    private fun newsIds(list: List<*>): ArrayList<Long> =
        list.mapNotNullTo(ArrayList()) { (it as? News)?.newsId ?: (it as? Number)?.toLong() }

    /** Stores a page of the media the user follows. */
    suspend fun saveMediaList(list: List<NewsMediaV2>) = database.getNewsMediaDao().insertAll(list)

    /**
     * A follow ([follow]) or unfollow of [media] went through on the server: the followed media kept here take
     * it, the user (with its counts) is fetched again, and the pages that show them hear FollowEvent2.
     */
    suspend fun followChanged(media: NewsMediaV2, follow: Boolean) {
        if (follow) database.getNewsMediaDao().insert(media.copy(followStatus = 1))
        else database.getNewsMediaDao().delete(listOf(media))
        MediaFollowRefreshTask(null).updateUserInfo()
        ViewModelStoreHolder.eventViewModel?.postEvent(false, FollowEvent2::class.java.name, FollowEvent2())
    }

    /** The media the user follows, newest follow first. */
    suspend fun selectAllFollowAccounts(): List<NewsMediaV2> = database.getNewsMediaDao().findFollowed()

    /** The stored media with this id, or null. */
    suspend fun fetchMedia(mediaId: Int): NewsMediaV2? = database.getNewsMediaDao().findById(mediaId)

    /** Forgets the followed media, so the follow list is fetched from its start. */
    suspend fun clearMediaFollow() = database.getNewsMediaDao().deleteAll()

    /** The stored row with this auto id (news.id), or null. */
    suspend fun getNewsByAutoId(id: Long): News? = database.getNewsDao().newsByAutoId(id)

    /** The report of this news item's reading, or null when it was not reported yet. */
    suspend fun getReadingReports(newsId: Long): ReadingReports? = database.getReadingReportDao().findByNewsId(newsId)

    suspend fun insertReadingReports(readingReports: ReadingReports) = database.getHeadlinesDao().insert(readingReports)

    /** Marks the item read now, for the read history. */
    suspend fun markRead(newsId: Long) = database.getNewsDao().markRead(newsId, System.currentTimeMillis())

    suspend fun updateReadTime(newsId: Long, timeMillis: Long) = database.getNewsDao().updateReadTime(newsId, timeMillis)

    /** Stores the news shown on a detail page, to continue reading from it. */
    suspend fun saveNewsList(list: List<DetailNewsReqRecord>) = database.getResidentPushDao().insert(list)

    /** Forgets the news stored for the detail page of [newsId] under [tag]. */
    suspend fun clearContinueRead(newsId: Long, tag: String) = database.getResidentPushDao().deleteDetailNewsReq(newsId, tag)

    /** The news ids the user already read. */
    suspend fun getExcludeList(): List<Long> = database.getNewsDao().readNewsIds()

    /** The stored news of the topic list, in the order they came. */
    suspend fun getTopicNews(): List<News> = database.getNewsDao().topicNews()

    /** The hot-word news not shown yet, newest first. */
    @Suppress("UNCHECKED_CAST")
    suspend fun fetchHotWordNews(): List<News> = database.getPreferenceDao().getHotNews() as List<News>

    /** Marks a hot-word news item shown, so it is not offered again. */
    suspend fun markHotWordNewsUsed(newsId: Long) = database.getNewsDao().markHotWordUsed(newsId)

    suspend fun countHotWordNews(): Int = database.getNewsDao().hotWordCount()

    /** Keeps the newest 1000 hot-word news pending and drops the rest. */
    suspend fun trimHotWordNews() = database.getNewsDao().trimHotWord(1000)
}
