// Stands in for the shrunk Room insert adapter (k4.g_2, Room's EntityInsertAdapter) that the app's DAO code extends; hands on to SQLite.
package k4

import androidx.sqlite.SQLiteConnection

/** Inserts entities with the statement [b] gives, each bound by [a]. */
abstract class g_2<T> {
    /** The INSERT statement. */
    abstract fun b(): String

    /** Binds one entity to the statement. */
    abstract fun a(statement: s4.d_2, entity: T)

    fun insert(connection: SQLiteConnection, entity: T?) {
        if (entity == null) return
        s4.d_2(connection.prepare(b())).use { a(it, entity); it.step() }
    }

    fun insert(connection: SQLiteConnection, entities: Iterable<T>?) {
        if (entities == null) return
        s4.d_2(connection.prepare(b())).use { statement ->
            for (entity in entities) {
                if (entity == null) continue
                a(statement, entity)
                statement.step()
                statement.reset()
            }
        }
    }

    fun c(connection: SQLiteConnection, entities: Iterable<T>?) = insert(connection, entities)

    fun d(connection: SQLiteConnection, entity: T?) = insert(connection, entity)
}
