/*
 * Holds Room Migration objects, each changing the schema for the one version step named by its
 * constructor pair. Columns are added with ALTER TABLE ADD COLUMN and NOT NULL DEFAULT, so
 * existing rows take the default. Changes SQLite cannot make in place, such as adding defaults to
 * existing columns, are done in one of two ways. One builds a replacement table, copies the rows
 * over and renames it. The other drops and recreates the table, which discards every row it held.
 */
package app.db.impl

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

object NewsMigrations {
  /**
   * v2 -> v3
   * 为了给 newsTemp 设置默认值
   * 不能直接使用ALTER TABLE news ALTER COLUMN title TEXT default ''
   */
  val MIGRATION_2_3 = object : Migration(2, 3) {
    // The order of steps matters. Rows are copied into newsTemp before news is dropped, and the
    // rename comes last so the table ends up under its old name.
    override fun migrate(database: SupportSQLiteDatabase) {
      // newsTemp gives defaults to most columns, but publish_time and media_id are NOT NULL with
      // no default. The copy therefore fails on any old row holding NULL in either of them.
      database.execSQL(
        "CREATE TABLE IF NOT EXISTS newsTemp (`news_id` INTEGER NOT NULL, `title` TEXT " +
          "NOT NULL DEFAULT '', `org_img_url` TEXT NOT NULL DEFAULT '', `img_url` TEXT NOT NULL " +
          "DEFAULT '', `content` TEXT NOT NULL DEFAULT '', `link_url` TEXT NOT NULL DEFAULT '', " +
          "`author` TEXT NOT NULL DEFAULT '', `type` TEXT NOT NULL DEFAULT 'image', `news_type` " +
          "TEXT NOT NULL DEFAULT 'local', `like_count` INTEGER NOT NULL DEFAULT 0, " +
          "`publish_time` INTEGER NOT NULL, `video_id` TEXT NOT NULL DEFAULT '', `media_id` INTEGER " +
          "NOT NULL, `media_name` TEXT NOT NULL DEFAULT '', `media_icon_url` TEXT NOT NULL DEFAULT " +
          "'', `followed` INTEGER NOT NULL DEFAULT 0, `comment_count` INTEGER NOT NULL DEFAULT 0, " +
          "`is_read` INTEGER NOT NULL DEFAULT 0, `media_home_url` TEXT NOT NULL DEFAULT " +
          "'', `content_total_length` INTEGER NOT NULL DEFAULT 0, `full_content` TEXT DEFAULT '', " +
          "`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)"
      )
      // Only 19 columns are copied. content_total_length takes its default 0, full_content takes
      // '', and AUTOINCREMENT assigns a fresh id, so old id values are not kept.
      database.execSQL(
        "INSERT INTO newsTemp(news_id, title, org_img_url, img_url, content, link_url, " +
          "author, type, news_type, like_count, publish_time, video_id, media_id, media_name, " +
          "media_icon_url, followed, comment_count, " +
          "is_read, media_home_url)                            " +
          "select  news_id, title, org_img_url, img_url, content, link_url, " +
          "author, type, news_type, like_count, publish_time, video_id, media_id, media_name, " +
          "media_icon_url, followed, comment_count, " +
          "is_read, media_home_url from news"
      )
      database.execSQL("DROP TABLE news")
      database.execSQL("ALTER TABLE newsTemp RENAME TO news")
    }
  }

  /**
   * v6->v7
   */
  val MIGRATION_6_7 = object : Migration(6, 7) {
    override fun migrate(database: SupportSQLiteDatabase) {
      // SQLite accepts ADD COLUMN with NOT NULL only when a non-null default is given. Every
      // existing row gets ''.
      database.execSQL(
        "ALTER TABLE news" +
          " ADD COLUMN `voice_id` TEXT NOT NULL DEFAULT ''"
      )
    }
  }

  /**
   * v10->v11
   */
  val MIGRATION_10_11 = object : Migration(10, 11) {
    override fun migrate(database: SupportSQLiteDatabase) {
      database.execSQL(
        "ALTER TABLE news" +
          " ADD COLUMN `hot_word_flag`  INTEGER NOT NULL DEFAULT 0"
      )
      // DROP TABLE without IF EXISTS fails when foryou_news is absent. Recreating the table leaves
      // it empty, so all its rows are lost in this step.
      database.execSQL("DROP TABLE foryou_news")
      // group is quoted with backticks because GROUP is an SQL keyword.
      database.execSQL(
        "CREATE TABLE IF NOT EXISTS foryou_news " +
          "(`news_id` INTEGER NOT NULL," +
          "`group` INTEGER NOT NULL," +
          "`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)"
      )
      // local_news is emptied the same way and rebuilt with only news_id and id.
      database.execSQL("DROP TABLE local_news")
      database.execSQL(
        "CREATE TABLE IF NOT EXISTS local_news (" +
          "`news_id` INTEGER NOT NULL," +
          "`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)"
      )
    }
  }

