/*
 * Subclasses pass a kind and bind entities; handle and handleMultiple prepare the kind's SQL, bind
 * and step it, then read SQLite's changes() on the same connection. A null entity or list changes
 * nothing and returns 0.
 */
package support

import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement

/**
 * Updates rows with the statement its kind names, each bound by [bind]; kind 10 updates a news
 * row by id. The handle calls return how many rows changed.
 */
abstract class StatementAdapterBase<T>(private val kind: Int) {
    /**
     * Any kind but 10 throws IllegalArgumentException when a handle call first runs, unless a
     * subclass overrides this.
     */
    protected open fun createQuery(): String = when (kind) {
        // Every column is set, id included, and the row is matched by id; OR REPLACE deletes any
        // other row whose unique value would clash.
        10 -> "UPDATE OR REPLACE `news` SET `news_id` = ?,`title` = ?,`org_img_url` = ?,`img_url` = ?,`content` = ?,`link_url` = ?,`author` = ?,`type` = ?,`news_type` = ?,`like_count` = ?,`publish_time` = ?,`video_id` = ?,`media_id` = ?,`media_name` = ?,`media_icon_url` = ?,`followed` = ?,`comment_count` = ?,`is_read` = ?,`is_shown` = ?,`media_home_url` = ?,`content_total_length` = ?,`full_content` = ?,`voice_id` = ?,`push_shown` = ?,`thumbnail_url` = ?,`topic_id` = ?,`duplicate_show` = ?,`hot_word_flag` = ?,`share_count` = ?,`is_liked` = ?,`read_count` = ?,`create_time` = ?,`update_time` = ?,`tags` = ?,`category_id` = ?,`area_keywords` = ?,`image_size` = ?,`hot_comment` = ?,`is_web_view` = ?,`article_tags` = ?,`cover_list` = ?,`custom_info` = ?,`hot_tags` = ?,`category_tags` = ?,`push_group` = ?,`commentator_list` = ?,`last_read_time` = ?,`content_type` = ?,`res_id` = ?,`show_fragment` = ?,`area_list` = ?,`summary` = ?,`obj_type` = ?,`user_content` = ?,`election_content` = ?,`ai_rewrite_flag` = ?,`news_source_title` = ?,`day_time` = ?,`description` = ?,`similarity_flag` = ?,`collection_count` = ?,`need_reporting` = ?,`push_type` = ?,`event_id` = ?,`recommend_type` = ?,`state_name` = ?,`city_name` = ?,`iso` = ?,`is_interest` = ?,`is_history` = ?,`batch_id` = ?,`copyrighted` = ?,`end_text` = ?,`click_report` = ?,`angry_count` = ?,`interested_count` = ?,`not_interested_count` = ?,`surprised_count` = ?,`is_fake` = ?,`media_type` = ?,`id` = ?,`requestId` = ? WHERE `id` = ?"
        else -> throw IllegalArgumentException("no statement for kind $kind")
    }

    abstract fun bind(statement: SQLiteStatement, entity: T)

    fun handle(connection: SQLiteConnection, entity: T?): Int {
        if (entity == null) return 0
        connection.prepare(createQuery()).use { bind(it, entity); it.step() }
        // changes() counts rows touched by the latest completed update on this connection, so it
        // is read right after the step.
        return changes(connection)
    }

    fun handleMultiple(connection: SQLiteConnection, entities: Iterable<T?>?): Int {
        if (entities == null) return 0
        var total = 0
        connection.prepare(createQuery()).use { statement ->
            for (entity in entities) {
                // Null entries are skipped and add nothing to the total.
                if (entity == null) continue
                bind(statement, entity)
                statement.step()
                // reset readies the one prepared statement for the next entity's bindings; three
                // entities each updating one row return 3.
                statement.reset()
                total += changes(connection)
            }
        }
        return total
    }

    private fun changes(connection: SQLiteConnection): Int =
        connection.prepare("SELECT changes()").use { if (it.step()) it.getLong(0).toInt() else 0 }
}
