/*
 * Implements the news DAO on a Room database. Each query or write is wrapped in an action object
 * and handed to Room's connection helpers. Reads run through performSuspending or performBlocking
 * as read-only and outside a transaction (true, false). Writes run writable inside a transaction
 * (false, true), so the SQL of one write either applies fully or rolls back. Queries whose IN list
 * depends on the input size build their SQL at call time with appendPlaceholders and pass both the
 * text and the ids to the action. The two Flow methods are tied to the news table alone.
 */
package app.db.impl

import actions.NewsUpsertStatement
import actions.OrderedNewsIdsQuery
import actions.PushRecordQuery
import actions.UnreadNewsQuery
import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.appendPlaceholders
import androidx.room.util.performBlocking
import androidx.room.util.performInTransactionSuspending
import androidx.room.util.performSuspending
import batches.NewsBatchStatement
import batches.NewsIdArrayQuery
import batches.NewsIdsQuery
import batches.UnreadBatchUpdate
import com.telrenia.android.localnews.db.NewsDao
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.model.PushNewsRecord
import com.telrenia.android.localnews.network.req.NewsRecordQuery
import com.telrenia.android.localnews.network.req.NewsRequestUpdate
import feeds.MediaNewsQuery
import feeds.NewsBeforeQuery
import feeds.NewsDeleteStatement
import feeds.NewsSinceQuery
import feeds.NewsTimeBlock
import feeds.PublishTimeNewsQuery
import flags.NewsFlagUpdate
import history.HistoryNewsQuery
import kotlin.text.i_2
import kotlinx.coroutines.flow.Flow
import maintenance.NewsTableStatement
import pending.PendingNewsQuery
import reading.ReadNewsQuery
import records.NewsArrayQuery
import records.NewsByIdQuery
import records.NewsDetailQuery
import streams.NewsStreamQuery
import timeline.NewsByTimeQuery

/**
 * db is the only state the methods share; each one passes it to a Room helper, which supplies the
 * connection the action runs on.
 */
class NewsDaoImpl(val db: RoomDatabase) : NewsDao {
    /**
     * One insert adapter per DAO instance. Its SQL uses INSERT OR REPLACE, so a row that clashes
     * on a unique key is replaced rather than causing a failure.
     */
    val newsInsertAdapter = NewsInsertAdapter()

    /**
     * Shared binder for statements that take the 82 news columns plus the id again as argument 83.
     * The 10 goes straight to its base class.
     */
    val newsBindAdapter = NewsBindAdapter(10)

    /**
     * The DAO itself is passed to the action along with the array, which gives the action access
     * to the public adapter fields. The whole array is written inside one transaction, so an
     * exception part way rolls back every row of the call.
     */
    override suspend fun insertNewsArray(newss: Array<News>) {
        val action = NewsBatchStatement(6, this, newss)
        performSuspending(db, false, true, action)
    }

    /**
     * Runs the interface's default insertNews body inside a suspending transaction, so every
     * database call that body makes commits or rolls back together.
     */
    override suspend fun insertNews(news: News) {
        performInTransactionSuspending(db) {
            super.insertNews(news)
        }
    }

    override suspend fun upsertNews(news: News) {
        val action = NewsUpsertStatement(6, this, news)
        performSuspending(db, false, true, action)
    }

    override suspend fun getLatestNews(): Any? {
        val action = LatestNewsQuery(0)
        return performSuspending(db, true, false, action)
    }

    override suspend fun getRecentNews(): Any? {
        val action = LatestNewsQuery(1)
        return performSuspending(db, true, false, action)
    }

    override suspend fun getTopNews(): Any? {
        val action = TopNewsQuery(0)
        return performSuspending(db, true, false, action)
    }

    override suspend fun getLikedNews(): Any? {
        val action = TopNewsQuery(1)
        return performSuspending(db, true, false, action)
    }

    override suspend fun getNewsWithDetail(): Any? {
        val action = NewsDetailQuery(3)
        return performSuspending(db, true, false, action)
    }

    override suspend fun searchNews(keyword: String): Any? {
        val action = i_2(keyword, 2)
        return performSuspending(db, true, false, action)
    }

    override suspend fun getAllNews(): Any? {
        val action = AllNewsQuery(0)
        return performSuspending(db, true, false, action)
    }

    /**
     * Blocking read: the calling thread waits for the query. The untyped result is cast to
     * Array<News>, so any other result type fails here with a ClassCastException.
     */
    override fun getAllNewsArray(): Array<News> {
        val action = NewsArrayQuery(1)
        return performBlocking(db, true, false, action) as Array<News>
    }

