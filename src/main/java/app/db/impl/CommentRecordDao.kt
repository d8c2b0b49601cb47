/*
 * Declares suspending operations to find, update, insert and delete comment records by news,
 * recommend and reply ids.
 */
package app.db.impl

import com.telrenia.android.localnews.model.CommentRecord

interface CommentRecordDao {
    suspend fun findById(newsId:Long, recommendId:Long,replyId:Long): List<CommentRecord>
    suspend fun updateCommentRecord(newsId:Long): Int
    suspend fun insertCommentRecord(news:CommentRecord): Long?
    suspend fun deleteCommentRecord(newsId:Long, recommendId:Long): Int
}
