/*
 * Upgrades the database schema between the given versions with one of two fixed lists of SQL
 * statements. Kind 0 adds category_recommend, status and sequence to news_media and creates
 * top_news. Any other kind adds similarity_flag and requestId to news and creates push_config and
 * relate_news.
 */
package app.db.impl

import androidx.room.migration.Migration
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL

// kind picks which of the two schema steps this migration applies
class PushConfigMigration(startVersion: Int, endVersion: Int, private val kind: Int) : Migration(startVersion, endVersion) {
    override fun migrate(connection: SQLiteConnection) {
        when (kind) {
            0 -> {
                // SQLite only allows a NOT NULL column to be added with a non-null default, and
                // that default fills the column on every existing row. Here status starts at 1 and
                // the other new columns at 0.
                connection.execSQL(
                    "ALTER TABLE `news_media` ADD COLUMN `category_recommend` INTEGER NOT NULL DEFAULT 0"
                )
                connection.execSQL("ALTER TABLE `news_media` ADD COLUMN `status` INTEGER NOT NULL DEFAULT 1")
                connection.execSQL("ALTER TABLE `news_media` ADD COLUMN `sequence` INTEGER NOT NULL DEFAULT 0")
                // IF NOT EXISTS leaves an existing top_news untouched, so this statement does not
                // fail when the table is already there.
                connection.execSQL("CREATE TABLE IF NOT EXISTS `top_news` (`news_id` INTEGER NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)")
            }
            else -> {
                connection.execSQL("ALTER TABLE `news` ADD COLUMN `similarity_flag` INTEGER NOT NULL DEFAULT 0")
                connection.execSQL("ALTER TABLE `news` ADD COLUMN `requestId` TEXT NOT NULL DEFAULT ''")
                connection.execSQL("CREATE TABLE IF NOT EXISTS `push_config` (`push_type` TEXT NOT NULL, `pull_freq` INTEGER NOT NULL, `start_time` INTEGER NOT NULL, `end_time` INTEGER NOT NULL, `pre_load_ad` INTEGER NOT NULL, `is_hang` INTEGER NOT NULL, `screen_status` INTEGER NOT NULL, `light_screen` INTEGER NOT NULL, `need_sound` INTEGER NOT NULL, `need_vibrate` INTEGER NOT NULL, `mask_return_key` INTEGER NOT NULL, `close_pop_window` INTEGER NOT NULL, `use_ac` INTEGER NOT NULL, `first_day_effect` INTEGER NOT NULL, `show_detail` INTEGER NOT NULL, `show_expire` INTEGER NOT NULL, `update_time` INTEGER NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL DEFAULT 0)")
                connection.execSQL("CREATE TABLE IF NOT EXISTS `relate_news` (`news_id` INTEGER NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL DEFAULT 0)")
            }
        }
    }
}
