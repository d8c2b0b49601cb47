/*
 * Looks up one reading_reports row by its news id and returns null when none matches; the
 * implementation reads at most one row on a read-only connection.
 */
package data

import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import com.telrenia.android.localnews.model.ReadingReports

/** The reading_reports table by news: whether a news item's reading was reported. */
interface ReadingReportDao {
    suspend fun findByNewsId(newsId: Long): ReadingReports?
}

/** Implementation of ReadingReportDao. */
class ReadingReportDao_Impl(private val __db: RoomDatabase) : ReadingReportDao {
    override suspend fun findByNewsId(newsId: Long): ReadingReports? = performSuspending(__db, true, false) { _connection ->
        _connection.prepare("SELECT * FROM reading_reports WHERE news_id = ? LIMIT 1").use { _stmt ->
            _stmt.bindLong(1, newsId)
            // Indexes are resolved by column name before stepping, so a missing column throws even
            // when no row matches.
            val _columnIndexOfNewsId = getColumnIndexOrThrow(_stmt, "news_id")
            val _columnIndexOfId = getColumnIndexOrThrow(_stmt, "id")
            // A false step means no row, so the call returns null.
            if (_stmt.step()) {
                ReadingReports(_stmt.getLong(_columnIndexOfNewsId)).also { it.id = _stmt.getLong(_columnIndexOfId) }
            } else {
                null
            }
        }
    }
}
