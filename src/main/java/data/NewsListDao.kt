/*
 * Keeps each feed as a list table of news ids beside the shared news table: a list row holds
 * news_id, res_id and usually an autoincrement id, and the feed readers inner-join it to news to
 * return full News rows in list order. Lists are filled through the insert adapters and emptied
 * with the clear methods, and readers page by passing the last list id they hold. The news-level
 * updates set the flags the readers filter on: is_interest 1 hides a news from the feed joins, and
 * hot_word_flag is what the hot-word count and trim methods work on. Reads run read-only and
 * writes run in a transaction through Room's performSuspending.
 */
package data

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.appendPlaceholders
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import app.db.impl.NewsRows
import com.telrenia.android.localnews.model.FollowNews
import com.telrenia.android.localnews.model.ForyouNews
import com.telrenia.android.localnews.model.LocalNews
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.model.PreferenceNews
import com.telrenia.android.localnews.model.TopNews
import com.telrenia.android.localnews.model.TopicNews

/**
 * The feeds' lists: which news the For You (foryou_news), Local (local_news), Headlines
 * (headlines_news), category (preference_news), topic (topic_news), follow (follow_news), top
 * news (top_news) and offline (offline_news) lists hold, in the order they were stored, and the
 * hot-word news not shown yet (news.hot_word_flag 1). The news readers take the id after
 * which to read, 0 for the whole list.
 */
interface NewsListDao {
    suspend fun findForyou(limit: Int): List<ForyouNews>

    suspend fun clearForyou()

    suspend fun insertForyou(list: List<ForyouNews>)

    suspend fun foryouNews(afterId: Long): List<News>

    suspend fun clearLocal()

    suspend fun insertLocal(list: List<LocalNews>)

    suspend fun localNews(afterId: Long): List<News>

    suspend fun lastHeadlinesId(): Long

    suspend fun headlinesNews(afterId: Long): List<News>

    suspend fun latestPreference(limit: Int): List<PreferenceNews>

    suspend fun clearPreference(categoryId: Int)

    suspend fun insertPreference(list: List<PreferenceNews>)

    suspend fun clearTopic()

    suspend fun insertTopic(list: List<TopicNews>)

    suspend fun clearFollow()

    suspend fun insertFollow(list: List<FollowNews>)

    suspend fun followNews(): List<News>

    suspend fun clearTop()

    suspend fun insertTop(list: List<TopNews>)

    suspend fun markNotInterested(newsId: Long)

    suspend fun updateFake(newsId: Long, isFake: Int)

    suspend fun newsByAutoId(id: Long): News?

    suspend fun markRead(newsId: Long, time: Long)

    suspend fun updateReadTime(newsId: Long, time: Long)

    suspend fun readNewsIds(): List<Long>

    suspend fun queryByNewsId(newsId: Long, tag: String): List<News>

    suspend fun insertOfflineNews(newsId: Long)

    suspend fun getOfflineNews(): List<News>

    suspend fun deleteOfflineNews(newsIds: List<Long>)

    suspend fun clearOfflineNews()

    suspend fun markHotWordUsed(newsId: Long)

    suspend fun hotWordCount(): Int

    suspend fun trimHotWord(keep: Int)

    suspend fun topicNews(): List<News>
}

/** Implementation of NewsListDao. */
class NewsListDao_Impl(private val __db: RoomDatabase) : NewsListDao {
    /**
     * Writes one ForyouNews per row. nullif(?, 0) turns an id of 0 into NULL, so SQLite assigns
     * the next autoincrement id and the row goes to the end of the list, while a non-zero id makes
     * OR REPLACE overwrite the row with that id in place. Example: with 12 the highest id ever
     * used, two new entities of id 0 become rows 13 and 14, and an entity of id 5 replaces row 5
     * and keeps its place.
     */
    private val __insertAdapterOfForyouNews = object : EntityInsertAdapter<ForyouNews>() {
        override fun createQuery(): String =
            "INSERT OR REPLACE INTO `foryou_news` (`news_id`,`group`,`res_id`,`id`) VALUES (?,?,?,nullif(?, 0))"

        // Bind positions follow the column list in createQuery; pushGroup goes to `group`, which
        // has to stay quoted because GROUP is an SQL keyword.
        override fun bind(statement: SQLiteStatement, entity: ForyouNews) {
            statement.bindLong(1, entity.newsId)
            statement.bindLong(2, entity.pushGroup.toLong())
            statement.bindLong(3, entity.resId.toLong())
            statement.bindLong(4, entity.id)
        }
    }

