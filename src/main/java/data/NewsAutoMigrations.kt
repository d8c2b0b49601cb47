package data

import androidx.room.migration.Migration
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL

// The schema steps NewsDb_Impl lists as auto migrations. Each class serves several steps and
// creates its table when missing; a kind other than 0 also adds the column that table gained later.
// Both are skipped when already there, so the steps run in any order.

class LocalNewsMigration(startVersion: Int, endVersion: Int, private val kind: Int) : Migration(startVersion, endVersion) {
    override fun migrate(connection: SQLiteConnection) {
        // A table made here lacks res_id until the check below adds it.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `local_news` (`news_id` INTEGER NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)")
        // The check runs after the CREATE, so the table always exists when its columns are
        // counted.
        if (kind != 0 && !hasColumn(connection, "local_news", "res_id")) {
            // SQLite refuses to add a NOT NULL column without a default, so DEFAULT 0 both allows
            // the ALTER and fills existing rows.
            connection.execSQL("ALTER TABLE `local_news` ADD COLUMN `res_id` INTEGER NOT NULL DEFAULT 0")
        }
    }
}

class MediaNewsMigration(startVersion: Int, endVersion: Int, private val kind: Int) : Migration(startVersion, endVersion) {
    override fun migrate(connection: SQLiteConnection) {
        // media_id carries DEFAULT 0, so rows written without it get 0.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `media_news` (`news_id` INTEGER NOT NULL, `media_id` INTEGER NOT NULL DEFAULT 0, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)")
        if (kind != 0 && !hasColumn(connection, "media_news", "res_id")) {
            connection.execSQL("ALTER TABLE `media_news` ADD COLUMN `res_id` INTEGER NOT NULL DEFAULT 0")
        }
    }
}

class FollowNewsMigration(startVersion: Int, endVersion: Int, private val kind: Int) : Migration(startVersion, endVersion) {
    override fun migrate(connection: SQLiteConnection) {
        // Unlike the other tables, every column here has a default, the autoincrement key
        // included.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `follow_news` (`news_id` INTEGER NOT NULL DEFAULT 0, `media_id` INTEGER NOT NULL DEFAULT 0, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL DEFAULT 0)")
        if (kind != 0 && !hasColumn(connection, "follow_news", "res_id")) {
            connection.execSQL("ALTER TABLE `follow_news` ADD COLUMN `res_id` INTEGER NOT NULL DEFAULT 0")
        }
    }
}

class SearchNewsMigration(startVersion: Int, endVersion: Int, private val kind: Int) : Migration(startVersion, endVersion) {
    override fun migrate(connection: SQLiteConnection) {
        connection.execSQL("CREATE TABLE IF NOT EXISTS `search_news` (`news_id` INTEGER NOT NULL, `search_key` TEXT NOT NULL DEFAULT '', `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)")
        // This table gains link_url, a text column, rather than res_id; the empty-string default
        // fills existing rows.
        if (kind != 0 && !hasColumn(connection, "search_news", "link_url")) {
            connection.execSQL("ALTER TABLE `search_news` ADD COLUMN `link_url` TEXT NOT NULL DEFAULT ''")
        }
    }
}

class ElectionMigration(startVersion: Int, endVersion: Int, private val kind: Int) : Migration(startVersion, endVersion) {
    override fun migrate(connection: SQLiteConnection) {
        // After res_id is added, the table has the four columns that the insert in
        // ElectionCandidateBinding_Impl names: news_id, type, res_id and id.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `election_news` (`news_id` INTEGER NOT NULL, `type` INTEGER NOT NULL DEFAULT 0, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)")
        if (kind != 0 && !hasColumn(connection, "election_news", "res_id")) {
            connection.execSQL("ALTER TABLE `election_news` ADD COLUMN `res_id` INTEGER NOT NULL DEFAULT 0")
        }
    }
}

class CityNewsMigration(startVersion: Int, endVersion: Int, private val kind: Int) : Migration(startVersion, endVersion) {
    override fun migrate(connection: SQLiteConnection) {
        // city_name defaults to an empty string, so an insert may leave it out.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `city_news` (`news_id` INTEGER NOT NULL, `city_name` TEXT NOT NULL DEFAULT '', `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)")
        if (kind != 0 && !hasColumn(connection, "city_news", "res_id")) {
            connection.execSQL("ALTER TABLE `city_news` ADD COLUMN `res_id` INTEGER NOT NULL DEFAULT 0")
        }
    }
}

class ResidentPushMigration(startVersion: Int, endVersion: Int, private val kind: Int) : Migration(startVersion, endVersion) {
    override fun migrate(connection: SQLiteConnection) {
        // The three-column insert in ResidentPushDaoImpl names res_id, which this table has only
        // after a step with a nonzero kind.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `resident_push` (`news_id` INTEGER NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)")
        if (kind != 0 && !hasColumn(connection, "resident_push", "res_id")) {
            connection.execSQL("ALTER TABLE `resident_push` ADD COLUMN `res_id` INTEGER NOT NULL DEFAULT 0")
        }
    }
}

