/*
 * Runs one of two actions for newsId on an untyped argument, chosen by cmd. With cmd 0 it treats
 * the argument as a NewsApiService and returns the fetchNewsInfoV3 result. With any other value it
 * treats the argument as a SQLite connection, sets is_fake to 1 on that news row and returns Unit.
 */
package app.mycontent

import androidx.sqlite.SQLiteConnection
import app.user.NewsApiService
import com.telrenia.android.localnews.network.req.FullNewsReq

class NewsActionFunction(private val newsId: Long, private val cmd: Int) : Function1<Any?, Any?> {

    override fun invoke(p1: Any?): Any? {
        when (cmd) {
            0 -> {
                val service = p1 as NewsApiService
                return service.fetchNewsInfoV3(FullNewsReq(newsId))
            }
            else -> {
                val database = p1 as SQLiteConnection
                // Bind indexes start at 1, so index 1 is is_fake and index 2 is news_id, and use
                // closes the statement even if step throws.
                database.prepare("UPDATE news SET is_fake =? WHERE news_id = ?").use { stmt ->
                    stmt.bindLong(1, 1)
                    stmt.bindLong(2, newsId)
                    stmt.step()
                }
                return Unit
            }
        }
    }

}
