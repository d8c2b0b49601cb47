/*
 * Room DAO implementation for video_news that stores VideoNews rows of news_id, res_id and id. An
 * adapter built in init inserts whole lists in one writable transaction. countById counts matches
 * read-only, and deleteAll and clearAll run the same DELETE.
 */
package app.db.impl

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import com.telrenia.android.localnews.model.VideoNews

class VideoNewsDaoImpl(
    __db: RoomDatabase
) : VideoNewsDao {
    private val __db: RoomDatabase

    /**
     * Built once in init and shared by insertAll and the public insertAdapter getter.
     */
    private val __insertAdapterOfVideoNews: EntityInsertAdapter<VideoNews>

    /** The insert adapter, as the DAO's insert lambda (share.image.DispatchingClickAction 4) reaches it. */
    val insertAdapter: EntityInsertAdapter<VideoNews> get() = __insertAdapterOfVideoNews

    init {
        this.__db = __db
        this.__insertAdapterOfVideoNews = object : EntityInsertAdapter<VideoNews>() {
            override fun createQuery(): String =
                "INSERT OR REPLACE INTO `video_news` (`news_id`,`res_id`,`id`) VALUES (?,?,nullif(?, 0))"

            override fun bind(statement: SQLiteStatement, entity: VideoNews) {
                statement.bindLong(1, entity.newsId)
                statement.bindLong(2, entity.resId)
                statement.bindLong(3, entity.id)
            }
        }
    }

    /**
     * All rows of one call share one transaction, so an error rolls back the whole list.
     */
    override suspend fun insertAll(posters: ArrayList<VideoNews>): Unit = performSuspending(__db, false, true, object : Function1<SQLiteConnection, Unit> {
        override fun invoke(_connection: SQLiteConnection) {
            __insertAdapterOfVideoNews.insert(_connection, posters)
        }
    })

    override suspend fun deleteAll(): Unit = performSuspending(__db, false, true, object : Function1<SQLiteConnection, Unit> {
        override fun invoke(_connection: SQLiteConnection) {
            val _sql: String = "DELETE FROM video_news"
            _connection.prepare(_sql).use { _stmt ->
                _stmt.step()
            }
        }
    })

    /**
     * Read-only, with no transaction. count(*) returns one row, so the else branch yielding 0
     * covers only a step that finds none; two rows matching id give 2.
     */
    override suspend fun countById(id: String): Int = performSuspending(__db, true, false, object : Function1<SQLiteConnection, Int> {
        override fun invoke(_connection: SQLiteConnection): Int {
            val _sql: String = "SELECT count(*) FROM video_news WHERE news_id=?"
            _connection.prepare(_sql).use { _stmt ->
                var _argIndex: Int = 1
                _stmt.bindText(_argIndex, id)
                val _result: Int
                if (_stmt.step()) {
                    _result = _stmt.getLong(0).toInt()
                } else {
                    _result = 0
                }
                return _result
            }
        }
    })

    /**
     * Runs the same DELETE as deleteAll, in its own writable transaction.
     */
    override suspend fun clearAll(): Unit = performSuspending(__db, false, true, object : Function1<SQLiteConnection, Unit> {
        override fun invoke(_connection: SQLiteConnection) {
            val _sql: String = "DELETE FROM video_news"
            _connection.prepare(_sql).use { _stmt ->
                _stmt.step()
            }
        }
    })
}
