package data

import androidx.room.RoomDatabase
import androidx.room.util.performSuspending

/** NewsDb.getCommentDao: the comments the user hid, kept in comment_record. */
interface CommentDao {
    /** Records the comment (or reply) as hidden, keeping whether the user liked it. */
    suspend fun hideComment(newsId: Long, commentId: Long, replyId: Long)
}

/** Implementation of CommentDao. */
class CommentDao_Impl(private val __db: RoomDatabase) : CommentDao {
    override suspend fun hideComment(newsId: Long, commentId: Long, replyId: Long) = performSuspending(__db, false, true) { _connection ->
        _connection.prepare(
            "INSERT OR REPLACE INTO comment_record (news_id, recommend_id, reply_id, show, `like`) VALUES (?, ?, ?, 0, " +
                "COALESCE((SELECT `like` FROM comment_record WHERE recommend_id = ? AND reply_id = ?), 0))",
        ).use { _stmt ->
            _stmt.bindLong(1, newsId)
            _stmt.bindLong(2, commentId)
            _stmt.bindLong(3, replyId)
            _stmt.bindLong(4, commentId)
            _stmt.bindLong(5, replyId)
            _stmt.step()
        }
        Unit
    }
}
