/*
 * Stores and prunes push notification records in push_news_record. The suspend methods pass their
 * SQL work to b_2.d, and the two plain clear methods to b_2.c, all with db; writes pass false and
 * true, and the read passes true and false. insert goes through PushNewsInsertAdapter, which fills
 * seventeen placeholders in column-list order, while the other methods prepare their own statement
 * and close it in finally. Rows leave the table by age and badge count in deleteExpired, by badge
 * count alone in clearHistory, or all at once in clearAll.
 */
package app.db.impl

import androidx.room.util.getColumnIndexOrThrow
import com.telrenia.android.localnews.model.PushNewsRecord
import k4.g_2
import androidx.room.RoomDatabase
import q4.b_2
import s4.d_2

internal class PushNewsDaoImpl(
    __db: RoomDatabase,
) : PushNewsDao {
    private val db: RoomDatabase = __db

    val insertAdapter = PushNewsInsertAdapter()

    override suspend fun insert(record: PushNewsRecord) {
        b_2.d<Unit>(db, false, true) { _connection ->
            this@PushNewsDaoImpl.insertAdapter.insert(_connection, record)
        }
    }

    /**
     * Removes a row only when both conditions hold: its push_show_time, in milliseconds, lies more
     * than 48 hours before now, and its badge_shown is at least 3. strftime gives the cutoff in
     * seconds, and the product turns it into milliseconds. For example, if now is 1,000,000 s, the
     * cutoff is 827,200,000 ms. A record three days old with badge_shown 2 is kept.
     */
    override suspend fun deleteExpired() {
        b_2.d<Unit>(db, false, true) { _connection ->
            val _stmt: d_2 =
                _connection.prepare(
                    "DELETE FROM push_news_record WHERE push_show_time < strftime('%s', 'now', '-48 hours') * 1000 AND badge_shown >= 3"
                )
            try {
                _stmt.step()
            } finally {
                _stmt.close()
            }
        }
    }

    /**
     * Returns one row with this request_id, or null when no row has it. With LIMIT 1 and no ORDER
     * BY, which of several matching rows comes back is not fixed.
     */
    override suspend fun getByRequestId(requestId: String): PushNewsRecord? =
        b_2.d<PushNewsRecord?>(db, true, false) { _connection ->
            val _sql: String = "SELECT * FROM push_news_record WHERE request_id = ? LIMIT 1"
            val _stmt: d_2 = _connection.prepare(_sql)
            try {
                _stmt.l(1, requestId)
                // getColumnIndexOrThrow throws when a named column is missing from the result,
                // rather than reading some other column.
                val _stmtResult: PushNewsRecord? =
                    if (_stmt.step()) {
                        // Indexes are looked up by column name, so a table whose columns were
                        // added by a migration in another order still reads right.
                        val _columnIndexOfNewsId = getColumnIndexOrThrow(_stmt, "news_id")
                        val _columnIndexOfTitle = getColumnIndexOrThrow(_stmt, "title")
                        val _columnIndexOfContent = getColumnIndexOrThrow(_stmt, "content")
                        val _columnIndexOfImgUrl = getColumnIndexOrThrow(_stmt, "img_url")
                        val _columnIndexOfCommentCount = getColumnIndexOrThrow(_stmt, "comment_count")
                        val _columnIndexOfNewsType = getColumnIndexOrThrow(_stmt, "news_type")
                        val _columnIndexOfType = getColumnIndexOrThrow(_stmt, "type")
                        val _columnIndexOfPushShowTime = getColumnIndexOrThrow(_stmt, "push_show_time")
                        val _columnIndexOfBadgeShown = getColumnIndexOrThrow(_stmt, "badge_shown")
                        val _columnIndexOfObjType = getColumnIndexOrThrow(_stmt, "obj_type")
                        val _columnIndexOfMediaName = getColumnIndexOrThrow(_stmt, "media_name")
                        val _columnIndexOfLikeCount = getColumnIndexOrThrow(_stmt, "like_count")
                        val _columnIndexOfReadCount = getColumnIndexOrThrow(_stmt, "read_count")
                        val _columnIndexOfUserContentJson = getColumnIndexOrThrow(_stmt, "user_content")
                        val _columnIndexOfElectionContentJson = getColumnIndexOrThrow(_stmt, "election_content")
                        val _columnIndexOfId = getColumnIndexOrThrow(_stmt, "id")
                        val _columnIndexOfRequestId = getColumnIndexOrThrow(_stmt, "request_id")
                        // like_count and read_count are read as text. obj_type is read as a long,
                        // and VideoNewsMigration fills it with 0 on rows created before that
                        // column existed.
                        PushNewsRecord(
                            _stmt.getLong(_columnIndexOfNewsId),
                            _stmt.getText(_columnIndexOfTitle),
                            _stmt.getText(_columnIndexOfContent),
                            _stmt.getText(_columnIndexOfImgUrl),
                            _stmt.getInt(_columnIndexOfCommentCount),
                            _stmt.getText(_columnIndexOfNewsType),
                            _stmt.getText(_columnIndexOfType),
                            _stmt.getLong(_columnIndexOfPushShowTime),
                            _stmt.getInt(_columnIndexOfBadgeShown),
                            _stmt.getLong(_columnIndexOfObjType),
                            _stmt.getText(_columnIndexOfMediaName),
                            _stmt.getText(_columnIndexOfLikeCount),
                            _stmt.getText(_columnIndexOfReadCount),
                            _stmt.getText(_columnIndexOfUserContentJson),
                            _stmt.getText(_columnIndexOfElectionContentJson),
                            _stmt.getLong(_columnIndexOfId),
                            _stmt.getText(_columnIndexOfRequestId),
                        )
                    } else {
                        null
                    }
                _stmtResult
            } finally {
                _stmt.close()
            }
        }

    /**
     * Unlike the suspend methods, this runs through b_2.c and empties the whole table.
     */
    override fun clearAll() {
        b_2.c<Unit>(db, false, true) { _connection ->
            val _stmt: d_2 = _connection.prepare("DELETE FROM push_news_record")
            try {
                _stmt.step()
            } finally {
                _stmt.close()
            }
        }
    }

    /**
     * Drops every row whose badge_shown has reached 3, whatever its push_show_time, so it removes
     * a superset of what deleteExpired removes.
     */
    override fun clearHistory() {
        b_2.c<Unit>(db, false, true) { _connection ->
            val _stmt: d_2 = _connection.prepare("DELETE FROM push_news_record WHERE badge_shown >= 3")
            try {
                _stmt.step()
            } finally {
                _stmt.close()
            }
        }
    }

    class PushNewsInsertAdapter :
        g_2<PushNewsRecord>() {
        /**
         * nullif passes an id of 0 as NULL; any other id goes in as given. A row that clashes on a
         * key is replaced.
         */
        override fun b(): kotlin.String =
            "INSERT OR REPLACE INTO `push_news_record` (`news_id`,`title`,`content`,`img_url`,`comment_count`,`news_type`,`type`,`push_show_time`,`badge_shown`,`obj_type`,`media_name`,`like_count`,`read_count`,`user_content`,`election_content`,`id`,`request_id`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,nullif(?, 0),?)"

        override fun a(
            statement: d_2,
            entity: PushNewsRecord,
        ) {
            statement.b(1, entity.newsId)
            statement.l(2, entity.title)
            statement.l(3, entity.content)
            statement.l(4, entity.imgUrl)
            statement.b(5, entity.commentCount.toLong())
            statement.l(6, entity.newsType)
            statement.l(7, entity.type)
            statement.b(8, entity.pushShowTime)
            statement.b(9, entity.badgeShown.toLong())
            statement.b(10, entity.objType)
            statement.l(11, entity.mediaName)
            statement.l(12, entity.likeCount)
            statement.l(13, entity.readCount)
            statement.l(14, entity.userContentJson)
            statement.l(15, entity.electionContentJson)
            statement.b(16, entity.id)
            statement.l(17, entity.requestId)
        }
    }
}
