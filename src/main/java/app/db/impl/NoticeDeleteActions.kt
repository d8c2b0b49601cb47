package app.db.impl

import androidx.sqlite.SQLiteConnection

// The notice deletes of NoticeDao. The notice table has no user column: as in deleteNoticesBefore,
// the key these take as userId is the notice row's id.

/** Deletes the notice [id] of [newsId] and [noticeType]. */
internal class DeleteNoticeAction(
    private val noticeType: Int,
    private val id: Long,
    private val newsId: Long,
) : (SQLiteConnection) -> Unit {
    override fun invoke(connection: SQLiteConnection) {
        connection.prepare("DELETE FROM notice WHERE id = ? AND news_id = ? AND notice_type = ?").use { statement ->
            statement.bindLong(1, id)
            statement.bindLong(2, newsId)
            statement.bindLong(3, noticeType.toLong())
            statement.step()
        }
    }
}

/** Deletes the notice [id] when it is of [noticeType]. */
internal class DeleteNoticeByTypeAction(
    private val noticeType: Int,
    private val id: Long,
) : (SQLiteConnection) -> Unit {
    override fun invoke(connection: SQLiteConnection) {
        connection.prepare("DELETE FROM notice WHERE id = ? AND notice_type = ?").use { statement ->
            statement.bindLong(1, id)
            statement.bindLong(2, noticeType.toLong())
            statement.step()
        }
    }
}

/** Deletes the notice [id], whatever its type. */
internal class DeleteNoticesOfUserAction(private val id: Long) : (SQLiteConnection) -> Unit {
    override fun invoke(connection: SQLiteConnection) {
        connection.prepare("DELETE FROM notice WHERE id = ?").use { statement ->
            statement.bindLong(1, id)
            statement.step()
        }
    }
}
