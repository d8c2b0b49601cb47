/*
 * Implements FollowNewsContract over a Room database. Each suspending operation passes the
 * database and a small action object to q4.b_2.d. The insertion adapter holds the SQL and the
 * binding used to write FollowNews rows.
 */
package app.db.impl

import androidx.room.RoomDatabase
import app.notice.CommentNoticeClickHandler
import com.telrenia.android.localnews.model.FollowNews

class FollowNewsDao(__db: RoomDatabase) : FollowNewsContract {
  @JvmField
  val __db: RoomDatabase

  @JvmField
  val __insertionAdapter: k4.g_2<FollowNews>

  init {
    this.__db = __db
    this.__insertionAdapter = object : k4.g_2<FollowNews>() {
      // INSERT OR REPLACE overwrites a row with a conflicting key, and nullif turns an id of 0
      // into NULL so that SQLite assigns a fresh key.
      override fun b(): String =
          "INSERT OR REPLACE INTO `follow_news` (`news_id`,`media_id`,`res_id`,`id`) VALUES (?,?,?,nullif(?, 0))"

      override fun a(statement: s4.d_2, entity: FollowNews) {
        statement.b(1, entity.newsId)
        statement.b(2, entity.mediaId.toLong())
        statement.b(3, entity.resId.toLong())
        // Example: an entity with id 0 binds 0, which becomes NULL and gets a new key, while id 5
        // writes row 5 or replaces it.
        statement.b(4, entity.id)
      }
    }
  }

  public override suspend fun insertFollowNews(users: ArrayList<FollowNews>): Unit = q4.b_2.d(__db, CommentNoticeClickHandler(2, this, users), false, true)

  public override suspend fun deleteFollowNews(newsId: Int): Unit = q4.b_2.d(__db, ActivityCallback(newsId, 1), false, true)

  public override suspend fun clearFollowNews(): Unit = q4.b_2.d(__db, ClearFollowNewsAction(3), false, true)

  /**
   * Action 0 zeroes the follow_news counter in sqlite_sequence.
   */
  public override suspend fun resetSequence(): Unit = q4.b_2.d(__db, CleanupAction(0), false, true)
}
