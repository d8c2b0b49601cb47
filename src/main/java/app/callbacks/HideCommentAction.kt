/*
 * Hides one comment or reply: it reuses the first stored record that matches the news, comment and
 * reply ids, or builds a new one, then sets show to 0 and saves it.
 */
package app.callbacks

import com.telrenia.android.localnews.model.CommentRecord
import com.telrenia.android.localnews.ui.dialog.ReportCommentDialog

class HideCommentAction(private val dialog: ReportCommentDialog) {

    suspend operator fun invoke() {
        val list = dialog.newsDb.getFollowNewsDao().findById(dialog.newsId, dialog.commentId, dialog.replyId)
        val record = if (list.isEmpty()) {
            CommentRecord(dialog.newsId, dialog.commentId, dialog.replyId, 0, 0)
        } else {
            list.get(0)
        }
        record.show = 0
        dialog.newsDb.getFollowNewsDao().insertCommentRecord(record)
    }
}
