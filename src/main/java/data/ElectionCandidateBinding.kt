/*
 * Declares and implements the election data access over Room. election_news links news ids to a
 * page type and is read joined with news. election_schedule rows are read by id or as the
 * subscribed dates still ahead. Reads run read-only outside a transaction and writes run as
 * writable transactions through performSuspending. Both schedule queries share one positional row
 * reader.
 */
package data

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import app.db.impl.CategoryNewsQuery
import app.db.impl.NewsRows
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.model.election.ElectionNews
import com.telrenia.android.localnews.model.election.ElectionSchedule

/**
 * The election pages' data (a DAO despite its name): the news linked to each election page type
 * (election_news) and the election calendar's dates (election_schedule) the alarms read.
 */
interface ElectionCandidateBinding {
    suspend fun deleteByType(type: Int)

    suspend fun getElectionNews(type: Int): List<News>

    suspend fun insertAll(list: List<ElectionNews>)

    suspend fun getScheduleById(id: Int): ElectionSchedule?

    /** The subscribed dates starting after [time] (seconds), earliest first. */
    suspend fun getSubscribedAfter(time: Long): List<ElectionSchedule>
}

/** Implementation of ElectionCandidateBinding. */
class ElectionCandidateBinding_Impl(private val __db: RoomDatabase) : ElectionCandidateBinding {
    private val __insertAdapterOfElectionNews = object : EntityInsertAdapter<ElectionNews>() {
        // With nullif(?, 0), an entity whose id is 0 gets a fresh autoincrement key instead of a
        // fixed one.
        override fun createQuery(): String =
            "INSERT OR REPLACE INTO `election_news` (`news_id`,`type`,`res_id`,`id`) VALUES (?,?,?,nullif(?, 0))"

        override fun bind(statement: SQLiteStatement, entity: ElectionNews) {
            statement.bindLong(1, entity.newsId)
            statement.bindLong(2, entity.type.toLong())
            statement.bindLong(3, entity.resId.toLong())
            statement.bindLong(4, entity.id)
        }
    }

    /** Runs the first commit's delete of one type's election news (CategoryNewsQuery, mode 0). */
    override suspend fun deleteByType(type: Int) {
        q4.b_2.d(__db, false, true, CategoryNewsQuery(type, 0))
    }

    /**
     * Joins the type's links to news. GROUP BY news_id shows a news item once even when it is
     * linked twice. Ordering by the link id keeps insertion order, since the autoincrement key
     * grows with each insert.
     */
    override suspend fun getElectionNews(type: Int): List<News> = performSuspending(__db, true, false) {
        NewsRows.query(it, "SELECT news.*, election_news.res_id as res_id FROM election_news INNER JOIN news ON election_news.news_id = news.news_id WHERE election_news.type = ? GROUP BY news.news_id ORDER BY election_news.id ASC", type)
    }

    /**
     * The whole list goes in within one transaction.
     */
    override suspend fun insertAll(list: List<ElectionNews>) = performSuspending(__db, false, true) {
        __insertAdapterOfElectionNews.insert(it, list)
    }

    override suspend fun getScheduleById(id: Int): ElectionSchedule? = performSuspending(__db, true, false) {
        // firstOrNull turns an unknown id into null rather than a throw.
        readSchedules(it, "SELECT * FROM election_schedule WHERE id = ?", id.toLong()).firstOrNull()
    }

    override suspend fun getSubscribedAfter(time: Long): List<ElectionSchedule> = performSuspending(__db, true, false) {
        // The comparison is strict: with time 1000, a date starting at 1000 is left out and one
        // starting at 1001 is kept. Dates without is_subscription = 1 never appear.
        readSchedules(it, "SELECT * FROM election_schedule WHERE is_subscription = 1 AND start_time > ? ORDER BY start_time ASC", time)
    }

    /** Rows by position, in the column order ElectionScheduleDaoImpl reads too. */
    private fun readSchedules(connection: SQLiteConnection, sql: String, arg: Long): List<ElectionSchedule> =
        connection.prepare(sql).use { _stmt ->
            _stmt.bindLong(1, arg)
            // Columns of SELECT * are read by index, so a column added to or moved in
            // election_schedule shifts every value after it.
            val _result = mutableListOf<ElectionSchedule>()
            while (_stmt.step()) {
                _result.add(
                    ElectionSchedule(
                        _stmt.getLong(0), _stmt.getInt(1), _stmt.getInt(2), _stmt.getText(3), _stmt.getText(4),
                        _stmt.getLong(5), _stmt.getLong(6), _stmt.getInt(7), _stmt.getLong(8) != 0L, _stmt.getInt(9),
                        _stmt.getLong(10), _stmt.getLong(11),
                    )
                )
            }
            _result
        }
}
