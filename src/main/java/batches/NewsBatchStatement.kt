package batches

import androidx.sqlite.SQLiteConnection
import app.db.impl.NewsDaoImpl
import app.db.impl.NewsRows
import com.telrenia.android.localnews.model.News

/**
 * Kind 6: inserts the news items [second] through the DAO [first]; kind 5: runs the write [first]
 * (SQL) with one placeholder per id of [second].
 */
class NewsBatchStatement(private val kind: Int, private val first: Any, private val second: Any) : (SQLiteConnection) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(connection: SQLiteConnection) = when (kind) {
        6 -> (first as NewsDaoImpl).newsInsertAdapter.insert(connection, second as Array<News>)
        else -> NewsRows.exec(connection, first as String, *(second as List<Long>).toTypedArray())
    }
}
