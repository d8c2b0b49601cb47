/*
 * Upgrades the schema between the given versions with one of two fixed SQL sequences. Kind 0 adds
 * hot_comment to news and creates comment_record, keyed on recommend_id and reply_id together. Any
 * other kind adds columns to news, push_news_record and fcm_push, creates four new tables and
 * rebuilds search_news with a unique index.
 */
package app.db.impl

import androidx.room.migration.Migration
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL

// kind picks which of the two schema steps this migration applies
class VideoNewsMigration(startVersion: Int, endVersion: Int, private val kind: Int) : Migration(startVersion, endVersion) {
    override fun migrate(connection: SQLiteConnection) {
        when (kind) {
            0 -> {
                connection.execSQL("ALTER TABLE `news` ADD COLUMN `hot_comment` TEXT NOT NULL DEFAULT ''")
                // The composite key lets one recommend_id appear with many reply_id values, but a
                // repeated pair of the two conflicts.
                connection.execSQL("CREATE TABLE IF NOT EXISTS `comment_record` (`news_id` INTEGER NOT NULL, `recommend_id` INTEGER NOT NULL, `reply_id` INTEGER NOT NULL, `show` INTEGER NOT NULL DEFAULT 1, `like` INTEGER NOT NULL DEFAULT 0, PRIMARY KEY(`recommend_id`, `reply_id`))")
            }
            else -> {
                connection.execSQL("ALTER TABLE `news` ADD COLUMN `collection_count` INTEGER NOT NULL DEFAULT 0")
                // need_reporting alone among these columns may hold NULL, though existing rows
                // still start at 0.
                connection.execSQL("ALTER TABLE `news` ADD COLUMN `need_reporting` INTEGER DEFAULT 0")
                connection.execSQL("ALTER TABLE `push_news_record` ADD COLUMN `obj_type` INTEGER NOT NULL DEFAULT 0")
                connection.execSQL("ALTER TABLE `fcm_push` ADD COLUMN `is_short_video` TEXT NOT NULL DEFAULT '0'")
                connection.execSQL("ALTER TABLE `fcm_push` ADD COLUMN `media_id` INTEGER NOT NULL DEFAULT 0")
                connection.execSQL("ALTER TABLE `fcm_push` ADD COLUMN `from_user_id` INTEGER NOT NULL DEFAULT 0")
                connection.execSQL("CREATE TABLE IF NOT EXISTS `video_news` (`news_id` INTEGER NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)")
                connection.execSQL("CREATE TABLE IF NOT EXISTS `media_news_v2` (`news_id` INTEGER NOT NULL, `media_id` INTEGER NOT NULL, `type` INTEGER NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL DEFAULT 0)")
                connection.execSQL("CREATE TABLE IF NOT EXISTS `favor_news` (`news_id` INTEGER NOT NULL, `type` INTEGER NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)")
                connection.execSQL("CREATE TABLE IF NOT EXISTS `search_video_news` (`news_id` INTEGER NOT NULL, `search_key` TEXT NOT NULL DEFAULT '', `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)")
                // search_news is rebuilt rather than altered: a copy is created, filled from the
                // old table and renamed over the dropped original. The old id is not copied, so
                // AUTOINCREMENT gives the copied rows fresh ids from 1 upward.
                connection.execSQL("CREATE TABLE IF NOT EXISTS `_new_search_news` (`news_id` INTEGER NOT NULL, `search_key` TEXT NOT NULL DEFAULT '', `link_url` TEXT NOT NULL DEFAULT '', `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL DEFAULT 0)")
                connection.execSQL("INSERT INTO `_new_search_news` (`news_id`,`search_key`,`link_url`) SELECT `news_id`,`search_key`,`link_url` FROM `search_news`")
                // The drop must come after the copy, or the rows would be lost, and the rename can
                // only follow once the name search_news is free.
                connection.execSQL("DROP TABLE `search_news`")
                connection.execSQL("ALTER TABLE `_new_search_news` RENAME TO `search_news`")
                // If two copied rows share both search_key and link_url, creating this index
                // fails, and the migration fails with it.
                connection.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_search_news_search_key_link_url` ON `search_news` (`search_key`, `link_url`)")
            }
        }
    }
}
