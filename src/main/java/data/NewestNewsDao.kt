/*
 * Stores and updates the notice table through Room. insertAll writes a list in one writable
 * transaction with an ignoring insert. markAsRead sets one row's is_read flag.
 */
package data

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import com.telrenia.android.localnews.model.Notice

/** NewsDb.getNewestNewsDao: the notice table, the comment and reply notices kept on the device. */
interface NewestNewsDao {
    /** Stores a page of notices; a notice already stored keeps its row (and its read state). */
    suspend fun insertAll(list: List<Notice>)

    /** Marks the notice [id] read. */
    suspend fun markAsRead(id: Long)
}

/** Implementation of NewestNewsDao. */
class NewestNewsDao_Impl(private val __db: RoomDatabase) : NewestNewsDao {
    private val __insertAdapterOfNotice = object : EntityInsertAdapter<Notice>() {
        // INSERT OR IGNORE skips a row that breaks a constraint instead of replacing it, and the
        // rest of the list still goes in. Because nothing is replaced, a stored notice keeps the
        // is_read it already has.
        override fun createQuery(): String =
            "INSERT OR IGNORE INTO `notice` (`id`,`news_id`,`comment_id`,`reply_id`,`news_img`,`news_title`,`from_user_name`,`from_user_head_url`,`from_user_account_type`,`type`,`obj_type`,`create_time`,`notice_flag`,`is_read`,`notice_type`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"

        override fun bind(statement: SQLiteStatement, entity: Notice) {
            // Positions 1 to 15 follow the column list of the query above, so the two must change
            // together.
            statement.bindLong(1, entity.id)
            statement.bindLong(2, entity.newsId)
            statement.bindLong(3, entity.commentId)
            statement.bindLong(4, entity.replyId)
            // newsImg is the one nullable column here: null binds SQL NULL, and every other value
            // is bound directly.
            entity.newsImg?.let { statement.bindText(5, it) } ?: statement.bindNull(5)
            statement.bindText(6, entity.newsTitle)
            statement.bindText(7, entity.fromUserName)
            statement.bindText(8, entity.fromUserHeaderUrl)
            statement.bindLong(9, entity.fromUserAccountType.toLong())
            statement.bindLong(10, entity.type.toLong())
            statement.bindLong(11, entity.objType.toLong())
            statement.bindLong(12, entity.createTime)
            statement.bindLong(13, entity.noticeFlag.toLong())
            // A new row takes is_read from the entity as given.
            statement.bindLong(14, entity.isRead.toLong())
            statement.bindLong(15, entity.noticeType.toLong())
        }
    }

    override suspend fun insertAll(list: List<Notice>) = performSuspending(__db, false, true) { _connection ->
        __insertAdapterOfNotice.insert(_connection, list)
    }

    /**
     * Steps one UPDATE; an id with no stored notice changes no row and raises nothing.
     */
    override suspend fun markAsRead(id: Long) = performSuspending(__db, false, true) { _connection ->
        _connection.prepare("UPDATE notice SET is_read = 1 WHERE id = ?").use { _stmt ->
            _stmt.bindLong(1, id)
            _stmt.step()
        }
        Unit
    }
}
