/*
 * Reads and deletes favor_news rows through Room: reads run without a transaction, writes within
 * one. Every read goes through readFavors, which finds its columns by name.
 */
package data

import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import app.db.impl.FavorDao
import com.telrenia.android.localnews.model.FavorNews

/** Implementation of FavorDao over favor_news. */
class FavorDao_Impl(
    private val __db: RoomDatabase,
) : FavorDao {
    /**
     * There is no ORDER BY, so rows come in whatever order SQLite returns them.
     */
    override suspend fun getAllFavors(): List<FavorNews> = performSuspending(__db, true, false) { _connection ->
        _connection.prepare("SELECT * FROM favor_news").use { readFavors(it) }
    }

    override suspend fun deleteFavor(type: Int) = performSuspending(__db, false, true) { _connection ->
        _connection.prepare("DELETE FROM favor_news WHERE type = ?").use { _stmt ->
            _stmt.bindLong(1, type.toLong())
            _stmt.step()
            Unit
        }
    }

    override suspend fun findFavorByType(type: Int): FavorNews? = performSuspending(__db, true, false) { _connection ->
        _connection.prepare("SELECT * FROM favor_news WHERE type = ? LIMIT 1").use { _stmt ->
            _stmt.bindLong(1, type.toLong())
            // LIMIT 1 leaves at most one row, so firstOrNull gives that row or null.
            readFavors(_stmt).firstOrNull()
        }
    }

    /** Deletes each item's row by its id. */
    override suspend fun deleteAllFavors(favors: ArrayList<FavorNews>) = performSuspending(__db, false, true) { _connection ->
        _connection.prepare("DELETE FROM `favor_news` WHERE `id` = ?").use { _stmt ->
            for (favor in favors) {
                // One prepared statement serves the whole list: reset after each step lets it be
                // bound and run again. An empty list deletes nothing.
                _stmt.bindLong(1, favor.id)
                _stmt.step()
                _stmt.reset()
            }
        }
    }

    private fun readFavors(_stmt: SQLiteStatement): List<FavorNews> {
        // Finding columns by name makes SELECT * column order irrelevant; a missing column throws
        // instead of reading the wrong value.
        val _columnIndexOfNewsId = getColumnIndexOrThrow(_stmt, "news_id")
        val _columnIndexOfType = getColumnIndexOrThrow(_stmt, "type")
        val _columnIndexOfId = getColumnIndexOrThrow(_stmt, "id")
        val _result = mutableListOf<FavorNews>()
        while (_stmt.step()) {
            val _item = FavorNews(_stmt.getLong(_columnIndexOfNewsId), _stmt.getLong(_columnIndexOfType).toInt())
            // The constructor takes only news id and type, so id is set afterwards.
            _item.id = _stmt.getLong(_columnIndexOfId)
            _result.add(_item)
        }
        return _result
    }
}
