/*
 * Runs the news-table lookups and deletes through Room's performSuspending. Each finder passes a
 * read-only, non-transactional flag pair and hands its statement to NewsRows.query. Each delete
 * runs writable inside a transaction through NewsRows.exec, and deleteByIds first builds an IN
 * list sized to its ids.
 */
package data

import androidx.room.RoomDatabase
import androidx.room.util.appendPlaceholders
import androidx.room.util.performSuspending
import app.db.impl.NewsQueryDao
import app.db.impl.NewsRows
import com.telrenia.android.localnews.model.News

/** Implementation of NewsQueryDao: the statements its @Query annotations give. */
class NewsQueryDao_Impl(
    private val __db: RoomDatabase,
) : NewsQueryDao {
    /**
     * Flags (true, false) mean read-only with no transaction; the finders differ only in the
     * column the id is compared to.
     */
    override suspend fun findByNewsId(id: Int): List<News> = performSuspending(__db, true, false) {
        NewsRows.query(it, "SELECT * FROM news WHERE news_id = ?", id)
    }

    override suspend fun findByResId(id: Int): List<News> = performSuspending(__db, true, false) {
        NewsRows.query(it, "SELECT * FROM news WHERE res_id = ?", id)
    }

    override suspend fun findByType(viewType: Int): List<News> = performSuspending(__db, true, false) {
        NewsRows.query(it, "SELECT * FROM news WHERE type = ?", viewType)
    }

    override suspend fun findByMediaId(id: Int): List<News> = performSuspending(__db, true, false) {
        NewsRows.query(it, "SELECT * FROM news WHERE media_id = ?", id)
    }

    /**
     * Flags (false, true) mean a writing call wrapped in a transaction.
     */
    override suspend fun deleteByMediaId(id: Int) = performSuspending(__db, false, true) {
        NewsRows.exec(it, "DELETE FROM news WHERE media_id = ?", id)
    }

    override suspend fun deleteByIds(ids: List<Long>) {
        val _stringBuilder = StringBuilder()
        _stringBuilder.append("DELETE FROM news WHERE news_id in (")
        // One placeholder per id, so ids [4, 7, 9] give "news_id in (?,?,?)", and each id binds to
        // its own slot through the spread array.
        appendPlaceholders(_stringBuilder, ids.size)
        _stringBuilder.append(")")
        val _sql = _stringBuilder.toString()
        performSuspending(__db, false, true) { NewsRows.exec(it, _sql, *ids.toTypedArray()) }
    }
}
