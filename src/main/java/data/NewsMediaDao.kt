/*
 * Stores the media the user follows in news_media_v2, one row per media_id: writes go through the
 * insert and delete adapters, and both readers map rows to NewsMediaV2 through readMedia.
 * insert_time is stamped with the clock when a row is written rather than taken from the entity,
 * so inserting a media again moves it to the front of findFollowed.
 */
package data

import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import app.db.impl.NewsRows
import app.dispatch4.ClickActionListener
import share.image.ClickDispatcher
import k4.g_2
import s4.d_2
import support.StatementAdapterBase
import com.telrenia.android.localnews.model.NewsMediaV2

/** The media the user follows (news_media_v2), newest follow first. */
interface NewsMediaDao {
    suspend fun insertAll(list: List<NewsMediaV2>)

    suspend fun insert(media: NewsMediaV2)

    suspend fun delete(list: List<NewsMediaV2>)

    suspend fun findFollowed(): List<NewsMediaV2>

    suspend fun findById(mediaId: Int): NewsMediaV2?

    suspend fun deleteAll()
}

/** Implementation of NewsMediaDao. */
class NewsMediaDao_Impl(private val __db: RoomDatabase) : NewsMediaDao {
    /** One followed media row (also the merged insert lambda's single-row `d`). */
    val insertAdapter = object : g_2<NewsMediaV2>() {
        override fun b(): String =
            "INSERT OR REPLACE INTO `news_media_v2` (`media_id`,`name`,`icon_url`,`follow_status`,`insert_time`) VALUES (?,?,?,?,?)"

        // The binding order matches the column list in b(); OR REPLACE on the media_id key
        // overwrites an existing row and refreshes its insert_time.
        override fun a(statement: d_2, entity: NewsMediaV2) {
            statement.bindLong(1, entity.mediaId.toLong())
            statement.bindText(2, entity.mediaName)
            statement.bindText(3, entity.iconUrl)
            statement.bindLong(4, entity.followStatus.toLong())
            statement.bindLong(5, System.currentTimeMillis())
        }
    }

    /** Deletes media rows by id (the merged delete lambda hands it a list). */
    val deleteAdapter = object : StatementAdapterBase<Any>(0) {
        override fun createQuery(): String = "DELETE FROM `news_media_v2` WHERE `media_id` = ?"

        // The entity is cast to NewsMediaV2, so any other type passed in throws
        // ClassCastException; only mediaId is bound.
        override fun bind(statement: SQLiteStatement, entity: Any) {
            statement.bindLong(1, (entity as NewsMediaV2).mediaId.toLong())
        }
    }

    /**
     * Each item binds its own System.currentTimeMillis(), so items of one call get equal or
     * increasing insert times.
     */
    override suspend fun insertAll(list: List<NewsMediaV2>) = performSuspending(__db, false, true) {
        insertAdapter.insert(it, list)
    }

    override suspend fun insert(media: NewsMediaV2) = performSuspending(__db, false, true, ClickActionListener(7, this, media))

    override suspend fun delete(list: List<NewsMediaV2>) {
        performSuspending(__db, false, true, ClickDispatcher(8, this, list))
    }

    /**
     * Only rows with follow_status 1 are returned; rows with other statuses stay in the table but
     * are left out.
     */
    override suspend fun findFollowed(): List<NewsMediaV2> = performSuspending(__db, true, false) { _connection ->
        _connection.prepare("SELECT * FROM news_media_v2 WHERE follow_status = 1 ORDER BY insert_time DESC").use { readMedia(it) }
    }

    /**
     * Matches by the media_id key whatever follow_status the row has; no row gives null.
     */
    override suspend fun findById(mediaId: Int): NewsMediaV2? = performSuspending(__db, true, false) { _connection ->
        _connection.prepare("SELECT * FROM news_media_v2 WHERE media_id = ?").use { _stmt ->
            _stmt.bindLong(1, mediaId.toLong())
            readMedia(_stmt).firstOrNull()
        }
    }

    override suspend fun deleteAll() = performSuspending(__db, false, true) { NewsRows.exec(it, "DELETE FROM news_media_v2") }

    /**
     * Shared row mapper for both readers; insert_time is not read back into the entity and only
     * orders findFollowed.
     */
    private fun readMedia(_stmt: SQLiteStatement): List<NewsMediaV2> {
        val _columnIndexOfMediaId = getColumnIndexOrThrow(_stmt, "media_id")
        val _columnIndexOfName = getColumnIndexOrThrow(_stmt, "name")
        val _columnIndexOfIconUrl = getColumnIndexOrThrow(_stmt, "icon_url")
        val _columnIndexOfFollowStatus = getColumnIndexOrThrow(_stmt, "follow_status")
        val _result = mutableListOf<NewsMediaV2>()
        while (_stmt.step()) {
            _result.add(
                NewsMediaV2(
                    mediaId = _stmt.getLong(_columnIndexOfMediaId).toInt(),
                    mediaName = _stmt.getText(_columnIndexOfName),
                    iconUrl = _stmt.getText(_columnIndexOfIconUrl),
                    followStatus = _stmt.getLong(_columnIndexOfFollowStatus).toInt(),
                )
            )
        }
        return _result
    }
}