    override suspend fun getNewsByLimit(limit: Int): Any? {
        val action = NewsLimitQuery(limit, 1)
        return performSuspending(db, true, false, action)
    }

    override suspend fun getNewsPage(limit: Int): Any? {
        val action = NewsPageQuery(limit, 1)
        return performSuspending(db, true, false, action)
    }

    override suspend fun getNewsByCategory(category: Int): Any? {
        val action = CategoryNewsQuery(category, 1)
        return q4.b_2.d(db, true, false, action)
    }

    override suspend fun getNewsByMedia(mediaId: Long): Any? {
        val action = MediaNewsQuery(mediaId, 1)
        return performSuspending(db, true, false, action)
    }

    override suspend fun getUnreadNews(): Any? {
        val action = UnreadNewsQuery(4)
        return performSuspending(db, true, false, action)
    }

    override suspend fun getRecommendedNews(): Any? {
        val action = UnreadNewsQuery(3)
        return performSuspending(db, true, false, action)
    }

    override suspend fun getNewsByType(type: Int): Any? {
        val action = NewsTypeQuery(type, 0)
        return performSuspending(db, true, false, action)
    }

    /**
     * The count comes back untyped and goes through Number, so the conversion works whether the
     * action yields an Int or a Long.
     */
    override fun getNewsTotal(): Int {
        val action = NewsTableStatement(5)
        return (performBlocking(db, true, false, action) as Number).toInt()
    }

    override suspend fun getNewsCount(): Any? {
        val action = NewsCountQuery(2)
        return performSuspending(db, true, false, action)
    }

    override suspend fun getNewsSince(time: Long): Any? {
        val action = NewsSinceQuery(time, 1)
        return performSuspending(db, true, false, action)
    }

    override suspend fun getNewsBefore(time: Long): Any? {
        val action = NewsBeforeQuery(time, 1)
        return performSuspending(db, true, false, action)
    }

    override suspend fun getNewsByTime(time: Long): Any? {
        val action = NewsByTimeQuery(time, 2)
        return performSuspending(db, true, false, action)
    }

    override suspend fun updateReadState(type: Int, state: Int) {
        val action = ReadStateUpdate(state, type)
        performSuspending(db, false, true, action)
    }

    override suspend fun updateLikeCount(newsId: Long, likeCount: Int) {
        val action = LikeCountUpdate(likeCount, newsId)
        performSuspending(db, false, true, action)
    }

    override suspend fun getNewsById(newsId: Long): Any? {
        val action = NewsByIdQuery(newsId, 1)
        return performSuspending(db, true, false, action)
    }

    override fun getNewsByPublishTime(publishTime: Long): List<News> {
        val action = PublishTimeNewsQuery(publishTime, 1)
        return performBlocking(db, true, false, action) as List<News>
    }

    override suspend fun updatePublishTime(newsId: Long, publishTime: Long) {
        val action = PublishTimeUpdate(publishTime, newsId)
        performSuspending(db, false, true, action)
    }

    override suspend fun deleteNewsById(newsId: Long) {
        val action = NewsDeleteStatement(newsId, 1)
        performSuspending(db, false, true, action)
    }

    /**
     * Shares NewsTimeBlock with deleteByTime. Here it runs read-only and outside a transaction;
     * there it runs as a transactional write.
     */
    override fun getVideoNews(newsId: Long): List<News> {
        val action = NewsTimeBlock(newsId, 2)
        return performBlocking(db, true, false, action) as List<News>
    }

    override fun getNewsSinceByType(time: Long, type: String): List<News> {
        val action = NewsSinceByTypeQuery(time, type)
        return performBlocking(db, true, false, action) as List<News>
    }

    /**
     * The SQL is built per call because the number of placeholders must equal ids.size. For three
     * ids the list reads IN (?,?,?); an empty array gives IN (), which SQLite accepts and which
     * matches no rows.
     */
    override suspend fun getNewsByIdArray(ids: LongArray): Any? {
        val _stringBuilder = StringBuilder()
        _stringBuilder.append("SELECT * FROM news WHERE news_id IN (")
        val _inputSize = ids.size
        appendPlaceholders(_stringBuilder, _inputSize)
        // Only rows with duplicate_show 0, is_interest other than 1 and is_read 0 are returned.
        // GROUP BY news_id yields one row per news_id.
        _stringBuilder.append(") AND news.duplicate_show = 0 AND news.is_interest != 1 AND is_read = 0 GROUP BY news.news_id")
        val _sql = _stringBuilder.toString()
        val action = NewsIdArrayQuery(5, _sql, ids)
        return performSuspending(db, true, false, action)
    }

