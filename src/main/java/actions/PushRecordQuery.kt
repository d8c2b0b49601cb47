package actions

import androidx.sqlite.SQLiteConnection
import com.telrenia.android.localnews.model.PushNewsRecord

/** The pushed-news records whose type is not [exclude], last shown first. */
class PushRecordQuery(private val exclude: String, kind: Int) : (SQLiteConnection) -> Any? {
    override fun invoke(connection: SQLiteConnection): Any? =
        connection.prepare("SELECT * FROM push_news_record WHERE type != ? ORDER BY push_show_time DESC").use { statement ->
            statement.bindText(1, exclude)
            val result = ArrayList<PushNewsRecord>()
            while (statement.step()) {
                result.add(
                    PushNewsRecord(
                        statement.getLong(0), statement.getText(1), statement.getText(2), statement.getText(3),
                        statement.getInt(4), statement.getText(5), statement.getText(6), statement.getLong(7),
                        statement.getInt(8), statement.getLong(9), statement.getText(10), statement.getText(11),
                        statement.getText(12), statement.getText(13), statement.getText(14), statement.getLong(15),
                    )
                )
            }
            result
        }
}