    /**
     * Same id rule as the For You adapter: id 0 appends a new row, a stored id replaces that row.
     */
    private val __insertAdapterOfLocalNews = object : EntityInsertAdapter<LocalNews>() {
        override fun createQuery(): String =
            "INSERT OR REPLACE INTO `local_news` (`news_id`,`res_id`,`id`) VALUES (?,?,nullif(?, 0))"

        override fun bind(statement: SQLiteStatement, entity: LocalNews) {
            statement.bindLong(1, entity.newsId)
            statement.bindLong(2, entity.resId.toLong())
            statement.bindLong(3, entity.id)
        }
    }

    /**
     * Preference rows of every category share one table and one id sequence; category_id is the
     * key clearPreference deletes by.
     */
    private val __insertAdapterOfPreferenceNews = object : EntityInsertAdapter<PreferenceNews>() {
        override fun createQuery(): String =
            "INSERT OR REPLACE INTO `preference_news` (`news_id`,`category_id`,`category_name`,`res_id`,`id`) VALUES (?,?,?,?,nullif(?, 0))"

        override fun bind(statement: SQLiteStatement, entity: PreferenceNews) {
            statement.bindLong(1, entity.newsId)
            statement.bindLong(2, entity.categoryId.toLong())
            statement.bindText(3, entity.categoryName)
            statement.bindLong(4, entity.resId.toLong())
            statement.bindLong(5, entity.id)
        }
    }

    /**
     * topic_news has no id column and is keyed by news_id, so OR REPLACE keeps one row per news:
     * inserting a news_id again replaces its earlier row and its res_id.
     */
    private val __insertAdapterOfTopicNews = object : EntityInsertAdapter<TopicNews>() {
        override fun createQuery(): String = "INSERT OR REPLACE INTO `topic_news` (`news_id`,`res_id`) VALUES (?,?)"

        override fun bind(statement: SQLiteStatement, entity: TopicNews) {
            statement.bindLong(1, entity.newsId)
            statement.bindLong(2, entity.resId.toLong())
        }
    }

    private val __insertAdapterOfFollowNews = object : EntityInsertAdapter<FollowNews>() {
        override fun createQuery(): String =
            "INSERT OR REPLACE INTO `follow_news` (`news_id`,`media_id`,`res_id`,`id`) VALUES (?,?,?,nullif(?, 0))"

        override fun bind(statement: SQLiteStatement, entity: FollowNews) {
            statement.bindLong(1, entity.newsId)
            statement.bindLong(2, entity.mediaId.toLong())
            statement.bindLong(3, entity.resId.toLong())
            statement.bindLong(4, entity.id)
        }
    }

    private val __insertAdapterOfTopNews = object : EntityInsertAdapter<TopNews>() {
        override fun createQuery(): String =
            "INSERT OR REPLACE INTO `top_news` (`news_id`,`res_id`,`scene`,`id`) VALUES (?,?,?,nullif(?, 0))"

        // TopNews.type is stored in the scene column.
        override fun bind(statement: SQLiteStatement, entity: TopNews) {
            statement.bindLong(1, entity.newsId)
            statement.bindLong(2, entity.resId.toLong())
            statement.bindLong(3, entity.type.toLong())
            statement.bindLong(4, entity.id)
        }
    }

    /**
     * Returns raw list entities rather than joined News, oldest id first, at most limit rows;
     * SQLite treats a negative LIMIT as no limit. The constructor takes no id, so it is set on
     * each item after building, which lets these entities replace their own rows through
     * insertForyou.
     */
    override suspend fun findForyou(limit: Int): List<ForyouNews> = performSuspending(__db, true, false) { _connection ->
        _connection.prepare("SELECT * FROM foryou_news ORDER BY id ASC LIMIT ?").use { _stmt ->
            _stmt.bindLong(1, limit.toLong())
            // Column positions are looked up by name once before stepping, so a renamed column
            // fails here with an exception instead of reading a wrong value.
            val _columnIndexOfNewsId = getColumnIndexOrThrow(_stmt, "news_id")
            val _columnIndexOfGroup = getColumnIndexOrThrow(_stmt, "group")
            val _columnIndexOfResId = getColumnIndexOrThrow(_stmt, "res_id")
            val _columnIndexOfId = getColumnIndexOrThrow(_stmt, "id")
            val _result = mutableListOf<ForyouNews>()
            while (_stmt.step()) {
                val _item = ForyouNews(_stmt.getLong(_columnIndexOfNewsId), _stmt.getLong(_columnIndexOfGroup).toInt(),
                    _stmt.getLong(_columnIndexOfResId).toInt())
                _item.id = _stmt.getLong(_columnIndexOfId)
                _result.add(_item)
            }
            _result
        }
    }