    override suspend fun getNewsByIds(ids: ArrayList<Long>): Any? {
        val _stringBuilder = StringBuilder()
        _stringBuilder.append("SELECT news.* FROM news where news_id in (")
        val _inputSize = ids.size
        appendPlaceholders(_stringBuilder, _inputSize)
        // There is no ORDER BY, so rows come back in whatever order SQLite produces for the
        // grouping, not in the order of ids.
        _stringBuilder.append(")  GROUP BY news_id")
        val _sql = _stringBuilder.toString()
        val action = NewsIdsQuery(7, _sql, ids)
        return performSuspending(db, true, false, action)
    }

    override suspend fun getNewsByIdsOrdered(ids: ArrayList<Long>): Any? {
        val _stringBuilder = StringBuilder()
        _stringBuilder.append("SELECT news.* FROM news where news_id in (")
        val _inputSize = ids.size
        appendPlaceholders(_stringBuilder, _inputSize)
        // Results are sorted newest first by publish_time, not by the order of ids. An id listed
        // twice adds a placeholder but no second row, because IN only tests membership.
        _stringBuilder.append(") ORDER BY publish_time DESC")
        val _sql = _stringBuilder.toString()
        val action = OrderedNewsIdsQuery(4, _sql, ids)
        return performSuspending(db, true, false, action)
    }

    override suspend fun getHotNews(): Any? {
        val action = HotNewsQuery(0)
        return performSuspending(db, true, false, action)
    }

    override suspend fun getPendingNews(): Any? {
        val action = PendingNewsQuery(3)
        return performSuspending(db, true, false, action)
    }

    override suspend fun getStreamNews(): Any? {
        val action = NewsStreamQuery(5)
        return performSuspending(db, true, false, action)
    }

    override suspend fun getHistoryNews(): Any? {
        val action = HistoryNewsQuery(9)
        return performSuspending(db, true, false, action)
    }

    override suspend fun getReadNews(): Any? {
        val action = ReadNewsQuery(4)
        return performSuspending(db, true, false, action)
    }

    override suspend fun resetNews() {
        val action = NewsResetUpdate(1)
        performSuspending(db, false, true, action)
    }

    override suspend fun updateNewsState(state: Int) {
        val action = NewsStateUpdate(state, 1)
        performSuspending(db, false, true, action)
    }

    override suspend fun updateNewsRequest(newsId: Long) {
        val action = NewsRequestUpdate(newsId, 2)
        performSuspending(db, false, true, action)
    }

    override suspend fun updateNewsFlag(newsId: Long) {
        val action = NewsFlagUpdate(newsId, 2)
        performSuspending(db, false, true, action)
    }

    override suspend fun updateCommentCount(
        newsId: Long,
        type: String,
        count: Int,
    ) {
        // The argument order differs from the parameter order: count comes first, then the literal
        // 0, then type and newsId. updateFullContent reuses this action with 1 in that second
        // slot.
        val action = NewsFieldUpdate(count, 0, type, newsId)
        performSuspending(db, false, true, action)
    }

    override suspend fun updateNewsSource(
        newsId: Long,
        title: String,
        url: String,
        iconUrl: String,
        homeUrl: String,
    ) {
        val action = NewsSourceUpdate(title, url, iconUrl, homeUrl, newsId)
        performSuspending(db, false, true, action)
    }

    override suspend fun updateNewsType(
        newsId: Long,
        title: String,
    ) {
        val action = NewsTypeUpdate(newsId, title)
        performSuspending(db, false, true, action)
    }

    override suspend fun insertNewsDetail(
        newsId: Long,
        a: Int,
        b: Int,
        c: Int,
        d: Int,
        e: Int,
        f: Int,
        g: Int,
        h: Int,
        i: Int,
    ) {
        // The nine values go to the action in parameter order, followed by newsId.
        val action = UpdateNewsCountsAction(a, b, c, d, e, f, g, h, i, newsId)
        q4.b_2.d(db, false, true, action)
    }

    override suspend fun getNewsCountByState(state: Int): Any? {
        val action = StateCountQuery(state, 1)
        return performSuspending(db, true, false, action)
    }

    override suspend fun updateMediaInfo(
        newsId: Long,
        mediaName: String,
        mediaIconUrl: String,
        mediaHomeUrl: String,
        mediaType: String,
        type: String,
        fullContent: String,
    ) {
        val action = MediaInfoUpdate(mediaName, mediaIconUrl, mediaHomeUrl, mediaType, type, fullContent, newsId)
        performSuspending(db, false, true, action)
    }

