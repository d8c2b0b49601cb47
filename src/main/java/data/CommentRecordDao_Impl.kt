/*
 * Reads and writes comment_record rows through Room. Each write runs in performSuspending as a
 * writable transaction and steps one prepared statement. The update and delete then return
 * SQLite's changed-row count.
 */
package data

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.getTotalChangedRows
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import app.db.impl.CommentRecordDao
import app.db.impl.CommentRecordQuery
import com.telrenia.android.localnews.model.CommentRecord

/** Implementation of CommentRecordDao over comment_record: which comments the user hid or liked. */
class CommentRecordDao_Impl(
    private val __db: RoomDatabase,
) : CommentRecordDao {
    /**
     * INSERT OR REPLACE binds all five columns as given, show and like included, so a conflicting
     * stored row is overwritten whole.
     */
    val __insertAdapterOfCommentRecord = object : EntityInsertAdapter<CommentRecord>() {
        override fun createQuery(): String =
            "INSERT OR REPLACE INTO `comment_record` (`news_id`,`recommend_id`,`reply_id`,`show`,`like`) VALUES (?,?,?,?,?)"

        override fun bind(statement: SQLiteStatement, entity: CommentRecord) {
            statement.bindLong(1, entity.newsId)
            statement.bindLong(2, entity.recommendId)
            statement.bindLong(3, entity.replyId)
            statement.bindLong(4, entity.show.toLong())
            statement.bindLong(5, entity.like.toLong())
        }
    }

    override suspend fun findById(newsId: Long, recommendId: Long, replyId: Long): List<CommentRecord> {
        val _query = CommentRecordQuery(newsId, recommendId, replyId)
        return q4.b_2.d(__db, true, false, _query)
    }

    /** Hides every recorded comment of the news item; returns how many rows changed. */
    override suspend fun updateCommentRecord(newsId: Long): Int = performSuspending(__db, false, true) { _connection ->
        _connection.prepare("UPDATE comment_record SET show = 0 WHERE news_id = ?").use { _stmt ->
            _stmt.bindLong(1, newsId)
            _stmt.step()
        }
        // Counts every row the UPDATE matched, including ones already at 0. For example, three
        // rows for news 5, one of them already hidden, give 3.
        getTotalChangedRows(_connection)
    }

    /**
     * Returns the row id the insert adapter reports for the written row.
     */
    override suspend fun insertCommentRecord(news: CommentRecord): Long? = performSuspending(__db, false, true) { _connection ->
        __insertAdapterOfCommentRecord.insertAndReturnId(_connection, news)
    }

    /**
     * Removes the comment's rows for every reply id it was recorded with and returns how many
     * went; 0 when nothing matched.
     */
    override suspend fun deleteCommentRecord(newsId: Long, recommendId: Long): Int =
        performSuspending(__db, false, true) { _connection: SQLiteConnection ->
            _connection.prepare("DELETE FROM comment_record WHERE news_id = ? AND recommend_id = ?").use { _stmt ->
                _stmt.bindLong(1, newsId)
                _stmt.bindLong(2, recommendId)
                _stmt.step()
            }
            getTotalChangedRows(_connection)
        }
}
