/*
 * Writes and reads reading_reports rows. insert passes the entity to the insert adapter inside a
 * writing transaction. findById reads one row back by id on a read-only connection, building the
 * entity from news_id and then setting its id.
 */
package data

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import app.db.impl.ReadingReportsDao
import com.telrenia.android.localnews.model.ReadingReports

/** Implementation of ReadingReportsDao over reading_reports: the news whose reading was reported. */
class ReadingReportsDao_Impl(
    private val __db: RoomDatabase,
) : ReadingReportsDao {
    /** The insert adapter; the DAO's insert lambda (share.image.DispatchingClickAction 3) reaches it. */
    val insertAdapter = object : EntityInsertAdapter<ReadingReports>() {
        // OR REPLACE overwrites a row that clashes on a unique key, and nullif(?, 0) turns an id
        // of 0 into NULL, so an entity not yet given an id is written without one.
        override fun createQuery(): String = "INSERT OR REPLACE INTO `reading_reports` (`news_id`,`id`) VALUES (?,nullif(?, 0))"

        override fun bind(statement: SQLiteStatement, entity: ReadingReports) {
            // Placeholders bind in column order: 1 is news_id and 2 is id.
            statement.bindLong(1, entity.newsId)
            statement.bindLong(2, entity.id)
        }
    }

    override suspend fun insert(readingReports: ReadingReports) = performSuspending(__db, false, true) { _connection ->
        insertAdapter.insert(_connection, readingReports)
    }

    /** Throws when no row has this id, as the non-null result promises one. */
    override suspend fun findById(id: Long): ReadingReports = performSuspending(__db, true, false) { _connection ->
        _connection.prepare("SELECT * FROM reading_reports WHERE id = ?").use { _stmt ->
            _stmt.bindLong(1, id)
            val _columnIndexOfNewsId = getColumnIndexOrThrow(_stmt, "news_id")
            val _columnIndexOfId = getColumnIndexOrThrow(_stmt, "id")
            if (!_stmt.step()) throw IllegalStateException("The query result was empty, but expected a single row to return a NON-NULL object of type <ReadingReports>.")
            // The constructor takes only news_id, so a row (news_id 42, id 7) becomes
            // ReadingReports(42), and its id is then set to 7.
            val _result = ReadingReports(_stmt.getLong(_columnIndexOfNewsId))
            _result.id = _stmt.getLong(_columnIndexOfId)
            _result
        }
    }
}
