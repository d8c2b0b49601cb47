/*
 * Room DAO implementation for headlines_news that maps HeadlinesNews to and from rows. Writes go
 * through performSuspending as writable transactions, and reads run read-only without one. An
 * insert adapter built once in init binds news_id, res_id and id. Both readers rebuild entities
 * the same way: the constructor takes news id and res id, and id is set afterwards. clearAll and
 * deleteAll run the same DELETE.
 */
package app.db.impl

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import com.telrenia.android.localnews.model.HeadlinesNews

class HeadlinesNewsDaoImpl(
    __db: RoomDatabase
) : HeadlinesNewsDao {
    private val __db: RoomDatabase

    /**
     * Built once in init and reused by every insertAll. It is public, so other code can call it
     * with its own connection.
     */
    val __insertAdapterOfHeadlinesNews: EntityInsertAdapter<HeadlinesNews>

    init {
        this.__db = __db
        this.__insertAdapterOfHeadlinesNews = object : EntityInsertAdapter<HeadlinesNews>() {
            override fun createQuery(): String =
                "INSERT OR REPLACE INTO `headlines_news` (`news_id`,`res_id`,`id`) VALUES (?,?,nullif(?, 0))"

            override fun bind(statement: SQLiteStatement, entity: HeadlinesNews) {
                statement.bindLong(1, entity.newsId)
                statement.bindLong(2, entity.resId.toLong())
                statement.bindLong(3, entity.id)
            }
        }
    }

    /**
     * Empties headlines_news inside a writable transaction, with the same SQL as deleteAll.
     */
    override suspend fun clearAll(): Unit = performSuspending(__db, false, true, object : Function1<SQLiteConnection, Unit> {
        override fun invoke(_connection: SQLiteConnection) {
            val _sql: String = "DELETE FROM headlines_news"
            _connection.prepare(_sql).use { _stmt ->
                _stmt.step()
            }
        }
    })

    override suspend fun deleteAll(): Unit = performSuspending(__db, false, true, object : Function1<SQLiteConnection, Unit> {
        override fun invoke(_connection: SQLiteConnection) {
            val _sql: String = "DELETE FROM headlines_news"
            _connection.prepare(_sql).use { _stmt ->
                _stmt.step()
            }
        }
    })

    override suspend fun insertAll(posters: List<HeadlinesNews>): Unit = performSuspending(__db, false, true, object : Function1<SQLiteConnection, Unit> {
        override fun invoke(_connection: SQLiteConnection) {
            __insertAdapterOfHeadlinesNews.insert(_connection, posters)
        }
    })

    /**
     * Read-only, with no transaction. SQLite treats a negative LIMIT as no limit, so findLimit(-1)
     * returns every row, while findLimit(5) on a 3-row table returns 3.
     */
    override suspend fun findLimit(limit: Int): List<HeadlinesNews> = performSuspending(__db, true, false, object : Function1<SQLiteConnection, List<HeadlinesNews>> {
        override fun invoke(_connection: SQLiteConnection): List<HeadlinesNews> {
            val _sql: String = "SELECT * FROM headlines_news LIMIT ?"
            _connection.prepare(_sql).use { _stmt ->
                var _argIndex: Int = 1
                _stmt.bindLong(_argIndex, limit.toLong())
                // Column indexes are looked up once per query. getColumnIndexOrThrow fails if the
                // result lacks a column instead of reading a wrong one.
                val _columnIndexOfNewsId: Int = getColumnIndexOrThrow(_stmt, "news_id")
                val _columnIndexOfResId: Int = getColumnIndexOrThrow(_stmt, "res_id")
                val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
                val _result: MutableList<HeadlinesNews> = mutableListOf<HeadlinesNews>()
                while (_stmt.step()) {
                    val _item: HeadlinesNews
                    val _tmpNewsId: Long
                    _tmpNewsId = _stmt.getLong(_columnIndexOfNewsId)
                    val _tmpResId: Int
                    // res_id is read as Long and narrowed to Int, so values outside the Int range
                    // wrap.
                    _tmpResId = _stmt.getLong(_columnIndexOfResId).toInt()
                    _item = HeadlinesNews(_tmpNewsId, _tmpResId)
                    // id is not a constructor argument, so it is assigned after construction.
                    _item.id = _stmt.getLong(_columnIndexOfId)
                    _result.add(_item)
                }
                return _result
            }
        }
    })

    /**
     * Uses the same row mapping as findLimit but with no bound. Rows come in the order SQLite
     * steps them, since no ORDER BY is given.
     */
    override suspend fun findAll(): List<HeadlinesNews> = performSuspending(__db, true, false, object : Function1<SQLiteConnection, List<HeadlinesNews>> {
        override fun invoke(_connection: SQLiteConnection): List<HeadlinesNews> {
            val _sql: String = "SELECT * FROM headlines_news"
            _connection.prepare(_sql).use { _stmt ->
                val _columnIndexOfNewsId: Int = getColumnIndexOrThrow(_stmt, "news_id")
                val _columnIndexOfResId: Int = getColumnIndexOrThrow(_stmt, "res_id")
                val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
                val _result: MutableList<HeadlinesNews> = mutableListOf<HeadlinesNews>()
                while (_stmt.step()) {
                    val _item: HeadlinesNews
                    val _tmpNewsId: Long
                    _tmpNewsId = _stmt.getLong(_columnIndexOfNewsId)
                    val _tmpResId: Int
                    _tmpResId = _stmt.getLong(_columnIndexOfResId).toInt()
                    _item = HeadlinesNews(_tmpNewsId, _tmpResId)
                    _item.id = _stmt.getLong(_columnIndexOfId)
                    _result.add(_item)
                }
                return _result
            }
        }
    })
}