    /**
     * AUTOINCREMENT ids are not reused after a delete, so rows inserted after a clear still get
     * ids above any id a reader already holds and show up in its next afterId read.
     */
    override suspend fun clearForyou() = performSuspending(__db, false, true) { NewsRows.exec(it, "DELETE FROM foryou_news") }

    override suspend fun insertForyou(list: List<ForyouNews>) = performSuspending(__db, false, true) {
        __insertAdapterOfForyouNews.insert(it, list)
    }

    /**
     * The join drops list rows whose news is absent, has duplicate_show other than 0 or has
     * is_interest 1, and GROUP BY news.news_id returns a news listed twice, or stored twice in
     * news, only once. The list row's res_id is added as a second column named res_id next to the
     * news table's own.
     */
    override suspend fun foryouNews(afterId: Long): List<News> = performSuspending(__db, true, false) {
        NewsRows.query(it, "SELECT news.*, foryou_news.res_id as res_id FROM foryou_news INNER JOIN news ON foryou_news.news_id = news.news_id AND news.duplicate_show = 0 AND news.is_interest != 1 WHERE foryou_news.id > ? GROUP BY news.news_id ORDER BY foryou_news.id ASC", afterId)
    }

    override suspend fun clearLocal() = performSuspending(__db, false, true) { NewsRows.exec(it, "DELETE FROM local_news") }

    override suspend fun insertLocal(list: List<LocalNews>) = performSuspending(__db, false, true) {
        __insertAdapterOfLocalNews.insert(it, list)
    }

    /**
     * Same join, filters and paging as foryouNews, over local_news.
     */
    override suspend fun localNews(afterId: Long): List<News> = performSuspending(__db, true, false) {
        NewsRows.query(it, "SELECT news.*, local_news.res_id as res_id FROM local_news INNER JOIN news ON local_news.news_id = news.news_id AND news.duplicate_show = 0 AND news.is_interest != 1 WHERE local_news.id > ? GROUP BY news.news_id ORDER BY local_news.id ASC", afterId)
    }

    /**
     * ifnull maps an empty table's NULL max to 0. Passing the result to headlinesNews returns only
     * rows stored after this call; a maximum of 30 makes rows 31 onward the new ones.
     */
    override suspend fun lastHeadlinesId(): Long = performSuspending(__db, true, false) {
        NewsRows.number(it, "SELECT ifnull(max(id), 0) FROM headlines_news")
    }

    override suspend fun headlinesNews(afterId: Long): List<News> = performSuspending(__db, true, false) {
        NewsRows.query(it, "SELECT news.*, headlines_news.res_id as res_id FROM headlines_news INNER JOIN news ON headlines_news.news_id = news.news_id AND news.duplicate_show = 0 AND news.is_interest != 1 WHERE headlines_news.id > ? GROUP BY news.news_id ORDER BY headlines_news.id ASC", afterId)
    }

    /**
     * Newest id first across all categories together, as there is no category filter: with rows 1
     * to 10 and limit 3, rows 10, 9 and 8 come back.
     */
    override suspend fun latestPreference(limit: Int): List<PreferenceNews> = performSuspending(__db, true, false) { _connection ->
        _connection.prepare("SELECT * FROM preference_news ORDER BY id DESC LIMIT ?").use { _stmt ->
            _stmt.bindLong(1, limit.toLong())
            val _columnIndexOfNewsId = getColumnIndexOrThrow(_stmt, "news_id")
            val _columnIndexOfCategoryId = getColumnIndexOrThrow(_stmt, "category_id")
            val _columnIndexOfCategoryName = getColumnIndexOrThrow(_stmt, "category_name")
            val _columnIndexOfResId = getColumnIndexOrThrow(_stmt, "res_id")
            val _columnIndexOfId = getColumnIndexOrThrow(_stmt, "id")
            val _result = mutableListOf<PreferenceNews>()
            while (_stmt.step()) {
                val _item = PreferenceNews(_stmt.getLong(_columnIndexOfNewsId), _stmt.getLong(_columnIndexOfCategoryId).toInt(),
                    _stmt.getText(_columnIndexOfCategoryName), _stmt.getLong(_columnIndexOfResId).toInt())
                _item.id = _stmt.getLong(_columnIndexOfId)
                _result.add(_item)
            }
            _result
        }
    }

