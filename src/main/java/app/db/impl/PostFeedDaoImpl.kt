/*
 * Room DAO implementation for post_feed that stores PostFeed entities as news_id, res_id and id
 * rows. An insert adapter built in init writes whole lists inside one writable transaction.
 * findAll reads every row read-only, and deleteAll and clearAll run the same DELETE in writable
 * transactions.
 */
package app.db.impl

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import com.telrenia.android.localnews.model.PostFeed

class PostFeedDaoImpl(
    __db: RoomDatabase
) : PostFeedDao {
    private val __db: RoomDatabase

    private val __insertAdapterOfPostFeed: EntityInsertAdapter<PostFeed>

    init {
        this.__db = __db
        this.__insertAdapterOfPostFeed = object : EntityInsertAdapter<PostFeed>() {
            override fun createQuery(): String =
                "INSERT OR REPLACE INTO `post_feed` (`news_id`,`res_id`,`id`) VALUES (?,?,nullif(?, 0))"

            override fun bind(statement: SQLiteStatement, entity: PostFeed) {
                statement.bindLong(1, entity.newsId)
                // resId is already a Long here and binds without conversion, unlike the headlines
                // adapter.
                statement.bindLong(2, entity.resId)
                statement.bindLong(3, entity.id)
            }
        }
    }

    /**
     * One transaction covers the whole list, so a failing row rolls back every row of the call.
     */
    override suspend fun insertAll(posters: ArrayList<PostFeed>): Unit = performSuspending(__db, false, true, object : Function1<SQLiteConnection, Unit> {
        override fun invoke(_connection: SQLiteConnection) {
            __insertAdapterOfPostFeed.insert(_connection, posters)
        }
    })

    /**
     * Read-only, with no transaction. Returns an empty list when the table has no rows, otherwise
     * rows in the order SQLite steps them.
     */
    override suspend fun findAll(): List<PostFeed> = performSuspending(__db, true, false, object : Function1<SQLiteConnection, List<PostFeed>> {
        override fun invoke(_connection: SQLiteConnection): List<PostFeed> {
            val _sql: String = "SELECT * FROM post_feed"
            _connection.prepare(_sql).use { _stmt ->
                val _columnIndexOfNewsId: Int = getColumnIndexOrThrow(_stmt, "news_id")
                val _columnIndexOfResId: Int = getColumnIndexOrThrow(_stmt, "res_id")
                val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
                val _result: MutableList<PostFeed> = mutableListOf<PostFeed>()
                while (_stmt.step()) {
                    val _item: PostFeed
                    // PostFeed is built empty and filled through its setters, so every field comes
                    // from the row, id included.
                    _item = PostFeed()
                    _item.newsId = _stmt.getLong(_columnIndexOfNewsId)
                    _item.resId = _stmt.getLong(_columnIndexOfResId)
                    _item.id = _stmt.getLong(_columnIndexOfId)
                    _result.add(_item)
                }
                return _result
            }
        }
    })

    override suspend fun deleteAll(): Unit = performSuspending(__db, false, true, object : Function1<SQLiteConnection, Unit> {
        override fun invoke(_connection: SQLiteConnection) {
            val _sql: String = "DELETE FROM post_feed"
            _connection.prepare(_sql).use { _stmt ->
                _stmt.step()
            }
        }
    })

    override suspend fun clearAll(): Unit = performSuspending(__db, false, true, object : Function1<SQLiteConnection, Unit> {
        override fun invoke(_connection: SQLiteConnection) {
            val _sql: String = "DELETE FROM post_feed"
            _connection.prepare(_sql).use { _stmt ->
                _stmt.step()
            }
        }
    })
}
