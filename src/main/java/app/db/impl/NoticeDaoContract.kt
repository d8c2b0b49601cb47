package app.db.impl

import com.telrenia.android.localnews.model.Notice

/** The notice table: the comment and reply notices kept on the device. */
interface NoticeDaoContract {
    suspend fun insertNotices(addNotice: List<Notice>)

    suspend fun deleteNotice(userId: Long, newsId: Long, noticeType: Int)

    suspend fun deleteNoticeByType(userId: Long, noticeType: Int)

    suspend fun deleteNoticesOfUser(userId: Long)

    suspend fun deleteNoticesBefore(userId: Long)
}