    /**
     * Removes only the given category's rows; other categories and the id sequence are left as
     * they are.
     */
    override suspend fun clearPreference(categoryId: Int) = performSuspending(__db, false, true) {
        NewsRows.exec(it, "DELETE FROM preference_news WHERE category_id = ?", categoryId)
    }

    override suspend fun insertPreference(list: List<PreferenceNews>) = performSuspending(__db, false, true) {
        __insertAdapterOfPreferenceNews.insert(it, list)
    }

    override suspend fun clearTopic() = performSuspending(__db, false, true) { NewsRows.exec(it, "DELETE FROM topic_news") }

    override suspend fun insertTopic(list: List<TopicNews>) = performSuspending(__db, false, true) {
        __insertAdapterOfTopicNews.insert(it, list)
    }

    override suspend fun clearFollow() = performSuspending(__db, false, true) { NewsRows.exec(it, "DELETE FROM follow_news") }

    override suspend fun insertFollow(list: List<FollowNews>) = performSuspending(__db, false, true) {
        __insertAdapterOfFollowNews.insert(it, list)
    }

    /**
     * Reads the whole follow list in stored order, with no afterId paging.
     */
    override suspend fun followNews(): List<News> = performSuspending(__db, true, false) {
        NewsRows.query(it, "SELECT news.*, follow_news.res_id as res_id FROM follow_news INNER JOIN news ON follow_news.news_id = news.news_id AND news.duplicate_show = 0 AND news.is_interest != 1 GROUP BY news.news_id ORDER BY follow_news.id ASC")
    }

    override suspend fun clearTop() = performSuspending(__db, false, true) { NewsRows.exec(it, "DELETE FROM top_news") }

    override suspend fun insertTop(list: List<TopNews>) = performSuspending(__db, false, true) {
        __insertAdapterOfTopNews.insert(it, list)
    }

    /**
     * Every news row with this news_id gets is_interest 1, which the joins of foryouNews,
     * localNews, headlinesNews, followNews and topicNews exclude; queryByNewsId and getOfflineNews
     * do not filter on it.
     */
    override suspend fun markNotInterested(newsId: Long) = performSuspending(__db, false, true) {
        NewsRows.exec(it, "UPDATE news SET is_interest = 1 WHERE news_id = ?", newsId)
    }

    /**
     * Updates every news row sharing this news_id, since news_id is not unique in the news table.
     */
    override suspend fun updateFake(newsId: Long, isFake: Int) = performSuspending(__db, false, true) {
        NewsRows.exec(it, "UPDATE news SET is_fake = ? WHERE news_id = ?", isFake, newsId)
    }

    /**
     * Looks up by the news table's autoincrement id, not by news_id; no match gives null.
     */
    override suspend fun newsByAutoId(id: Long): News? = performSuspending(__db, true, false) {
        NewsRows.query(it, "SELECT * FROM news WHERE id = ?", id).firstOrNull()
    }

    override suspend fun markRead(newsId: Long, time: Long) = performSuspending(__db, false, true) {
        NewsRows.exec(it, "UPDATE news SET is_read = 1, last_read_time = ? WHERE news_id = ?", time, newsId)
    }

    /**
     * Changes only last_read_time and leaves is_read as it is, unlike markRead.
     */
    override suspend fun updateReadTime(newsId: Long, time: Long) = performSuspending(__db, false, true) {
        NewsRows.exec(it, "UPDATE news SET last_read_time = ? WHERE news_id = ?", time, newsId)
    }

    /**
     * DISTINCT because one news_id may sit on several news rows; the single selected column is
     * read at index 0.
     */
    override suspend fun readNewsIds(): List<Long> = performSuspending(__db, true, false) { _connection ->
        _connection.prepare("SELECT DISTINCT news_id FROM news WHERE is_read = 1").use { _stmt ->
            val _result = mutableListOf<Long>()
            while (_stmt.step()) _result.add(_stmt.getLong(0))
            _result
        }
    }

