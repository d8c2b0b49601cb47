/*
 * Keeps MediaNewsV2 rows of media_news_v2, each pairing a news_id with a media_id and a type.
 * Every method passes its SQL work to b_2.d over db, with writes passing false and true and reads
 * passing true and false. insertAll goes through MediaNewsInsertAdapter, while the delete and the
 * query prepare their own statements and close them in finally.
 */
package app.db.impl

import com.telrenia.android.localnews.model.MediaNewsV2
import k4.g_2
import androidx.room.RoomDatabase
import q4.b_2
import s4.d_2

internal class MediaNewsDaoImpl(
    __db: RoomDatabase,
) : MediaNewsDao {
    private val db: RoomDatabase = __db

    val insertAdapter = MediaNewsInsertAdapter()

    /**
     * startId is compared with media_id and endId with id. Because id is the table's primary key,
     * at most one row is deleted; for example, (3, 40) removes row 40 only if its media_id is 3.
     */
    override suspend fun replaceRange(
        startId: Int,
        endId: Int,
    ) {
        b_2.d<Unit>(db, false, true) { _connection ->
            val _stmt: d_2 =
                _connection.prepare("DELETE FROM media_news_v2 WHERE media_id = ? AND id = ?")
            try {
                _stmt.b(1, startId.toLong())
                _stmt.b(2, endId.toLong())
                _stmt.step()
            } finally {
                _stmt.close()
            }
        }
    }

    override suspend fun insertAll(list: ArrayList<MediaNewsV2>) {
        b_2.d<Unit>(db, false, true) { _connection ->
            this@MediaNewsDaoImpl.insertAdapter.insert(_connection, list)
        }
    }

    /**
     * Returns every row of the given media_id whose id is at least id, or an empty list. With no
     * ORDER BY, the rows come in whatever order SQLite yields.
     */
    override suspend fun queryRange(
        mediaId: Int,
        id: Int,
    ): MutableList<MediaNewsV2> =
        b_2.d<MutableList<MediaNewsV2>>(db, true, false) { _connection ->
            val _stmt: d_2 =
                _connection.prepare("SELECT * FROM media_news_v2 WHERE media_id = ? AND id >= ?")
            try {
                _stmt.b(1, mediaId.toLong())
                _stmt.b(2, id.toLong())
                // These positions follow the table's column order: news_id, media_id, type, id.
                val _columnIndexOfNewsId = 0
                val _columnIndexOfMediaId = 1
                val _columnIndexOfType = 2
                val _columnIndexOfId = 3
                val _result = mutableListOf<MediaNewsV2>()
                while (_stmt.step()) {
                    val _tmpNewsId: kotlin.Int = _stmt.getInt(_columnIndexOfNewsId)
                    val _tmpMediaId: kotlin.Int = _stmt.getInt(_columnIndexOfMediaId)
                    val _tmpType: kotlin.Int = _stmt.getInt(_columnIndexOfType)
                    val _tmpId: kotlin.Long = _stmt.getLong(_columnIndexOfId)
                    _result.add(MediaNewsV2(_tmpNewsId, _tmpMediaId, _tmpType, _tmpId))
                }
                _result
            } finally {
                _stmt.close()
            }
        }

    class MediaNewsInsertAdapter :
        g_2<MediaNewsV2>() {
        /**
         * nullif turns an id of 0 into NULL, so SQLite assigns a fresh key. Any other id replaces
         * the row that has that key.
         */
        override fun b(): kotlin.String =
            "INSERT OR REPLACE INTO `media_news_v2` (`news_id`,`media_id`,`type`,`id`) VALUES (?,?,?,nullif(?, 0))"

        override fun a(
            statement: d_2,
            entity: MediaNewsV2,
        ) {
            statement.b(1, entity.newsId.toLong())
            statement.b(2, entity.mediaId.toLong())
            statement.b(3, entity.type.toLong())
            statement.b(4, entity.id)
        }
    }
}
