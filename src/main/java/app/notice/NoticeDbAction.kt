/*
 * Packs three newsId-based operations into one Function1 chosen by kind: a list predicate that
 * matches notice items by news id, a query of comment_record rows for that news, and a delete of
 * unread news older than the value. In the delete branch the same newsId field is bound against
 * publish_time, so there it serves as a time cutoff.
 */
package app.notice

import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import com.telrenia.android.localnews.model.CommentRecord
import com.telrenia.android.localnews.model.NoticeModel

class NoticeDbAction(private val newsId: Long, private val kind: Int): Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> {
                val model = p1 as NoticeModel
                // Any other NoticeModel subtype yields false, and a null p1 fails the cast.
                return model is NoticeModel.NoticeItem && model.notice.newsId == newsId
            }
            1 -> {
                val it = p1 as SQLiteConnection
                val statement = it.prepare("SELECT * FROM comment_record WHERE news_id =?")
                try {
                    statement.bindLong(1, newsId)
                    // Column indexes are resolved once before the row loop, and each lookup throws
                    // if its column is missing from the result.
                    val _columnIndexOfNewsId = getColumnIndexOrThrow(statement, "news_id")
                    val _columnIndexOfRecommendId = getColumnIndexOrThrow(statement, "recommend_id")
                    val _columnIndexOfReplyId = getColumnIndexOrThrow(statement, "reply_id")
                    val _columnIndexOfShow = getColumnIndexOrThrow(statement, "show")
                    val _columnIndexOfLike = getColumnIndexOrThrow(statement, "like")
                    val _result = mutableListOf<CommentRecord>()
                    while (statement.step()) {
                        val _item: CommentRecord
                        val _tmpNewsId: Long
                        _tmpNewsId = statement.getLong(_columnIndexOfNewsId)
                        val _tmpRecommendId: Long
                        _tmpRecommendId = statement.getLong(_columnIndexOfRecommendId)
                        val _tmpReplyId: Long
                        _tmpReplyId = statement.getLong(_columnIndexOfReplyId)
                        val _tmpShow: Int
                        // show and like are read as Long and narrowed to Int.
                        _tmpShow = statement.getLong(_columnIndexOfShow).toInt()
                        val _tmpLike: Int
                        _tmpLike = statement.getLong(_columnIndexOfLike).toInt()
                        _item =
                            CommentRecord(_tmpNewsId, _tmpRecommendId, _tmpReplyId, _tmpShow, _tmpLike)
                        _result.add(_item)
                    }
                    // With no matching rows the loop never runs and an empty list is returned; the
                    // statement is closed in finally in both cases.
                    return _result
                } finally {
                    statement.close()
                }
            }
            else -> {
                val it = p1 as SQLiteConnection
                val statement = it.prepare("DELETE FROM news WHERE publish_time < ? and is_read = 0")
                try {
                    // For example, a value of 1000 deletes rows with publish_time below 1000 and
                    // is_read 0, while read rows and rows at or after the cutoff stay.
                    statement.bindLong(1, newsId)
                    statement.step()
                } finally {
                    statement.close()
                }
                return Unit
            }
        }
    }
}