    override suspend fun getNewsRecord(newsId: Long): Any? {
        val action = NewsRecordQuery(newsId, 2)
        return performSuspending(db, true, false, action)
    }

    /**
     * This is the write form of NewsTimeBlock. It is given a time here, where getVideoNews passes
     * a news id.
     */
    override suspend fun deleteByTime(time: Long) {
        val action = NewsTimeBlock(time, 1)
        performSuspending(db, false, true, action)
    }

    override suspend fun markUnreadByIds(ids: ArrayList<Long>) {
        val _stringBuilder = StringBuilder()
        // Sets is_read back to 0 for the listed ids, skipping rows whose obj_type is 3. clearCache
        // covers exactly those skipped rows, so calling both resets every listed id that has a
        // non-null obj_type.
        _stringBuilder.append("UPDATE news SET is_read = 0 WHERE obj_type != 3 AND news_id in (")
        val _inputSize = ids.size
        appendPlaceholders(_stringBuilder, _inputSize)
        _stringBuilder.append(")")
        val _sql = _stringBuilder.toString()
        val action = UnreadBatchUpdate(7, _sql, ids)
        performSuspending(db, false, true, action)
    }

    override suspend fun getNewsByKey(key: String): Any? {
        val action = NewsKeyQuery(key, 0)
        return performSuspending(db, true, false, action)
    }

    override suspend fun findNewsByKey(key: String): Any? {
        val action = NewsKeyLookup(key, 1)
        return performSuspending(db, true, false, action)
    }

    override suspend fun getNewsByTag(tag: String): Any? {
        val action = NewsTagQuery(tag, 0)
        return performSuspending(db, true, false, action)
    }

    override suspend fun updateFullContent(
        newsId: Long,
        fullContent: String,
        type: Int,
    ) {
        // Uses the same action as updateCommentCount with 1 in the second slot. Here the Int type
        // comes first and the text fullContent third.
        val action = NewsFieldUpdate(type, 1, fullContent, newsId)
        performSuspending(db, false, true, action)
    }

    /**
     * Nothing is deleted here: the call only sets is_read to 0 for listed rows with obj_type 3,
     * building its IN list the same way as markUnreadByIds.
     */
    override suspend fun clearCache(ids: ArrayList<Long>) {
        val _stringBuilder = StringBuilder()
        _stringBuilder.append("UPDATE news SET is_read = 0 WHERE obj_type = 3 AND news_id in (")
        val _inputSize = ids.size
        appendPlaceholders(_stringBuilder, _inputSize)
        _stringBuilder.append(")")
        val _sql = _stringBuilder.toString()
        val action = NewsBatchStatement(5, _sql, ids)
        performSuspending(db, false, true, action)
    }

    /**
     * Uses the same query class as getNewsByTag, with 1 instead of 0, and runs it blocking.
     */
    override fun getNewsExcluding(exclude: String): List<News> {
        val action = NewsTagQuery(exclude, 1)
        return performBlocking(db, true, false, action) as List<News>
    }

    override fun getPushNewsRecords(exclude: String): List<PushNewsRecord> {
        val action = PushRecordQuery(exclude, 25)
        return performBlocking(db, true, false, action) as List<PushNewsRecord>
    }

    /**
     * Blocking write inside a transaction. NewsTableStatement is also used read-only by
     * getNewsTotal, with 5 instead of 6.
     */
    override fun clearAll() {
        val action = NewsTableStatement(6)
        performBlocking(db, false, true, action)
    }

    // Re-runs the query whenever the "news" table is invalidated.
    override fun observeNews(): Flow<Any?> {
        val action = NewsStreamQuery(4)
        return createFlow(db, false, arrayOf("news"), action)
    }

    /**
     * Counts distinct news_id values among read rows, so several rows sharing a news_id count
     * once. The flow emits again after each change to the news table.
     */
    override fun observeReadCount(): Flow<Int> =
        createFlow(db, false, arrayOf("news")) { NewsRows.count(it, "SELECT count(DISTINCT news_id) FROM news WHERE is_read = 1") }

    /**
     * This overload of getNewsByType takes a String. It binds type into the inline SQL, sorts
     * newest first and returns a typed list, unlike the Int version.
     */
    override suspend fun getNewsByType(type: String): List<News> =
        performSuspending(db, true, false) { NewsRows.query(it, "SELECT * FROM news WHERE type = ? ORDER BY publish_time DESC", type) }
}
