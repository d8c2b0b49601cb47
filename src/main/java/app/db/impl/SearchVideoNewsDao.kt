/*
 * Implements SearchVideoNewsContract over a Room database. Inserts pass the list and this DAO to
 * q4.b_2.d, and clearing runs CleanupAction 2, which deletes every search_video_news row.
 */
package app.db.impl

import androidx.room.RoomDatabase
import app.notice.CommentNoticeClickHandler
import com.telrenia.android.localnews.model.SearchVideoNews

class SearchVideoNewsDao(__db: RoomDatabase) : SearchVideoNewsContract {
  @JvmField
  val __db: RoomDatabase

  @JvmField
  val __insertionAdapter: k4.g_2<SearchVideoNews>

  init {
    this.__db = __db
    this.__insertionAdapter = object : k4.g_2<SearchVideoNews>() {
      // OR IGNORE keeps the stored row when a conflict occurs, and nullif maps an id of 0 to NULL
      // so that SQLite assigns the key.
      override fun b(): String =
          "INSERT OR IGNORE INTO `search_video_news` (`news_id`,`search_key`,`res_id`,`id`) VALUES (?,?,?,nullif(?, 0))"

      public override fun a(statement: s4.d_2, entity: SearchVideoNews) {
        statement.b(1, entity.newsId)
        statement.l(2, entity.searchKey)
        statement.b(3, entity.resId)
        statement.b(4, entity.id)
      }
    }
  }

  public override suspend fun insertSearchVideoNews(news: ArrayList<SearchVideoNews>): Unit = q4.b_2.d(__db, CommentNoticeClickHandler(4, this, news), false, true)

  public override suspend fun clearSearchVideoNews(): Unit = q4.b_2.d(__db, CleanupAction(2), false, true)
}
