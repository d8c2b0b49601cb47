/*
 * Supplies the SQL and the argument values that write one LocalPush into local_push. b returns
 * INSERT OR REPLACE text, where nullif turns an id of 0 into NULL. a passes newsId, pushType,
 * pushShown and id to statement.b at positions 1 to 4, in column order.
 */
package app.db.impl

import com.telrenia.android.localnews.model.LocalPush
import k4.g_2
import s4.d_2

internal class LocalPushInsertionAdapter : g_2<Any>() {
  public override fun b(): String =
      "INSERT OR REPLACE INTO `local_push` (`news_id`,`push_type`,`push_shown`,`id`) VALUES (?,?,?,nullif(?, 0))"

  public override fun a(statement: d_2, entity: Any) {
    // The cast throws ClassCastException for any entity that is not a LocalPush.
    entity as LocalPush
    var _argIndex = 1
    statement.b(_argIndex, entity.newsId)
    _argIndex = 2
    statement.b(_argIndex, entity.pushType.toLong())
    _argIndex = 3
    statement.b(_argIndex, entity.pushShown.toLong())
    _argIndex = 4
    statement.b(_argIndex, entity.id)
  }
}
