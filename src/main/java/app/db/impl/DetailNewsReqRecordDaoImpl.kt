/*
 * Room DAO implementation that writes detail_news_req_record rows. insert runs a shared insert
 * adapter over a list, and deleteDetailNewsReq removes rows by detail news id and type. Both go
 * through performSuspending as writable transactions on the database given to the constructor, so
 * each call commits or rolls back as a whole.
 */
package app.db.impl

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import com.telrenia.android.localnews.model.DetailNewsReqRecord

class DetailNewsReqRecordDaoImpl(
    __db: RoomDatabase
) : DetailNewsReqRecordDao {
    private val __db: RoomDatabase

    private val __insertAdapterOfDetailNewsReqRecord: EntityInsertAdapter<DetailNewsReqRecord>

    /** The insert adapter, as the DAO's insert lambda (share.image.ShareClickHandler 4) reaches it. */
    val insertAdapter: EntityInsertAdapter<DetailNewsReqRecord> get() = __insertAdapterOfDetailNewsReqRecord

    init {
        this.__db = __db
        this.__insertAdapterOfDetailNewsReqRecord = object :
            EntityInsertAdapter<DetailNewsReqRecord>() {
            // INSERT OR REPLACE drops any existing row that clashes on a unique key before
            // writing. nullif turns an id of 0 into NULL, so a never-saved entity gets a key
            // chosen by SQLite.
            override fun createQuery(): String =
                "INSERT OR REPLACE INTO `detail_news_req_record` (`news_id`,`detail_news_id`,`type`,`res_id`,`id`) VALUES (?,?,?,?,nullif(?, 0))"

            override fun bind(statement: SQLiteStatement, entity: DetailNewsReqRecord) {
                statement.bindLong(1, entity.newsId)
                statement.bindLong(2, entity.detailNewsId)
                statement.bindText(3, entity.type)
                // resId is widened to Long because the statement binds integers only as Long.
                statement.bindLong(4, entity.resId.toLong())
                statement.bindLong(5, entity.id)
            }
        }
    }

    /**
     * The whole list goes in one transaction, and an empty list writes nothing.
     */
    override suspend fun insert(entity: List<DetailNewsReqRecord>): Unit = performSuspending(__db, false, true, object : Function1<SQLiteConnection, Unit> {
        override fun invoke(_connection: SQLiteConnection) {
            __insertAdapterOfDetailNewsReqRecord.insert(_connection, entity)
        }
    })

    override suspend fun deleteDetailNewsReq(detailNewsId: Long, type: String): Unit = performSuspending(__db, false, true, object : Function1<SQLiteConnection, Unit> {
        override fun invoke(_connection: SQLiteConnection) {
            val _sql: String = "DELETE FROM detail_news_req_record WHERE detail_news_id = ? AND type = ?"
            _connection.prepare(_sql).use { _stmt ->
                var _argIndex: Int = 1
                _stmt.bindLong(_argIndex, detailNewsId)
                _argIndex = 2
                _stmt.bindText(_argIndex, type)
                _stmt.step()
            }
        }
    })
}
