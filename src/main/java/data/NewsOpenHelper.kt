/*
 * Describes the news database schema to Room by hand: createAllTables runs the fixed CREATE list
 * and records the identity hash in room_master_table, dropAllTables removes each table named in
 * TABLES, and onOpen starts Room's invalidation tracking. VERSION and IDENTITY_HASH are handed to
 * RoomOpenDelegate, and Room compares them with what the opened file holds. Schema validation
 * reports success without reading the connection, so the column names and defaults in CREATE are
 * what the DAOs' statements and by-name column lookups depend on.
 */
package data

import androidx.room.RoomDatabase
import androidx.room.RoomOpenDelegate
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL

/**
 * Creates and opens the news database at version 50: the tables of every DAO, in the column order
 * their positional readers expect.
 */
class NewsOpenHelper(private val db: RoomDatabase) :
    RoomOpenDelegate(VERSION, IDENTITY_HASH, IDENTITY_HASH) {

    /**
     * Runs the statements in list order, so the search_news unique index is created after its
     * table; IF NOT EXISTS leaves any table that already exists unchanged, columns included.
     */
    override fun createAllTables(connection: SQLiteConnection) {
        // Each string is one statement run on its own, so a failing CREATE throws and stops the
        // loop before later tables are made.
        for (sql in CREATE) connection.execSQL(sql)
        // Created after the data tables and with IF NOT EXISTS, so a rerun keeps the existing
        // master table and only rewrites its row.
        connection.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        // Row id 42 is the key Room uses for its single identity row; OR REPLACE keeps exactly one
        // such row, and the stored hash is what Room checks against IDENTITY_HASH on later opens.
        connection.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '$IDENTITY_HASH')")
    }

    /**
     * Drops only the names in TABLES, which lists the same tables CREATE makes; room_master_table
     * is not among them, and dropping search_news takes its index with it.
     */
    override fun dropAllTables(connection: SQLiteConnection) {
        // Backquotes keep each name a valid identifier, and IF EXISTS makes an already absent
        // table a no-op rather than an error.
        for (table in TABLES) connection.execSQL("DROP TABLE IF EXISTS `$table`")
    }

    /**
     * Nothing runs after creation; every table and default comes from createAllTables.
     */
    override fun onCreate(connection: SQLiteConnection) {
    }

    /** Starts Room's change tracking on the opened connection, as a generated database does. */
    override fun onOpen(connection: SQLiteConnection) {
        // The method is found by name and by its single SQLiteConnection parameter; if
        // RoomDatabase declares no such method, NoSuchMethodException is thrown while the database
        // opens.
        val init = RoomDatabase::class.java.getDeclaredMethod("internalInitInvalidationTracker", SQLiteConnection::class.java)
        // Lets invoke reach the method even when it is not public.
        init.isAccessible = true
        // Invoked on the RoomDatabase given to this helper, with the connection being opened.
        init.invoke(db, connection)
    }

    /**
     * Empty, like onPostMigrate: migrations get no extra steps from this helper.
     */
    override fun onPreMigrate(connection: SQLiteConnection) {
    }

    override fun onPostMigrate(connection: SQLiteConnection) {
    }

    /**
     * Always valid with no message, so Room never rejects a file for its table layout here; a
     * column a DAO needs but the table lacks shows up only when getColumnIndexOrThrow or a
     * statement runs.
     */
    override fun onValidateSchema(connection: SQLiteConnection): ValidationResult = ValidationResult(true, null)

    companion object {
        // Passed as the schema version; when the file's stored version differs, Room runs
        // migrations or, where configured, a destructive rebuild through dropAllTables and
        // createAllTables.
        const val VERSION = 50
        // Used as both identity and legacy hash and written into room_master_table on creation;
        // Room refuses to open a file whose stored hash matches neither.
        const val IDENTITY_HASH = "9d4c2f0e6b3a41c7a8e5f1d2c3b4a596"

        // Names every table dropAllTables removes, in the same order as CREATE; a new table needs
        // its name here as well as its statement in CREATE, or a destructive rebuild would keep
        // its old copy.
        val TABLES = listOf(
            "news", "local_news", "preference_news", "follow_news", "media_news", "search_news", "newest_news",
            "foryou_news", "headlines_news", "topic_news", "offline_news", "top_news", "comment_record",
            "detail_news_req_record", "city_news", "push_news_record", "election_news", "notice", "fcm_push",
            "local_push", "reading_reports", "push_config", "election_schedule", "relate_news", "video_news",
            "media_news_v2", "favor_news", "search_video_news", "resident_push", "news_media_v2", "post_feed",
            "pop_recommend_news",
        )

        // Statements for all tables plus one unique index on search_news (search_key, link_url).
        // In news, news_id is not unique and id is the autoincrement key, so one news can occupy
        // several rows; publish_time and media_id are NOT NULL with no default and must be
        // supplied on insert. topic_news, newest_news and news_media_v2 are keyed by a single
        // INTEGER column, which makes it the rowid. The 0 defaults of is_interest, duplicate_show
        // and hot_word_flag leave a newly stored news visible in the feeds and not pending as a
        // hot word.
        private val CREATE = listOf(
            "CREATE TABLE IF NOT EXISTS `news` (`news_id` INTEGER NOT NULL DEFAULT 0, `title` TEXT NOT NULL DEFAULT '', `org_img_url` TEXT NOT NULL DEFAULT '', `img_url` TEXT NOT NULL DEFAULT '', `content` TEXT NOT NULL DEFAULT '', `link_url` TEXT NOT NULL DEFAULT '', `author` TEXT NOT NULL DEFAULT '', `type` TEXT NOT NULL DEFAULT 'image', `news_type` TEXT NOT NULL DEFAULT 'local', `like_count` INTEGER NOT NULL DEFAULT 0, `publish_time` INTEGER NOT NULL, `video_id` TEXT NOT NULL DEFAULT '', `media_id` INTEGER NOT NULL, `media_name` TEXT NOT NULL DEFAULT '', `media_icon_url` TEXT NOT NULL DEFAULT '', `followed` INTEGER NOT NULL DEFAULT 0, `comment_count` INTEGER NOT NULL DEFAULT 0, `is_read` INTEGER NOT NULL DEFAULT 0, `is_shown` INTEGER NOT NULL DEFAULT 0, `media_home_url` TEXT NOT NULL DEFAULT '', `content_total_length` INTEGER NOT NULL DEFAULT 0, `full_content` TEXT DEFAULT '', `voice_id` TEXT NOT NULL DEFAULT '', `push_shown` INTEGER NOT NULL DEFAULT 0, `thumbnail_url` TEXT NOT NULL DEFAULT '', `topic_id` TEXT NOT NULL DEFAULT '', `duplicate_show` INTEGER NOT NULL DEFAULT 0, `hot_word_flag` INTEGER NOT NULL DEFAULT 0, `share_count` INTEGER NOT NULL DEFAULT 0, `is_liked` INTEGER NOT NULL DEFAULT 0, `read_count` INTEGER NOT NULL DEFAULT 0, `create_time` INTEGER NOT NULL DEFAULT 0, `update_time` INTEGER NOT NULL DEFAULT 0, `tags` TEXT NOT NULL DEFAULT '', `category_id` INTEGER NOT NULL DEFAULT 0, `area_keywords` TEXT NOT NULL DEFAULT '', `image_size` TEXT NOT NULL DEFAULT '', `hot_comment` TEXT NOT NULL DEFAULT '', `is_web_view` INTEGER NOT NULL DEFAULT 0, `article_tags` TEXT NOT NULL DEFAULT '', `cover_list` TEXT NOT NULL DEFAULT '', `custom_info` TEXT NOT NULL DEFAULT '', `hot_tags` TEXT NOT NULL DEFAULT '', `category_tags` TEXT NOT NULL DEFAULT '', `push_group` INTEGER NOT NULL DEFAULT 0, `commentator_list` TEXT NOT NULL DEFAULT '', `last_read_time` INTEGER NOT NULL DEFAULT 0, `content_type` INTEGER NOT NULL DEFAULT 0, `res_id` INTEGER NOT NULL DEFAULT 0, `show_fragment` INTEGER NOT NULL DEFAULT 0, `area_list` TEXT NOT NULL DEFAULT '', `summary` TEXT NOT NULL DEFAULT '', `obj_type` INTEGER NOT NULL DEFAULT 0, `user_content` TEXT NOT NULL DEFAULT '', `election_content` TEXT NOT NULL DEFAULT '', `ai_rewrite_flag` INTEGER NOT NULL DEFAULT 0, `news_source_title` TEXT NOT NULL DEFAULT '', `day_time` INTEGER NOT NULL DEFAULT 0, `description` TEXT NOT NULL DEFAULT '', `similarity_flag` INTEGER NOT NULL DEFAULT 0, `collection_count` INTEGER NOT NULL DEFAULT 0, `need_reporting` INTEGER DEFAULT 0, `push_type` INTEGER NOT NULL DEFAULT 0, `event_id` TEXT NOT NULL DEFAULT '', `recommend_type` TEXT NOT NULL DEFAULT '', `state_name` TEXT NOT NULL DEFAULT '', `city_name` TEXT NOT NULL DEFAULT '', `iso` TEXT NOT NULL DEFAULT '', `is_interest` INTEGER NOT NULL DEFAULT 0, `is_history` TEXT NOT NULL DEFAULT '', `batch_id` TEXT NOT NULL DEFAULT '', `copyrighted` INTEGER NOT NULL DEFAULT 0, `end_text` TEXT NOT NULL DEFAULT '', `click_report` INTEGER NOT NULL DEFAULT 0, `angry_count` INTEGER NOT NULL DEFAULT 0, `interested_count` INTEGER NOT NULL DEFAULT 0, `not_interested_count` INTEGER NOT NULL DEFAULT 0, `surprised_count` INTEGER NOT NULL DEFAULT 0, `is_fake` INTEGER NOT NULL DEFAULT 0, `media_type` INTEGER NOT NULL DEFAULT 0, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `requestId` TEXT NOT NULL DEFAULT '')",
            "CREATE TABLE IF NOT EXISTS `local_news` (`news_id` INTEGER NOT NULL, `res_id` INTEGER NOT NULL DEFAULT 0, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)",
            "CREATE TABLE IF NOT EXISTS `preference_news` (`news_id` INTEGER NOT NULL DEFAULT 0, `category_id` INTEGER NOT NULL DEFAULT 0, `category_name` TEXT NOT NULL DEFAULT '', `res_id` INTEGER NOT NULL DEFAULT 0, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)",
            "CREATE TABLE IF NOT EXISTS `follow_news` (`news_id` INTEGER NOT NULL DEFAULT 0, `media_id` INTEGER NOT NULL DEFAULT 0, `res_id` INTEGER NOT NULL DEFAULT 0, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)",
            "CREATE TABLE IF NOT EXISTS `media_news` (`news_id` INTEGER NOT NULL, `media_id` INTEGER NOT NULL DEFAULT 0, `res_id` INTEGER NOT NULL DEFAULT 0, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)",
            "CREATE TABLE IF NOT EXISTS `search_news` (`news_id` INTEGER NOT NULL, `search_key` TEXT NOT NULL DEFAULT '', `link_url` TEXT NOT NULL DEFAULT '', `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL DEFAULT 0)",
            "CREATE UNIQUE INDEX IF NOT EXISTS `index_search_news_search_key_link_url` ON `search_news` (`search_key`, `link_url`)",
            "CREATE TABLE IF NOT EXISTS `newest_news` (`news_id` INTEGER NOT NULL, `is_hot` INTEGER NOT NULL DEFAULT 0, `is_show` INTEGER NOT NULL DEFAULT 0, `res_id` INTEGER NOT NULL DEFAULT 0, PRIMARY KEY(`news_id`))",
            "CREATE TABLE IF NOT EXISTS `foryou_news` (`news_id` INTEGER NOT NULL DEFAULT 0, `group` INTEGER NOT NULL DEFAULT 0, `res_id` INTEGER NOT NULL DEFAULT 0, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL DEFAULT 0)",
            "CREATE TABLE IF NOT EXISTS `headlines_news` (`news_id` INTEGER NOT NULL DEFAULT 0, `res_id` INTEGER NOT NULL DEFAULT 0, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL DEFAULT 0)",
            "CREATE TABLE IF NOT EXISTS `topic_news` (`news_id` INTEGER NOT NULL, `res_id` INTEGER NOT NULL DEFAULT 0, PRIMARY KEY(`news_id`))",
            "CREATE TABLE IF NOT EXISTS `offline_news` (`news_id` INTEGER NOT NULL, `res_id` INTEGER NOT NULL DEFAULT 0, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)",
            "CREATE TABLE IF NOT EXISTS `top_news` (`news_id` INTEGER NOT NULL, `res_id` INTEGER NOT NULL DEFAULT 0, `scene` INTEGER NOT NULL DEFAULT 0, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)",
            "CREATE TABLE IF NOT EXISTS `comment_record` (`news_id` INTEGER NOT NULL, `recommend_id` INTEGER NOT NULL, `reply_id` INTEGER NOT NULL, `show` INTEGER NOT NULL DEFAULT 1, `like` INTEGER NOT NULL DEFAULT 0, PRIMARY KEY(`recommend_id`, `reply_id`))",
            "CREATE TABLE IF NOT EXISTS `detail_news_req_record` (`news_id` INTEGER NOT NULL, `detail_news_id` INTEGER NOT NULL, `type` TEXT NOT NULL DEFAULT '', `res_id` INTEGER NOT NULL DEFAULT 0, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)",
            "CREATE TABLE IF NOT EXISTS `city_news` (`news_id` INTEGER NOT NULL, `city_name` TEXT NOT NULL DEFAULT '', `res_id` INTEGER NOT NULL DEFAULT 0, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)",
            "CREATE TABLE IF NOT EXISTS `push_news_record` (`news_id` INTEGER NOT NULL, `title` TEXT NOT NULL DEFAULT '', `content` TEXT NOT NULL DEFAULT '', `img_url` TEXT NOT NULL DEFAULT '', `comment_count` INTEGER NOT NULL DEFAULT 0, `news_type` TEXT NOT NULL DEFAULT '', `type` TEXT NOT NULL DEFAULT '', `push_show_time` INTEGER NOT NULL DEFAULT 0, `badge_shown` INTEGER NOT NULL DEFAULT 0, `obj_type` INTEGER NOT NULL DEFAULT 0, `media_name` TEXT NOT NULL DEFAULT '', `like_count` TEXT NOT NULL DEFAULT '', `read_count` TEXT NOT NULL DEFAULT '', `user_content` TEXT NOT NULL DEFAULT '', `election_content` TEXT NOT NULL DEFAULT '', `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `request_id` TEXT NOT NULL DEFAULT '')",
            "CREATE TABLE IF NOT EXISTS `election_news` (`news_id` INTEGER NOT NULL, `type` INTEGER NOT NULL DEFAULT 0, `res_id` INTEGER NOT NULL DEFAULT 0, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)",
            "CREATE TABLE IF NOT EXISTS `notice` (`id` INTEGER NOT NULL, `news_id` INTEGER NOT NULL, `comment_id` INTEGER NOT NULL, `reply_id` INTEGER NOT NULL, `news_img` TEXT, `news_title` TEXT NOT NULL, `from_user_name` TEXT NOT NULL, `from_user_head_url` TEXT NOT NULL, `from_user_account_type` INTEGER NOT NULL, `type` INTEGER NOT NULL, `obj_type` INTEGER NOT NULL, `create_time` INTEGER NOT NULL, `notice_flag` INTEGER NOT NULL, `is_read` INTEGER NOT NULL, `notice_type` INTEGER NOT NULL, PRIMARY KEY(`id`))",
            "CREATE TABLE IF NOT EXISTS `fcm_push` (`notice_type` TEXT NOT NULL DEFAULT '', `jump_pape` TEXT NOT NULL DEFAULT '', `news_id` TEXT NOT NULL DEFAULT '', `title` TEXT NOT NULL DEFAULT '', `content` TEXT NOT NULL DEFAULT '', `img_url` TEXT NOT NULL DEFAULT '', `comment_count` INTEGER NOT NULL DEFAULT 0, `news_type` INTEGER NOT NULL DEFAULT 0, `obj_type` TEXT NOT NULL DEFAULT '', `push_group` TEXT NOT NULL DEFAULT '0', `push_id` TEXT NOT NULL DEFAULT '', `push_conf` TEXT NOT NULL DEFAULT '', `commentator_list` TEXT NOT NULL DEFAULT '', `hot_comment` TEXT NOT NULL DEFAULT '', `res_id` TEXT NOT NULL DEFAULT '0', `timestamp` INTEGER NOT NULL DEFAULT 0, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `day_time` INTEGER NOT NULL DEFAULT 0, `news_list` TEXT NOT NULL DEFAULT '', `is_short_video` TEXT NOT NULL DEFAULT '0', `media_id` INTEGER NOT NULL DEFAULT 0, `from_user_id` INTEGER NOT NULL DEFAULT 0, `google_trend_list` TEXT NOT NULL DEFAULT '', `comment_user_id` INTEGER NOT NULL DEFAULT 0, `comment_user_name` TEXT NOT NULL DEFAULT '', `comment_content` TEXT NOT NULL DEFAULT '', `interactive_type` TEXT NOT NULL DEFAULT '', `comment_id` INTEGER NOT NULL DEFAULT 0, `reply_id` INTEGER NOT NULL DEFAULT 0, `from_user_name` TEXT NOT NULL DEFAULT '', `from_user_photo` TEXT NOT NULL DEFAULT '', `black_type` INTEGER NOT NULL DEFAULT 0, `black_end_time` INTEGER NOT NULL DEFAULT 0)",
            "CREATE TABLE IF NOT EXISTS `local_push` (`news_id` INTEGER NOT NULL, `push_type` INTEGER NOT NULL DEFAULT 0, `push_shown` INTEGER NOT NULL DEFAULT 0, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)",
            "CREATE TABLE IF NOT EXISTS `reading_reports` (`news_id` INTEGER NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)",
            "CREATE TABLE IF NOT EXISTS `push_config` (`push_type` TEXT NOT NULL, `pull_freq` INTEGER NOT NULL, `start_time` INTEGER NOT NULL, `end_time` INTEGER NOT NULL, `pre_load_ad` INTEGER NOT NULL, `is_hang` INTEGER NOT NULL, `screen_status` INTEGER NOT NULL, `light_screen` INTEGER NOT NULL, `need_sound` INTEGER NOT NULL, `need_vibrate` INTEGER NOT NULL, `mask_return_key` INTEGER NOT NULL, `close_pop_window` INTEGER NOT NULL, `use_ac` INTEGER NOT NULL, `first_day_effect` INTEGER NOT NULL, `show_detail` INTEGER NOT NULL, `show_expire` INTEGER NOT NULL, `update_time` INTEGER NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL DEFAULT 0, `sys_flag` INTEGER NOT NULL DEFAULT 0, `mem_type` INTEGER NOT NULL DEFAULT 0)",
            "CREATE TABLE IF NOT EXISTS `election_schedule` (`id` INTEGER NOT NULL, `status` INTEGER NOT NULL, `specialId` INTEGER NOT NULL, `title` TEXT NOT NULL, `desc` TEXT NOT NULL, `start_time` INTEGER NOT NULL, `end_time` INTEGER NOT NULL, `has_news` INTEGER NOT NULL, `is_subscription` INTEGER NOT NULL, `subscription_type` INTEGER NOT NULL, `system_calendar_id` INTEGER NOT NULL, `insert_time` INTEGER NOT NULL, PRIMARY KEY(`id`))",
            "CREATE TABLE IF NOT EXISTS `relate_news` (`news_id` INTEGER NOT NULL, `res_id` INTEGER NOT NULL DEFAULT 0, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL DEFAULT 0)",
            "CREATE TABLE IF NOT EXISTS `video_news` (`news_id` INTEGER NOT NULL, `res_id` INTEGER NOT NULL DEFAULT 0, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)",
            "CREATE TABLE IF NOT EXISTS `media_news_v2` (`news_id` INTEGER NOT NULL, `media_id` INTEGER NOT NULL, `type` INTEGER NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL DEFAULT 0)",
            "CREATE TABLE IF NOT EXISTS `favor_news` (`news_id` INTEGER NOT NULL, `type` INTEGER NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)",
            "CREATE TABLE IF NOT EXISTS `search_video_news` (`news_id` INTEGER NOT NULL, `search_key` TEXT NOT NULL DEFAULT '', `res_id` INTEGER NOT NULL DEFAULT 0, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)",
            "CREATE TABLE IF NOT EXISTS `resident_push` (`news_id` INTEGER NOT NULL, `res_id` INTEGER NOT NULL DEFAULT 0, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)",
            "CREATE TABLE IF NOT EXISTS `news_media_v2` (`media_id` INTEGER NOT NULL, `name` TEXT NOT NULL DEFAULT '', `icon_url` TEXT NOT NULL DEFAULT '', `follow_status` INTEGER NOT NULL DEFAULT 0, `insert_time` INTEGER NOT NULL DEFAULT 0, PRIMARY KEY(`media_id`))",
            "CREATE TABLE IF NOT EXISTS `post_feed` (`news_id` INTEGER NOT NULL, `res_id` INTEGER NOT NULL DEFAULT 0, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)",
            "CREATE TABLE IF NOT EXISTS `pop_recommend_news` (`news_id` INTEGER NOT NULL, `scene` INTEGER NOT NULL DEFAULT 0, `show` INTEGER NOT NULL DEFAULT 0, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)",
        )
    }
}
