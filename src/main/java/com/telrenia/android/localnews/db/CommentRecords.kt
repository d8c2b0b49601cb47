package com.telrenia.android.localnews.db

import app.dimen.AppDispatchers
import kotlinx.coroutines.launch

/**
 * The device's comment records (comment_record: each comment's or reply's hidden and liked flags), as a comment delete
 * clears them (NewsDb.comment). The writes run off the main thread, on the app's scope.
 */
class CommentRecords(private val db: NewsDb) {

    /** One comment_record row. [reply] is the comment's reply count, which this version does not store: read as 0, not written back. */
    class Row(val newsId: Long, val commentId: Long, val replyId: Long, var show: Int, var like: Int, var reply: Int = 0)

    /** Drops the record of the comment or reply [id]. */
    fun removeById(id: Long) = write("DELETE FROM comment_record WHERE (recommend_id = ? AND reply_id = 0) OR reply_id = ?", id, id)

    /** Drops the records of the replies to the comment [commentId]. */
    fun removeTreeById(commentId: Long) = write("DELETE FROM comment_record WHERE recommend_id = ? AND reply_id != 0", commentId)

    /** Applies [change] to the record of the comment [commentId], when the device has one, and writes back its flags. */
    fun updateById(commentId: Long, change: Row.() -> Unit) = AppDispatchers.appScope.launch {
        val database = db.openHelper.writableDatabase
        val row = database.query(
            "SELECT news_id, show, `like` FROM comment_record WHERE recommend_id = ? AND reply_id = 0", arrayOf<Any?>(commentId)
        ).use { c -> if (c.moveToFirst()) Row(c.getLong(0), commentId, 0L, c.getInt(1), c.getInt(2)) else null } ?: return@launch
        row.change()
        database.execSQL(
            "UPDATE comment_record SET show = ?, `like` = ? WHERE recommend_id = ? AND reply_id = 0",
            arrayOf<Any?>(row.show, row.like, commentId)
        )
    }

    private fun write(sql: String, vararg args: Any?) = AppDispatchers.appScope.launch {
        db.openHelper.writableDatabase.execSQL(sql, args)
    }
}

/** The stored news (the news table), as a comment delete lowers a news' comment count (NewsDb.news). */
class NewsCounts(private val db: NewsDb) {

    /** One comment less on the stored news row [id] (its local id), never below 0. */
    fun removeCommentCountById(id: Long) = AppDispatchers.appScope.launch {
        db.openHelper.writableDatabase.execSQL(
            "UPDATE news SET comment_count = MAX(comment_count - 1, 0) WHERE id = ?", arrayOf<Any?>(id)
        )
    }
}