  /**
   * v12->13
   */
  val MIGRATION_12_13 = object : Migration(12, 13) {
    override fun migrate(database: SupportSQLiteDatabase) {
      // All four added columns have defaults. Rows already in news read 0 for create_time,
      // update_time and category_id, and '' for tags.
      database.execSQL(
        "ALTER TABLE news " +
          "ADD COLUMN `create_time`  INTEGER NOT NULL DEFAULT 0"
      )
      database.execSQL(
        "ALTER TABLE news " +
          "ADD COLUMN `update_time`  INTEGER NOT NULL DEFAULT 0"
      )
      database.execSQL(
        "ALTER TABLE news " +
          "ADD COLUMN `tags` TEXT NOT NULL DEFAULT ''"
      )
      database.execSQL(
        "ALTER TABLE news " +
          "ADD COLUMN `category_id` INTEGER NOT NULL DEFAULT 0"
      )
    }
  }

  val MIGRATION_21_22 = object : Migration(21, 22) {
    override fun migrate(database: SupportSQLiteDatabase) {
      // Rebuilds foryou_news with defaults on every column and discards its rows.
      database.execSQL("DROP TABLE foryou_news")
      database.execSQL(
        "CREATE TABLE IF NOT EXISTS foryou_news " +
          "(`news_id` INTEGER NOT NULL DEFAULT 0," +
          "`group` INTEGER NOT NULL DEFAULT 0," +
          "`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL DEFAULT 0)"
      )
    }
  }

  val MIGRATION_23_24 = object : Migration(23, 24) {
    override fun migrate(database: SupportSQLiteDatabase) {
      // Existing news_media rows get '' for language.
      database.execSQL(
        "ALTER TABLE news_media " +
          "ADD COLUMN `language` TEXT NOT NULL DEFAULT ''"
      )
    }
  }

  val MIGRATION_24_25 = object : Migration(24, 25) {
    override fun migrate(database: SupportSQLiteDatabase) {
      // Five link tables are dropped and recreated in turn, and each ends up empty. The migration
      // stops at the first DROP whose table is absent.
      database.execSQL("DROP TABLE preference_news")
      database.execSQL(
        "CREATE TABLE IF NOT EXISTS preference_news " +
          "(`news_id` INTEGER NOT NULL DEFAULT 0," +
          "`category_id` INTEGER NOT NULL DEFAULT 0," +
          "`category_name` TEXT NOT NULL DEFAULT ''," +
          "`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL DEFAULT 0)"
      )

      database.execSQL("DROP TABLE headlines_news")
      database.execSQL(
        "CREATE TABLE IF NOT EXISTS headlines_news " +
          "(`news_id` INTEGER NOT NULL DEFAULT 0," +
          "`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL DEFAULT 0)"
      )

      database.execSQL("DROP TABLE follow_news")
      database.execSQL(
        "CREATE TABLE IF NOT EXISTS follow_news " +
          "(`news_id` INTEGER NOT NULL DEFAULT 0, " +
          "`media_id` INTEGER NOT NULL DEFAULT 0, " +
          "`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL DEFAULT 0)"
      )

      database.execSQL("DROP TABLE topic_news")
      database.execSQL(
        "CREATE TABLE IF NOT EXISTS topic_news " +
          "(`news_id` INTEGER NOT NULL DEFAULT 0," +
          "`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL DEFAULT 0)"
      )

      // This foryou_news definition is the same as the one in the 21 to 22 step.
      database.execSQL("DROP TABLE foryou_news")
      database.execSQL(
        "CREATE TABLE IF NOT EXISTS foryou_news " +
          "(`news_id` INTEGER NOT NULL DEFAULT 0," +
          "`group` INTEGER NOT NULL DEFAULT 0," +
          "`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL DEFAULT 0)"
      )
    }
  }

  val MIGRATION_25_26 = object : Migration(25, 26) {
    override fun migrate(database: SupportSQLiteDatabase) {
      // Uses the same definition again, so the schema of foryou_news is unchanged and only its
      // rows are cleared.
      database.execSQL("DROP TABLE foryou_news")
      database.execSQL(
        "CREATE TABLE IF NOT EXISTS foryou_news " +
          "(`news_id` INTEGER NOT NULL DEFAULT 0," +
          "`group` INTEGER NOT NULL DEFAULT 0," +
          "`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL DEFAULT 0)"
      )
    }
  }

  val MIGRATION_43_44 = object : Migration(43, 44) {
    override fun migrate(database: SupportSQLiteDatabase) {
      // news_media is dropped, and its replacement is created under the new name news_media_v2.
      // After this step, all media rows and the language column added in the 23 to 24 step are
      // gone. media_id is the primary key of the new table.
      database.execSQL("DROP TABLE news_media")
      database.execSQL(
        "CREATE TABLE IF NOT EXISTS `news_media_v2` " +
          "(`media_id` INTEGER NOT NULL, " +
          "`name` TEXT NOT NULL DEFAULT '', " +
          "`icon_url` TEXT NOT NULL DEFAULT '', " +
          "`follow_status` INTEGER NOT NULL DEFAULT 0, " +
          "`insert_time` INTEGER NOT NULL DEFAULT 0, " +
          "PRIMARY KEY(`media_id`))"
      )
      // 版本43->44时新增batchId,和copyrighted字段
      database.execSQL("ALTER TABLE news ADD COLUMN `batch_id` TEXT NOT NULL DEFAULT ''")
      database.execSQL("ALTER TABLE news ADD COLUMN `copyrighted` INTEGER NOT NULL DEFAULT 0")
    }

  }
}
