// Stands in for WorkManager's generated insert adapter of its dependency table (not public in the served work-runtime), which the app's copy of the dependency DAO builds on the work database; hands on to Room's EntityInsertionAdapter.
package workmodel

import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteStatement
import androidx.work.impl.model.Dependency

class DependencyInsertAdapter(database: RoomDatabase) : EntityInsertionAdapter<Dependency>(database) {
    override fun createQuery(): String =
        "INSERT OR IGNORE INTO `Dependency` (`work_spec_id`,`prerequisite_id`) VALUES (?,?)"

    override fun bind(statement: SupportSQLiteStatement, entity: Dependency) {
        statement.bindString(1, entity.workSpecId)
        statement.bindString(2, entity.prerequisiteId)
    }
}
