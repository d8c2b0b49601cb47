/*
 * Applies a Room migration between the given start and end versions, and its work depends on the
 * extra version selector. Any selector other than 0 adds columns to news, fcm_push and push_config
 * and creates post_feed. The statements run in order on the connection Room supplies. Every added
 * column is NOT NULL with a default, which SQLite requires when such a column is added to a table
 * that may already hold rows. Existing rows therefore take 0 or an empty string.
 */
package app.db.impl

import androidx.room.migration.Migration
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL

class NewsFcmMigration(startVersion: Int, endVersion: Int, val version: Int) :
    Migration(startVersion, endVersion) {
    override fun migrate(connection: SQLiteConnection) {
        // Here version is the selector passed to the constructor, which is separate from
        // startVersion and endVersion.
        when (version) {
            // Selector 0 has no schema changes to apply.
            0 -> {}
            else -> {
                // SQLite rejects adding a column that already exists, so this branch can run only
                // once per database; a second run throws at the first duplicate.
                connection.execSQL(
                    "ALTER TABLE `news` ADD COLUMN `click_report` INTEGER NOT NULL DEFAULT 0"
                )
                connection.execSQL(
                    "ALTER TABLE `news` ADD COLUMN `angry_count` INTEGER NOT NULL DEFAULT 0"
                )
                connection.execSQL(
                    "ALTER TABLE `news` ADD COLUMN `interested_count` INTEGER NOT NULL DEFAULT 0"
                )
                connection.execSQL(
                    "ALTER TABLE `news` ADD COLUMN `not_interested_count` INTEGER NOT NULL DEFAULT 0"
                )
                connection.execSQL(
                    "ALTER TABLE `news` ADD COLUMN `surprised_count` INTEGER NOT NULL DEFAULT 0"
                )
                connection.execSQL(
                    "ALTER TABLE `news` ADD COLUMN `is_fake` INTEGER NOT NULL DEFAULT 0"
                )
                // From here fcm_push gains the google_trend_list, comment_*, interactive_type,
                // reply_id, from_user_* and black_* columns. Text columns default to an empty
                // string and integer columns to 0.
                connection.execSQL(
                    "ALTER TABLE `fcm_push` ADD COLUMN `google_trend_list` TEXT NOT NULL DEFAULT ''"
                )
                connection.execSQL(
                    "ALTER TABLE `fcm_push` ADD COLUMN `comment_user_id` INTEGER NOT NULL DEFAULT 0"
                )
                connection.execSQL(
                    "ALTER TABLE `fcm_push` ADD COLUMN `comment_user_name` TEXT NOT NULL DEFAULT ''"
                )
                connection.execSQL(
                    "ALTER TABLE `fcm_push` ADD COLUMN `comment_content` TEXT NOT NULL DEFAULT ''"
                )
                connection.execSQL(
                    "ALTER TABLE `fcm_push` ADD COLUMN `interactive_type` TEXT NOT NULL DEFAULT ''"
                )
                connection.execSQL(
                    "ALTER TABLE `fcm_push` ADD COLUMN `comment_id` INTEGER NOT NULL DEFAULT 0"
                )
                connection.execSQL(
                    "ALTER TABLE `fcm_push` ADD COLUMN `reply_id` INTEGER NOT NULL DEFAULT 0"
                )
                connection.execSQL(
                    "ALTER TABLE `fcm_push` ADD COLUMN `from_user_name` TEXT NOT NULL DEFAULT ''"
                )
                connection.execSQL(
                    "ALTER TABLE `fcm_push` ADD COLUMN `from_user_photo` TEXT NOT NULL DEFAULT ''"
                )
                connection.execSQL(
                    "ALTER TABLE `fcm_push` ADD COLUMN `black_type` INTEGER NOT NULL DEFAULT 0"
                )
                connection.execSQL(
                    "ALTER TABLE `fcm_push` ADD COLUMN `black_end_time` INTEGER NOT NULL DEFAULT 0"
                )
                // push_config gains sys_flag, which is 0 for every existing row.
                connection.execSQL(
                    "ALTER TABLE `push_config` ADD COLUMN `sys_flag` INTEGER NOT NULL DEFAULT 0"
                )
                // IF NOT EXISTS keeps this statement from failing when post_feed is already
                // present. Because id is AUTOINCREMENT, SQLite tracks its counter in
                // sqlite_sequence.
                connection.execSQL(
                    "CREATE TABLE IF NOT EXISTS `post_feed` (`news_id` INTEGER NOT NULL, `res_id` INTEGER NOT NULL DEFAULT 0, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)"
                )
            }
        }
    }

}
