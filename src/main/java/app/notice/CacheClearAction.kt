/*
 * Holds several one-argument actions behind a single Function1, picked by index. They show the
 * no-push empty message on an EmptyView, pass the argument straight back, clear one of three
 * cached news tables on a given SQLite connection, or report a failed location.
 */
package app.notice

import androidx.sqlite.SQLiteConnection
import app.font.EmptyView
import app.location.CityLocator
import app.res2.DrawableIds
import app.res2.StringRes

// One callback class shared by several call sites; index selects the behaviour
class CacheClearAction(private val index: Int) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        when (index) {
            0 -> {
                // Each branch casts p1 to the type it needs, so a mismatched argument throws
                // ClassCastException.
                val emptyView = p1 as EmptyView
                emptyView.showEmptyMessage(
                    StringRes.App_NoNewPush,
                    DrawableIds.no_video_red,
                    0
                )
                return Unit
            }
            // Index 1 returns its argument unchanged.
            1 -> return p1
            2 -> {
                val connection = p1 as SQLiteConnection
                // The DELETE has no WHERE clause, so it removes every row. The statement is closed
                // in finally even when step throws, and the same pattern repeats for indexes 3 and
                // 4.
                val statement = connection.prepare("DELETE FROM foryou_news")
                try {
                    statement.step()
                } finally {
                    statement.close()
                }
                return Unit
            }
            3 -> {
                val connection = p1 as SQLiteConnection
                val statement = connection.prepare("DELETE FROM pop_recommend_news")
                try {
                    statement.step()
                } finally {
                    statement.close()
                }
                return Unit
            }
            4 -> {
                val connection = p1 as SQLiteConnection
                val statement = connection.prepare("DELETE FROM topic_news")
                try {
                    statement.step()
                } finally {
                    statement.close()
                }
                return Unit
            }
            else -> {
                // Any index outside 0 to 4 (a cancelled location prompt) posts a failed location event.
                CityLocator.helper.sendLocationEvent(-1, "")
                return Unit
            }
        }
    }
}
