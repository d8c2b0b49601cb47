/*
 * Loads the dialog's news item by its newsId into the dialog, then logs a Comment_Report analytics
 * event carrying the dialog's report reason.
 */
package app.callbacks

import app.dimen.Analytics
import app.repository.NewsRepository
import com.telrenia.android.localnews.db.NewsDb
import com.telrenia.android.localnews.ui.dialog.ReportCommentDialog

class DialogInitAction(private val dialog: ReportCommentDialog) {

    suspend operator fun invoke() {
        dialog.news = NewsRepository.getNewsById(dialog.newsId)

        val reason = dialog.getReportReason()
        Analytics.logEvent("Comment_Report", "ObjType", reason)
    }
}
