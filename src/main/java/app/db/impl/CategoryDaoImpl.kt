// The category table's DAO of another version of NewsDb: no table of this version creates `category`, and only a merged case (share.image.ShareClickLambda 8) inserts through it.
package app.db.impl

import androidx.room.RoomDatabase
import androidx.sqlite.SQLiteStatement
import com.telrenia.android.localnews.network.rsp.NewsCategory

class CategoryDaoImpl(@Suppress("unused") private val __db: RoomDatabase) {
    /** Inserts news categories: id, name, top category and order. */
    val insertHelper = object : ListInsertAdapter<NewsCategory>() {
        override fun createQuery(): String =
            "INSERT OR REPLACE INTO `category` (`id`,`name`,`category_top_id`,`order_num`) VALUES (?,?,?,?)"

        override fun bind(statement: SQLiteStatement, entity: NewsCategory) {
            statement.bindLong(1, entity.id.toLong())
            statement.bindText(2, entity.name)
            statement.bindLong(3, entity.categoryTopId.toLong())
            statement.bindLong(4, entity.orderNum.toLong())
        }
    }
}
