/*
 * Works either as a click handler or as a database reader, depending on id. For id 0 it logs a
 * check-in with day round+1 (round 0 logs "1"), shows a toast and returns Unit. For any other id
 * the argument must be a DbConnection, and it returns up to round preference_news rows as
 * PreferenceNews objects.
 */
package app.task

import app.db.DbConnection
import androidx.room.util.getColumnIndexOrThrow
import app.dimen.Analytics
import app.dimen.ViewUtils
import app.res2.StringRes
import com.telrenia.android.localnews.model.PreferenceNews

// id 0 handles the check-in click, any other id loads preference news limited to round
class TaskFunction(@JvmField val round: Int, @JvmField val id: Int) :
  (Any?) -> Any? {
  override fun invoke(it: Any?): Any? {
    when (id) {
      0 -> {
          Analytics.logEvent("TaskCenter_CheckIn_Click", "Day",(round+1).toString())

        ViewUtils.showToast(StringRes.App_Tasks47)
        return Unit
      }
      else -> {
        val connection = it as DbConnection
        val statement = connection.prepare("SELECT * FROM preference_news LIMIT ?")
        try {
          // The limit is round, so round 0 returns an empty list.
          statement.bindLong(1, round.toLong())
          // Column indices are resolved by name once, before stepping, and a missing column throws
          // here.
          val newsIdIndex = getColumnIndexOrThrow(statement, "news_id")
          val categoryIdIndex = getColumnIndexOrThrow(statement, "category_id")
          val categoryNameIndex = getColumnIndexOrThrow(statement, "category_name")
          val resIdIndex = getColumnIndexOrThrow(statement, "res_id")
          val idIndex = getColumnIndexOrThrow(statement, "id")
          val list = ArrayList<PreferenceNews>()
          while (statement.step()) {
            val news = PreferenceNews(
              statement.getLong(newsIdIndex),
              statement.getLong(categoryIdIndex).toInt(),
              statement.getText(categoryNameIndex),
              statement.getLong(resIdIndex).toInt()
            )
            // id is set after construction because the constructor does not take it.
            news.id = statement.getLong(idIndex)
            list.add(news)
          }
          return list
        } finally {
          // Closed even when a column lookup or a read throws.
          statement.close()
        }
      }
    }
  }
}
