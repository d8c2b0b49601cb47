// Stands in for the shrunk Room migration base (o4.a_2, androidx.room.migration.Migration) that the app's migrations extend.
package o4

import androidx.room.migration.Migration
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.db.SupportSQLiteDatabase

/**
 * A migration whose steps are written either on a connection ([a]) or on a support database
 * ([b]). Room runs [migrate] on a connection; one that overrides only [b] gets the database that
 * Room's own Migration hands on.
 */
abstract class a_2(startVersion: Int, endVersion: Int) : Migration(startVersion, endVersion) {
    open fun a(connection: s4.b_2) = super.migrate(connection.connection)

    open fun b(database: t4.b_2) {}

    override fun migrate(connection: SQLiteConnection) = a(s4.b_2(connection))

    override fun migrate(db: SupportSQLiteDatabase) = b(t4.b_2(db))
}
