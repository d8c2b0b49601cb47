/*
 * Schema migration that Room runs on a raw SQLite connection when moving between the given
 * versions, with the step value choosing which SQL it runs. The fcm_push table is created with IF
 * NOT EXISTS, so that step does nothing on an existing table. The news ALTERs fail if a column
 * already exists, so that step must run only once per database.
 */
package app.db.impl

import androidx.room.migration.Migration
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL

/** Step 0 creates the `fcm_push` table; any other step adds push columns to `news`. */
internal class PushSchemaMigration(
    startVersion: Int,
    endVersion: Int,
    private val step: Int,
) : Migration(startVersion, endVersion) {
    override fun migrate(connection: SQLiteConnection) = when (step) {
        0 -> connection.execSQL(CREATE_FCM_PUSH_SQL)
        else -> {
            // SQLite only allows adding a NOT NULL column with a non-null default. That default
            // also fills existing news rows: push_shown becomes 0 and thumbnail_url becomes empty.
            connection.execSQL(
                "ALTER TABLE `news` ADD COLUMN `push_shown` INTEGER NOT NULL DEFAULT 0",
            )
            connection.execSQL(
                "ALTER TABLE `news` ADD COLUMN `thumbnail_url` TEXT NOT NULL DEFAULT ''",
            )
        }
    }

    private companion object {
        private const val CREATE_FCM_PUSH_SQL =
            "CREATE TABLE IF NOT EXISTS `fcm_push` (`notice_type` TEXT NOT NULL DEFAULT '', " +
                "`jump_pape` TEXT NOT NULL DEFAULT '', `news_id` TEXT NOT NULL DEFAULT '', " +
                "`title` TEXT NOT NULL DEFAULT '', `content` TEXT NOT NULL DEFAULT '', " +
                "`img_url` TEXT NOT NULL DEFAULT '', `comment_count` INTEGER NOT NULL DEFAULT 0, " +
                "`news_type` INTEGER NOT NULL DEFAULT 0, `obj_type` TEXT NOT NULL DEFAULT '', " +
                "`push_group` TEXT NOT NULL DEFAULT '0', `push_id` TEXT NOT NULL DEFAULT '', " +
                "`push_conf` TEXT NOT NULL DEFAULT '', `commentator_list` TEXT NOT NULL DEFAULT '', " +
                "`hot_comment` TEXT NOT NULL DEFAULT '', `res_id` TEXT NOT NULL DEFAULT '0', " +
                "`timestamp` INTEGER NOT NULL DEFAULT 0, " +
                "`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)"
    }
}
