/*
 * Acts as one of three functions of the stored id, chosen by classType. Type 0 is a predicate
 * matching a NoticeItem whose commentId equals the id. Type 1 requests election detail with the id
 * sent as news_id. Any other type deletes the notice row with that id on the connection passed in.
 */
package app.notice

import androidx.sqlite.SQLiteConnection
import app.user.NewsApiService
import com.telrenia.android.localnews.model.NoticeModel

class NoticeQueryLambda(
    private val commentId: Long,
    private val classType: Int,
) : Function1<Any, Any?> {

    override fun invoke(param: Any): Any? {
        return when (classType) {
            0 -> {
                param is NoticeModel.NoticeItem && param.notice.commentId == commentId
            }
            1 -> {
                val service = param as NewsApiService
                service.fetchElectionDetail(
                    hashMapOf(
                        Pair("news_id", commentId.toString())
                    )
                )

            }

            else -> {
                val db = param as SQLiteConnection
                val statement = db.prepare("DELETE FROM notice WHERE id =?")
                try {
                    // SQLite parameter indexes start at 1. The finally block closes the statement
                    // even if step throws.
                    statement.bindLong(1, commentId)
                    statement.step()
                } finally {
                    statement.close()
                }
                // Returns Unit because the delete yields no value.
                Unit
            }
        }
    }

}
