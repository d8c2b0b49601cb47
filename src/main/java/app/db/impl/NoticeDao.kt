/*
 * Implements NoticeDaoContract over a Room database. Each operation passes the database and an
 * action object to q4.b_2.d. Inserts use the insertion adapter, which supplies the SQL and binds
 * each Notice field to its numbered parameter. Deletes are chosen by user id, news id and notice
 * type, or by user id alone.
 */
package app.db.impl

import androidx.room.RoomDatabase
import app.notice.NoticeQueryLambda
import com.telrenia.android.localnews.model.Notice
import share.image.ShareClickHandler

class NoticeDao(__db: RoomDatabase) : NoticeDaoContract {
  @JvmField
  val __db: RoomDatabase

  @JvmField
  val __insertionAdapter: k4.g_2<Notice>

  init {
    this.__db = __db
    this.__insertionAdapter = object : k4.g_2<Notice>() {
      // INSERT OR IGNORE skips a notice whose key or unique constraint clashes with a stored row,
      // so inserting a known notice again keeps the stored copy, including its is_read value.
      override fun b(): String =
          "INSERT OR IGNORE INTO `notice` (`id`,`news_id`,`comment_id`,`reply_id`,`news_img`,`news_title`,`from_user_name`,`from_user_head_url`,`from_user_account_type`,`type`,`obj_type`,`create_time`,`notice_flag`,`is_read`,`notice_type`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"

      override fun a(statement: s4.d_2, entity: Notice) {
        statement.b(1, entity.id)
        statement.b(2, entity.newsId)
        statement.b(3, entity.commentId)
        statement.b(4, entity.replyId)
        val _tmpNewsImg: String? = entity.newsImg
        // newsImg is the only field checked for null, and it binds SQL NULL when it is absent.
        if (_tmpNewsImg == null) {
          statement.e(5)
        } else {
          statement.l(5, _tmpNewsImg)
        }
        // Parameter indexes follow the column list in the SQL, from 1 for id through 15 for
        // notice_type; shifting either one misaligns every later column.
        statement.l(6, entity.newsTitle)
        statement.l(7, entity.fromUserName)
        statement.l(8, entity.fromUserHeaderUrl)
        // Int fields are widened to Long for binding, and their values do not change.
        statement.b(9, entity.fromUserAccountType.toLong())
        statement.b(10, entity.type.toLong())
        statement.b(11, entity.objType.toLong())
        statement.b(12, entity.createTime)
        statement.b(13, entity.noticeFlag.toLong())
        statement.b(14, entity.isRead.toLong())
        statement.b(15, entity.noticeType.toLong())
      }
    }
  }

  public override suspend fun insertNotices(addNotice: List<Notice>): Unit = q4.b_2.d(__db, ShareClickHandler(3, this, addNotice), false, true)

  public override suspend fun deleteNotice(userId: Long, newsId: Long, noticeType: Int): Unit = q4.b_2.d(__db, DeleteNoticeAction(noticeType, userId, newsId), false, true)

  public override suspend fun deleteNoticeByType(userId: Long, noticeType: Int): Unit = q4.b_2.d(__db, DeleteNoticeByTypeAction(noticeType, userId), false, true)

  public override suspend fun deleteNoticesOfUser(userId: Long): Unit = q4.b_2.d(__db, DeleteNoticesOfUserAction(userId), false, true)

  public override suspend fun deleteNoticesBefore(userId: Long): Unit = q4.b_2.d(__db, NoticeQueryLambda(userId, 2), false, true)
}
