package actions

import androidx.sqlite.SQLiteConnection
import app.db.impl.NewsDaoImpl
import com.telrenia.android.localnews.model.News

/** Kind 6: updates the news row with the item's id, or inserts the item when no row has it. */
class NewsUpsertStatement(kind: Int, private val dao: NewsDaoImpl, private val news: News) : (SQLiteConnection) -> Unit {
    override fun invoke(connection: SQLiteConnection) {
        if (dao.newsBindAdapter.handle(connection, news) == 0) {
            dao.newsInsertAdapter.insert(connection, news)
        }
    }
}
