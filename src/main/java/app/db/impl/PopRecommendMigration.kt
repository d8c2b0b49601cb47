/*
 * Applies a Room migration whose statements depend on the version selector. Selector 0 adds
 * content_type and show_fragment to news. Any other value adds scene to top_news and mem_type to
 * push_config, and creates pop_recommend_news.
 */
package app.db.impl

import androidx.room.migration.Migration
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL

class PopRecommendMigration(startVersion: Int, endVersion: Int, val version: Int) :
    Migration(startVersion, endVersion) {
    override fun migrate(connection: SQLiteConnection) {
        when (version) {
            0 -> {
                // Each added NOT NULL column carries DEFAULT 0, so rows already stored get 0.
                connection.execSQL(
                    "ALTER TABLE `news` ADD COLUMN `content_type` INTEGER NOT NULL DEFAULT 0"
                )
                connection.execSQL(
                    "ALTER TABLE `news` ADD COLUMN `show_fragment` INTEGER NOT NULL DEFAULT 0"
                )
            }

            else -> {
                connection.execSQL(
                    "ALTER TABLE `top_news` ADD COLUMN `scene` INTEGER NOT NULL DEFAULT 0"
                )
                connection.execSQL(
                    "ALTER TABLE `push_config` ADD COLUMN `mem_type` INTEGER NOT NULL DEFAULT 0"
                )
                // IF NOT EXISTS lets this step succeed when the table already exists. A second run
                // of the ALTER statements above would still fail on the duplicate columns.
                connection.execSQL(
                    "CREATE TABLE IF NOT EXISTS `pop_recommend_news` (`news_id` INTEGER NOT NULL, `scene` INTEGER NOT NULL DEFAULT 0, `show` INTEGER NOT NULL DEFAULT 0, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)"
                )
            }
        }
    }

}
