package actions

import androidx.sqlite.SQLiteConnection
import app.dispatch4.ActionDispatcher2

/** The pushed-news records whose type is not [exclude]: ActionDispatcher2's query of that [kind] (25), the notices tab's list. */
class PushRecordQuery(private val exclude: String, private val kind: Int) : (SQLiteConnection) -> Any? {
    override fun invoke(connection: SQLiteConnection): Any? = ActionDispatcher2(exclude, kind)(connection)
}