class TopNewsMigration(startVersion: Int, endVersion: Int, private val kind: Int) : Migration(startVersion, endVersion) {
    override fun migrate(connection: SQLiteConnection) {
        // top_news has the same shape as local_news: news_id plus an autoincrement id, with res_id
        // added later.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `top_news` (`news_id` INTEGER NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)")
        if (kind != 0 && !hasColumn(connection, "top_news", "res_id")) {
            connection.execSQL("ALTER TABLE `top_news` ADD COLUMN `res_id` INTEGER NOT NULL DEFAULT 0")
        }
    }
}

class NewestNewsMigration(startVersion: Int, endVersion: Int, private val kind: Int) : Migration(startVersion, endVersion) {
    override fun migrate(connection: SQLiteConnection) {
        // newest_news is keyed by news_id itself, one row per news item, with no separate
        // autoincrement id.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `newest_news` (`news_id` INTEGER NOT NULL, `is_hot` INTEGER NOT NULL DEFAULT 0, `is_show` INTEGER NOT NULL DEFAULT 0, PRIMARY KEY(`news_id`))")
        if (kind != 0 && !hasColumn(connection, "newest_news", "res_id")) {
            connection.execSQL("ALTER TABLE `newest_news` ADD COLUMN `res_id` INTEGER NOT NULL DEFAULT 0")
        }
    }
}

class FavorNewsMigration(startVersion: Int, endVersion: Int, kind: Int) : Migration(startVersion, endVersion) {
    override fun migrate(connection: SQLiteConnection) {
        // Takes kind but adds nothing, since favor_news gains no later column here.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `favor_news` (`news_id` INTEGER NOT NULL, `type` INTEGER NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)")
    }
}

class SearchVideoMigration(startVersion: Int, endVersion: Int, private val kind: Int) : Migration(startVersion, endVersion) {
    override fun migrate(connection: SQLiteConnection) {
        // search_video_news mirrors search_news but gains res_id instead of link_url.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `search_video_news` (`news_id` INTEGER NOT NULL, `search_key` TEXT NOT NULL DEFAULT '', `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)")
        if (kind != 0 && !hasColumn(connection, "search_video_news", "res_id")) {
            connection.execSQL("ALTER TABLE `search_video_news` ADD COLUMN `res_id` INTEGER NOT NULL DEFAULT 0")
        }
    }
}

class RelateNewsMigration(startVersion: Int, endVersion: Int, private val kind: Int) : Migration(startVersion, endVersion) {
    override fun migrate(connection: SQLiteConnection) {
        // As in follow_news, the autoincrement key carries DEFAULT 0.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `relate_news` (`news_id` INTEGER NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL DEFAULT 0)")
        if (kind != 0 && !hasColumn(connection, "relate_news", "res_id")) {
            connection.execSQL("ALTER TABLE `relate_news` ADD COLUMN `res_id` INTEGER NOT NULL DEFAULT 0")
        }
    }
}

class DetailRecordMigration(startVersion: Int, endVersion: Int, private val kind: Int) : Migration(startVersion, endVersion) {
    override fun migrate(connection: SQLiteConnection) {
        // Both news ids must be given on insert; only type has a default.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `detail_news_req_record` (`news_id` INTEGER NOT NULL, `detail_news_id` INTEGER NOT NULL, `type` TEXT NOT NULL DEFAULT '', `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)")
        if (kind != 0 && !hasColumn(connection, "detail_news_req_record", "res_id")) {
            connection.execSQL("ALTER TABLE `detail_news_req_record` ADD COLUMN `res_id` INTEGER NOT NULL DEFAULT 0")
        }
    }
}

class NewsMediaMigration(startVersion: Int, endVersion: Int, kind: Int) : Migration(startVersion, endVersion) {
    override fun migrate(connection: SQLiteConnection) {
        // Keyed by media_id, so there is one row per media; kind is not read.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `news_media_v2` (`media_id` INTEGER NOT NULL, `name` TEXT NOT NULL DEFAULT '', `icon_url` TEXT NOT NULL DEFAULT '', `follow_status` INTEGER NOT NULL DEFAULT 0, `insert_time` INTEGER NOT NULL DEFAULT 0, PRIMARY KEY(`media_id`))")
    }
}

class PostFeedMigration(startVersion: Int, endVersion: Int, kind: Int) : Migration(startVersion, endVersion) {
    override fun migrate(connection: SQLiteConnection) {
        // The table is created with res_id already, so there is nothing to add and kind goes
        // unused.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `post_feed` (`news_id` INTEGER NOT NULL, `res_id` INTEGER NOT NULL DEFAULT 0, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)")
    }
}

/** Whether [table] already has [column], so a step that adds it can run on either side of it. */
private fun hasColumn(connection: SQLiteConnection, table: String, column: String): Boolean =
    connection.prepare("SELECT count(*) FROM pragma_table_info(?) WHERE name = ?").use {
        it.bindText(1, table)
        it.bindText(2, column)
        // An aggregate count always yields one row, so step returns true and the comparison
        // decides.
        it.step() && it.getLong(0) > 0
    }
