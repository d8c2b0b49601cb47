/*
 * Declares the reads, updates and deletes the app runs on stored News rows. Only insertNews has a
 * body, and it reuses insertNewsArray, so single and batch inserts share one path. Most members
 * suspend; the plain ones block until their List, Array or Int is ready, and the two observe
 * members return Flows.
 */
package com.telrenia.android.localnews.db

import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.model.PushNewsRecord
import kotlinx.coroutines.flow.Flow

/**
 * The news table. Readers typed Any? return a list of News (a count for the count readers, one
 * News or null for getNewsById).
 */
interface NewsDao {
    /**
     * insertNews wraps its item in a one-element array and calls this, so however this handles a
     * row that already exists holds for single inserts too.
     */
    suspend fun insertNewsArray(newss: Array<News>)

    /** Stores one news item as a new row. */
    suspend fun insertNews(news: News) {
        insertNewsArray(arrayOf(news))
    }

    suspend fun upsertNews(news: News)
    /**
     * The caller casts each Any? result itself; a wrong cast fails only at runtime with
     * ClassCastException.
     */
    suspend fun getLatestNews(): Any?
    suspend fun getRecentNews(): Any?
    suspend fun getTopNews(): Any?
    suspend fun getLikedNews(): Any?
    suspend fun getNewsWithDetail(): Any?
    suspend fun searchNews(keyword: String): Any?
    suspend fun getAllNews(): Any?
    fun getAllNewsArray(): Array<News>
    suspend fun getNewsByLimit(limit: Int): Any?
    suspend fun getNewsPage(limit: Int): Any?
    suspend fun getNewsByCategory(category: Int): Any?
    suspend fun getNewsByMedia(mediaId: Long): Any?
    suspend fun getUnreadNews(): Any?
    suspend fun getRecommendedNews(): Any?
    suspend fun getNewsByType(type: Int): Any?
    fun getNewsTotal(): Int
    /**
     * There are two ways to count: getNewsTotal above gives an Int synchronously, while this
     * suspends and gives Any? to cast.
     */
    suspend fun getNewsCount(): Any?
    suspend fun getNewsSince(time: Long): Any?
    suspend fun getNewsBefore(time: Long): Any?
    suspend fun getNewsByTime(time: Long): Any?
    suspend fun updateReadState(type: Int, state: Int)
    suspend fun updateLikeCount(newsId: Long, likeCount: Int)
    suspend fun getNewsById(newsId: Long): Any?
    fun getNewsByPublishTime(publishTime: Long): List<News>
    suspend fun updatePublishTime(newsId: Long, publishTime: Long)
    suspend fun deleteNewsById(newsId: Long)
    fun getVideoNews(newsId: Long): List<News>
    /**
     * type is a String here, like the String overload of getNewsByType, not the Int one.
     */
    fun getNewsSinceByType(time: Long, type: String): List<News>
    /**
     * Takes a LongArray, while getNewsByIds and getNewsByIdsOrdered take ArrayList<Long>; convert
     * to the form of whichever one you call.
     */
    suspend fun getNewsByIdArray(ids: LongArray): Any?
    suspend fun getNewsByIds(ids: ArrayList<Long>): Any?
    suspend fun getNewsByIdsOrdered(ids: ArrayList<Long>): Any?
    suspend fun getHotNews(): Any?
    suspend fun getPendingNews(): Any?
    suspend fun getStreamNews(): Any?
    suspend fun getHistoryNews(): Any?
    suspend fun getReadNews(): Any?
    suspend fun resetNews()
    /**
     * Takes no newsId, unlike the updates after it, so it cannot target one item.
     */
    suspend fun updateNewsState(state: Int)
    suspend fun updateNewsRequest(newsId: Long)
    suspend fun updateNewsFlag(newsId: Long)
    suspend fun updateCommentCount(newsId: Long, type: String, count: Int)
    suspend fun updateNewsSource(newsId: Long, title: String, url: String, iconUrl: String, homeUrl: String)
    suspend fun updateNewsType(newsId: Long, title: String)
    /**
     * The nine Ints a through i are positional and all of one type, so swapping two of them
     * compiles without error.
     */
    suspend fun insertNewsDetail(newsId: Long, a: Int, b: Int, c: Int, d: Int, e: Int, f: Int, g: Int, h: Int, i: Int)
    suspend fun getNewsCountByState(state: Int): Any?
    suspend fun updateMediaInfo(
        newsId: Long,
        mediaName: String,
        mediaIconUrl: String,
        mediaHomeUrl: String,
        mediaType: String,
        type: String,
        fullContent: String,
    )
    suspend fun getNewsRecord(newsId: Long): Any?
    suspend fun deleteByTime(time: Long)
    suspend fun markUnreadByIds(ids: ArrayList<Long>)
    suspend fun getNewsByKey(key: String): Any?
    suspend fun findNewsByKey(key: String): Any?
    suspend fun getNewsByTag(tag: String): Any?
    suspend fun updateFullContent(newsId: Long, fullContent: String, type: Int)
    suspend fun clearCache(ids: ArrayList<Long>)
    fun getNewsExcluding(exclude: String): List<News>
    fun getPushNewsRecords(exclude: String): List<PushNewsRecord>
    fun clearAll()
    /**
     * Returns its Flow without suspending; the Any? elements need the same cast as the suspend
     * readers.
     */
    fun observeNews(): Flow<Any?>

    /** How many news items are read, again whenever the news table changes. */
    fun observeReadCount(): Flow<Int>

    /** The news items of one type (`type` column, e.g. "resident_push"), newest first. */
    suspend fun getNewsByType(type: String): List<News>
}
