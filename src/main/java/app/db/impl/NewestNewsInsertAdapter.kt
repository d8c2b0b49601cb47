/*
 * Supplies the INSERT OR REPLACE text for newest_news through b(). Through a(), it fills the four
 * placeholders from a NewestNews in column-list order.
 */
package app.db.impl

import com.telrenia.android.localnews.model.NewestNews
import k4.g_2
import s4.d_2

class NewestNewsInsertAdapter : g_2<NewestNews>() {

    override fun b(): String =
        "INSERT OR REPLACE INTO `newest_news` (`news_id`,`is_hot`,`is_show`,`res_id`) VALUES (?,?,?,?)"

    override fun a(
        statement: d_2,
        entity: NewestNews
    ) {
        statement.b(1, entity.newsId.toLong())
        statement.b(2, entity.isHot.toLong())
        // isShow is written as 1 for true and 0 for false.
        val _tmp: Int = if (entity.isShow) 1 else 0
        statement.b(3, _tmp.toLong())
        statement.b(4, entity.resId.toLong())
    }
}
