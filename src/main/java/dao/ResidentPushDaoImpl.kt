/*
 * Supplies the insert SQL for resident_push rows and passes each row's news id, res id and id in
 * the query's column order.
 */
package dao

import com.telrenia.android.localnews.model.ResidentPush
import k4.g_2
import s4.d_2

/** The resident notification's news rows (resident_push); MultiActionClickListener 1 is its insert. */
class ResidentPushDaoImpl {
    val insertAdapter = object : g_2<ResidentPush>() {
        // nullif turns an id of 0 into NULL, so SQLite assigns a fresh key.
        override fun b(): String =
            "INSERT OR REPLACE INTO `resident_push` (`news_id`,`res_id`,`id`) VALUES (?,?,nullif(?, 0))"

        override fun a(statement: d_2, entity: ResidentPush) {
            statement.b(1, entity.newsId)
            statement.b(2, entity.resId)
            statement.b(3, entity.id)
        }
    }
}
