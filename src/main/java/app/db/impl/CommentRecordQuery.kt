/*
 * Reads from the connection passed to invoke every comment_record row that matches all three ids
 * given at construction. Each row becomes a CommentRecord, kept in the order the rows come back.
 * The query parameters are bound, the column positions are looked up by name, and the rows are
 * stepped until none remain. The statement is closed in finally, even on failure.
 */
package app.db.impl

import androidx.room.util.getColumnIndexOrThrow
import com.telrenia.android.localnews.model.CommentRecord

class CommentRecordQuery(
  private val newsId: Long,
  private val recommendId: Long,
  private val replyId: Long,
) : Function1<Any?, List<CommentRecord>> {
  override fun invoke(p1: Any?): List<CommentRecord> {
    val _connection = p1 as s4.b_2
    val _stmt = _connection.s0("SELECT * FROM comment_record WHERE news_id =? and recommend_id=? and reply_id=?")
    try {
      _stmt.b(1, newsId)
      _stmt.b(2, recommendId)
      _stmt.b(3, replyId)
      // Each column position is resolved once, before the loop, and a missing column throws rather
      // than reading from the wrong position.
      val _columnIndexOfNewsId: Int = getColumnIndexOrThrow(_stmt, "news_id")
      val _columnIndexOfRecommendId: Int = getColumnIndexOrThrow(_stmt, "recommend_id")
      val _columnIndexOfReplyId: Int = getColumnIndexOrThrow(_stmt, "reply_id")
      val _columnIndexOfShow: Int = getColumnIndexOrThrow(_stmt, "show")
      val _columnIndexOfLike: Int = getColumnIndexOrThrow(_stmt, "like")
      val _result: MutableList<CommentRecord> = mutableListOf()
      // Each true step yields one row, so no match returns an empty list.
      while (_stmt.q0()) {
        val _item: CommentRecord
        val _tmpNewsId: Long
        _tmpNewsId = _stmt.getLong(_columnIndexOfNewsId)
        val _tmpRecommendId: Long
        _tmpRecommendId = _stmt.getLong(_columnIndexOfRecommendId)
        val _tmpReplyId: Long
        _tmpReplyId = _stmt.getLong(_columnIndexOfReplyId)
        val _tmpShow: Int
        // show and like are read as Long and narrowed to Int, so values outside the Int range
        // wrap.
        _tmpShow = _stmt.getLong(_columnIndexOfShow).toInt()
        val _tmpLike: Int
        _tmpLike = _stmt.getLong(_columnIndexOfLike).toInt()
        _item = CommentRecord(_tmpNewsId,_tmpRecommendId,_tmpReplyId,_tmpShow,_tmpLike)
        _result.add(_item)
      }
      return _result
    } finally {
      _stmt.close()
    }
  }
}
