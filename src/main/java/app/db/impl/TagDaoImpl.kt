// The tag table's DAO of another version of NewsDb: no table of this version creates `tag`, and only a merged case (share.image.ShareClickLambda 7) inserts through it.
package app.db.impl

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement

class TagDaoImpl(@Suppress("unused") private val __db: RoomDatabase) {
    /** Inserts tag names. */
    val insertHelper = object : ListInsertAdapter<String>() {
        override fun createQuery(): String = "INSERT OR REPLACE INTO `tag` (`name`) VALUES (?)"

        override fun bind(statement: SQLiteStatement, entity: String) {
            statement.bindText(1, entity)
        }
    }
}

/** An insert adapter that the merged cases call with a whole list on one connection. */
abstract class ListInsertAdapter<T> : EntityInsertAdapter<T>() {
    fun insertAll(connection: SQLiteConnection, entities: Iterable<T?>?) = insert(connection, entities)
}
