/*
 * Schema migration whose step value selects its SQL. One branch adds two columns to fcm_push, and
 * the other adds topic_id to news and creates topic_news keyed by news_id. The added NOT NULL
 * columns carry defaults that fill existing rows, and adding a column that already exists fails.
 */
package app.db.impl

import androidx.room.migration.Migration
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL

/** Step 0 adds columns to `fcm_push`; any other step adds `topic_id` and the `topic_news` table. */
internal class TopicNewsMigration(
    startVersion: Int,
    endVersion: Int,
    private val step: Int,
) : Migration(startVersion, endVersion) {
    override fun migrate(connection: SQLiteConnection) = when (step) {
        0 -> {
            connection.execSQL(
                "ALTER TABLE `fcm_push` ADD COLUMN `day_time` INTEGER NOT NULL DEFAULT 0",
            )
            connection.execSQL(
                "ALTER TABLE `fcm_push` ADD COLUMN `news_list` TEXT NOT NULL DEFAULT ''",
            )
        }
        else -> {
            connection.execSQL(
                "ALTER TABLE `news` ADD COLUMN `topic_id` TEXT NOT NULL DEFAULT ''",
            )
            // IF NOT EXISTS leaves an existing topic_news table untouched.
            connection.execSQL(
                "CREATE TABLE IF NOT EXISTS `topic_news` (`news_id` INTEGER NOT NULL, " +
                    "PRIMARY KEY(`news_id`))",
            )
        }
    }
}
