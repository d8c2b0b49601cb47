/*
 * Room data access for pop_recommend_news, whose rows pair a news id with a scene and a show
 * value, behind the NewsSource interface. Suspending methods go through performSuspending. The two
 * blocking ones, reset and getCount, go through performBlocking, which holds the calling thread
 * until the database work ends. Writes run as writable transactions and reads as read-only work
 * without one. Rows are inserted one at a time by an adapter built in init, and clearAll,
 * deleteAll and reset all run the same DELETE.
 */
package app.db.impl

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performBlocking
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import com.telrenia.android.localnews.model.PopRecommendShowNews

class PopRecommendDaoImpl(
    __db: RoomDatabase
) : NewsSource {
    private val __db: RoomDatabase

    /**
     * Public field holding the insert query and binding that insert reuses on every call.
     */
    val __insertAdapterOfPopRecommendShowNews: EntityInsertAdapter<PopRecommendShowNews>

    init {
        this.__db = __db
        this.__insertAdapterOfPopRecommendShowNews =
            object : EntityInsertAdapter<PopRecommendShowNews>() {
                override fun createQuery(): String =
                    "INSERT OR REPLACE INTO `pop_recommend_news` (`news_id`,`scene`,`show`,`id`) VALUES (?,?,?,nullif(?, 0))"

                override fun bind(statement: SQLiteStatement, entity: PopRecommendShowNews) {
                    statement.bindLong(1, entity.newsId)
                    // scene and show are Int values, widened for binding and narrowed back to Int
                    // when read.
                    statement.bindLong(2, entity.scene.toLong())
                    statement.bindLong(3, entity.show.toLong())
                    statement.bindLong(4, entity.id)
                }
            }
    }

    override suspend fun clearAll(): Unit = performSuspending(__db, false, true, object : Function1<SQLiteConnection, Unit> {
        override fun invoke(_connection: SQLiteConnection) {
            val _sql: String = "DELETE FROM pop_recommend_news"
            _connection.prepare(_sql).use { _stmt ->
                _stmt.step()
            }
        }
    })

    override suspend fun deleteAll(): Unit = performSuspending(__db, false, true, object : Function1<SQLiteConnection, Unit> {
        override fun invoke(_connection: SQLiteConnection) {
            val _sql: String = "DELETE FROM pop_recommend_news"
            _connection.prepare(_sql).use { _stmt ->
                _stmt.step()
            }
        }
    })

    /**
     * Blocking form of deleteAll that holds the caller until the DELETE commits.
     */
    override fun reset(): Unit = performBlocking(__db, false, true, object : Function1<SQLiteConnection, Unit> {
        override fun invoke(_connection: SQLiteConnection) {
            val _sql: String = "DELETE FROM pop_recommend_news"
            _connection.prepare(_sql).use { _stmt ->
                _stmt.step()
            }
        }
    })

    /**
     * count(*) always yields one row, so the else branch returning 0 only covers a step that finds
     * none. With 3 stored rows the result is 3.
     */
    override fun getCount(): Int = performBlocking(__db, true, false, object : Function1<SQLiteConnection, Int> {
        override fun invoke(_connection: SQLiteConnection): Int {
            val _sql: String = "SELECT count(*) FROM pop_recommend_news"
            _connection.prepare(_sql).use { _stmt ->
                val _result: Int
                if (_stmt.step()) {
                    val _tmp: Int = (_stmt.getLong(0) ?: 0L).toInt()
                    _result = _tmp
                } else {
                    _result = 0
                }
                return _result
            }
        }
    })

    /**
     * Inserts a single entity in its own writable transaction.
     */
    override suspend fun insert(showNewsEntity: PopRecommendShowNews): Unit = performSuspending(__db, false, true, object : Function1<SQLiteConnection, Unit> {
        override fun invoke(_connection: SQLiteConnection) {
            __insertAdapterOfPopRecommendShowNews.insert(_connection, showNewsEntity)
        }
    })

    /**
     * SQLite reads a negative LIMIT as no limit, so findLimit(-1) returns all rows and
     * findLimit(2) on 5 rows returns 2. The order is unspecified, since there is no ORDER BY.
     */
    override suspend fun findLimit(limit: Int): List<PopRecommendShowNews> = performSuspending(__db, true, false, object : Function1<SQLiteConnection, List<PopRecommendShowNews>> {
        override fun invoke(_connection: SQLiteConnection): List<PopRecommendShowNews> {
            val _sql: String = "SELECT * FROM pop_recommend_news LIMIT ?"
            _connection.prepare(_sql).use { _stmt ->
                var _argIndex: Int = 1
                _stmt.bindLong(_argIndex, limit.toLong())
                val _columnIndexOfNewsId: Int = getColumnIndexOrThrow(_stmt, "news_id")
                val _columnIndexOfScene: Int = getColumnIndexOrThrow(_stmt, "scene")
                val _columnIndexOfShow: Int = getColumnIndexOrThrow(_stmt, "show")
                val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
                val _result: MutableList<PopRecommendShowNews> = mutableListOf<PopRecommendShowNews>()
                while (_stmt.step()) {
                    val _item: PopRecommendShowNews
                    val _tmpNewsId: Long
                    _tmpNewsId = _stmt.getLong(_columnIndexOfNewsId)
                    val _tmpScene: Int
                    // Each Long column is narrowed to Int. id is set after construction because
                    // the constructor takes only news id, scene and show.
                    _tmpScene = _stmt.getLong(_columnIndexOfScene).toInt()
                    val _tmpShow: Int
                    _tmpShow = _stmt.getLong(_columnIndexOfShow).toInt()
                    _item = PopRecommendShowNews(_tmpNewsId, _tmpScene, _tmpShow)
                    _item.id = _stmt.getLong(_columnIndexOfId)
                    _result.add(_item)
                }
                return _result
            }
        }
    })

    /**
     * Returns the id of the first matching row only, or null when no row has that news id or its
     * id is NULL. With two rows for news 7, only the one SQLite steps to first is returned.
     */
    override suspend fun findByNewsId(newsId: Long): Long? = performSuspending(__db, true, false, object : Function1<SQLiteConnection, Long?> {
        override fun invoke(_connection: SQLiteConnection): Long? {
            val _sql: String = "SELECT id FROM pop_recommend_news WHERE news_id = ?"
            _connection.prepare(_sql).use { _stmt ->
                var _argIndex: Int = 1
                _stmt.bindLong(_argIndex, newsId)
                val _result: Long?
                if (_stmt.step()) {
                    val _tmp: Long?
                    if (_stmt.isNull(0)) {
                        _tmp = null
                    } else {
                        _tmp = _stmt.getLong(0)
                    }
                    _result = _tmp
                } else {
                    _result = null
                }
                return _result
            }
        }
    })

    /**
     * Deletes by row id, such as one returned by findByNewsId; an id with no row changes nothing.
     */
    override suspend fun deleteById(id: Long): Unit = performSuspending(__db, false, true, object : Function1<SQLiteConnection, Unit> {
        override fun invoke(_connection: SQLiteConnection) {
            val _sql: String = "DELETE FROM pop_recommend_news WHERE id = ?"
            _connection.prepare(_sql).use { _stmt ->
                var _argIndex: Int = 1
                _stmt.bindLong(_argIndex, id)
                _stmt.step()
            }
        }
    })
}