    /** The news saved for the detail page of [newsId] under [tag], in the order they were saved. */
    override suspend fun queryByNewsId(newsId: Long, tag: String): List<News> = performSuspending(__db, true, false) {
        // Unlike the feed readers, this join does not filter on duplicate_show or is_interest.
        NewsRows.query(it, "SELECT news.* FROM detail_news_req_record INNER JOIN news ON detail_news_req_record.news_id = news.news_id WHERE detail_news_req_record.detail_news_id = ? AND detail_news_req_record.type = ? GROUP BY news.news_id ORDER BY detail_news_req_record.id ASC", newsId, tag)
    }

    override suspend fun insertOfflineNews(newsId: Long) = performSuspending(__db, false, true) {
        // Plain INSERT without OR REPLACE: saving a news again adds another row with a higher id,
        // and res_id takes its default 0.
        NewsRows.exec(it, "INSERT INTO offline_news (news_id) VALUES (?)", newsId)
    }

    /** The offline list's news, newest saved first. */
    override suspend fun getOfflineNews(): List<News> = performSuspending(__db, true, false) {
        // Grouping by news_id and ordering by max(offline_news.id) places each news by its latest
        // save. Example: news 7 saved as rows 1 and 3 and news 9 saved as row 2 come back as 7,
        // then 9.
        NewsRows.query(it, "SELECT news.* FROM offline_news INNER JOIN news ON offline_news.news_id = news.news_id GROUP BY news.news_id ORDER BY max(offline_news.id) DESC")
    }

    override suspend fun deleteOfflineNews(newsIds: List<Long>) {
        // Builds one placeholder per id, so three ids give IN (?,?,?); an empty list gives IN (),
        // which SQLite accepts and which matches no row.
        val _stringBuilder = StringBuilder("DELETE FROM offline_news WHERE news_id IN (")
        appendPlaceholders(_stringBuilder, newsIds.size)
        _stringBuilder.append(")")
        val _sql = _stringBuilder.toString()
        // The SQL is built before entering the transaction, and the ids are spread as varargs in
        // the same order as the placeholders.
        performSuspending(__db, false, true) { NewsRows.exec(it, _sql, *newsIds.toTypedArray()) }
    }

    override suspend fun clearOfflineNews() = performSuspending(__db, false, true) { NewsRows.exec(it, "DELETE FROM offline_news") }

    override suspend fun markHotWordUsed(newsId: Long) = performSuspending(__db, false, true) {
        // Clears the flag on every news row with this news_id, so that news no longer counts in
        // hotWordCount.
        NewsRows.exec(it, "UPDATE news SET hot_word_flag = 0 WHERE news_id = ?", newsId)
    }

    override suspend fun hotWordCount(): Int = performSuspending(__db, true, false) {
        // Counts distinct news_id values, so one news stored on two flagged rows counts once.
        NewsRows.count(it, "SELECT count(DISTINCT news_id) FROM news WHERE hot_word_flag = 1")
    }

    /** Keeps only the newest [keep] hot-word news pending. */
    override suspend fun trimHotWord(keep: Int) = performSuspending(__db, false, true) {
        // The subquery picks the ids of the keep most recently published flagged rows, and every
        // other flagged row is cleared. Example: five flagged rows and keep 3 clear the two
        // oldest; keep 0 clears all, while a negative keep means no LIMIT in SQLite and clears
        // none.
        NewsRows.exec(it, "UPDATE news SET hot_word_flag = 0 WHERE hot_word_flag = 1 AND id NOT IN (SELECT id FROM news WHERE hot_word_flag = 1 ORDER BY publish_time DESC LIMIT ?)", keep)
    }

    override suspend fun topicNews(): List<News> = performSuspending(__db, true, false) {
        // topic_news declares news_id as its single INTEGER primary key, which makes it SQLite's
        // rowid, so ORDER BY rowid lists topic news by ascending news_id rather than by insert
        // order.
        NewsRows.query(it, "SELECT news.*, topic_news.res_id as res_id FROM topic_news INNER JOIN news ON topic_news.news_id = news.news_id AND news.duplicate_show = 0 AND news.is_interest != 1 GROUP BY news.news_id ORDER BY topic_news.rowid ASC")
    }
}
