package app.db.impl

import androidx.sqlite.SQLiteConnection

// The statements NewsDaoImpl runs on the news table, one class per statement as the DAO names them.

/** Kind 0: every news item, newest first; kind 1: the items read, last read first. */
class LatestNewsQuery(private val kind: Int) : (SQLiteConnection) -> Any? {
    override fun invoke(connection: SQLiteConnection): Any? = when (kind) {
        0 -> NewsRows.query(connection, "SELECT * FROM news ORDER BY publish_time DESC")
        else -> NewsRows.query(connection, "SELECT * FROM news WHERE is_read = 1 ORDER BY last_read_time DESC")
    }
}

/** Kind 0: the news of top_news in its order; kind 1: the news the user reacted to. */
class TopNewsQuery(private val kind: Int) : (SQLiteConnection) -> Any? {
    override fun invoke(connection: SQLiteConnection): Any? = when (kind) {
        0 -> NewsRows.query(connection, "SELECT news.* FROM top_news INNER JOIN news ON top_news.news_id = news.news_id GROUP BY news.news_id ORDER BY top_news.id ASC")
        else -> NewsRows.query(connection, "SELECT * FROM news WHERE is_liked != 0 ORDER BY publish_time DESC")
    }
}

class AllNewsQuery(kind: Int) : (SQLiteConnection) -> Any? {
    override fun invoke(connection: SQLiteConnection): Any? = NewsRows.query(connection, "SELECT * FROM news")
}

/** The newest [limit] items. */
class NewsLimitQuery(private val limit: Int, kind: Int) : (SQLiteConnection) -> Any? {
    override fun invoke(connection: SQLiteConnection): Any? =
        NewsRows.query(connection, "SELECT * FROM news ORDER BY publish_time DESC LIMIT ?", limit)
}

/** The newest [limit] unread items. */
class NewsPageQuery(private val limit: Int, kind: Int) : (SQLiteConnection) -> Any? {
    override fun invoke(connection: SQLiteConnection): Any? =
        NewsRows.query(connection, "SELECT * FROM news WHERE is_read = 0 ORDER BY publish_time DESC LIMIT ?", limit)
}

/** The items of one obj_type. */
class NewsTypeQuery(private val type: Int, kind: Int) : (SQLiteConnection) -> Any? {
    override fun invoke(connection: SQLiteConnection): Any? =
        NewsRows.query(connection, "SELECT * FROM news WHERE obj_type = ? ORDER BY publish_time DESC", type)
}

/** How many items are unread. */
class NewsCountQuery(kind: Int) : (SQLiteConnection) -> Any? {
    override fun invoke(connection: SQLiteConnection): Any? = NewsRows.count(connection, "SELECT count(*) FROM news WHERE is_read = 0")
}

/** How many items have the read state [state]. */
class StateCountQuery(private val state: Int, kind: Int) : (SQLiteConnection) -> Any? {
    override fun invoke(connection: SQLiteConnection): Any? = NewsRows.count(connection, "SELECT count(*) FROM news WHERE is_read = ?", state)
}

/** Sets the read state of every item of one obj_type. */
class ReadStateUpdate(private val state: Int, private val type: Int) : (SQLiteConnection) -> Unit {
    override fun invoke(connection: SQLiteConnection) = NewsRows.exec(connection, "UPDATE news SET is_read = ? WHERE obj_type = ?", state, type)
}

class LikeCountUpdate(private val likeCount: Int, private val newsId: Long) : (SQLiteConnection) -> Unit {
    override fun invoke(connection: SQLiteConnection) = NewsRows.exec(connection, "UPDATE news SET like_count = ? WHERE news_id = ?", likeCount, newsId)
}

class PublishTimeUpdate(private val publishTime: Long, private val newsId: Long) : (SQLiteConnection) -> Unit {
    override fun invoke(connection: SQLiteConnection) = NewsRows.exec(connection, "UPDATE news SET publish_time = ? WHERE news_id = ?", publishTime, newsId)
}

/** The items of one type published at or after [time]. */
class NewsSinceByTypeQuery(private val time: Long, private val type: String) : (SQLiteConnection) -> Any? {
    override fun invoke(connection: SQLiteConnection): Any? =
        NewsRows.query(connection, "SELECT * FROM news WHERE publish_time >= ? AND type = ? ORDER BY publish_time DESC", time, type)
}

/** The hot-word news not shown yet (hot_word_flag 1), newest first. */
class HotNewsQuery(kind: Int) : (SQLiteConnection) -> Any? {
    override fun invoke(connection: SQLiteConnection): Any? =
        NewsRows.query(connection, "SELECT * FROM news WHERE hot_word_flag = 1 GROUP BY news_id ORDER BY publish_time DESC")
}

/** The news DAO's reset (resetNews): CleanupAction's case of the same [kind] (1 deletes the unread items). */
class NewsResetUpdate(private val kind: Int) : (SQLiteConnection) -> Unit {
    override fun invoke(connection: SQLiteConnection) {
        CleanupAction(kind)(s4.b_2(connection))
    }
}

/** Sets the shown state of every item. */
class NewsStateUpdate(private val state: Int, kind: Int) : (SQLiteConnection) -> Unit {
    override fun invoke(connection: SQLiteConnection) = NewsRows.exec(connection, "UPDATE news SET is_shown = ?", state)
}

/**
 * Kind 0: the comment count of one item of one type (value is the count, text the type); kind 1:
 * the full content of one item and its content type (value is the type, text the content).
 */
class NewsFieldUpdate(private val value: Int, private val kind: Int, private val text: String, private val newsId: Long) :
    (SQLiteConnection) -> Unit {
    override fun invoke(connection: SQLiteConnection) = when (kind) {
        0 -> NewsRows.exec(connection, "UPDATE news SET comment_count = ? WHERE news_id = ? AND type = ?", value, newsId, text)
        else -> NewsRows.exec(connection, "UPDATE news SET full_content = ?, content_type = ? WHERE news_id = ?", text, value, newsId)
    }
}

class NewsTypeUpdate(private val newsId: Long, private val newsType: String) : (SQLiteConnection) -> Unit {
    override fun invoke(connection: SQLiteConnection) = NewsRows.exec(connection, "UPDATE news SET news_type = ? WHERE news_id = ?", newsType, newsId)
}

class MediaInfoUpdate(
    private val mediaName: String,
    private val mediaIconUrl: String,
    private val mediaHomeUrl: String,
    private val mediaType: String,
    private val type: String,
    private val fullContent: String,
    private val newsId: Long,
) : (SQLiteConnection) -> Unit {
    override fun invoke(connection: SQLiteConnection) = NewsRows.exec(
        connection,
        "UPDATE news SET media_name = ?, media_icon_url = ?, media_home_url = ?, media_type = ?, type = ?, full_content = ? WHERE news_id = ?",
        mediaName, mediaIconUrl, mediaHomeUrl, mediaType, type, fullContent, newsId,
    )
}

/** The items found under one search key. */
class NewsKeyQuery(private val key: String, kind: Int) : (SQLiteConnection) -> Any? {
    override fun invoke(connection: SQLiteConnection): Any? = NewsRows.query(
        connection,
        "SELECT news.* FROM search_news INNER JOIN news ON search_news.news_id = news.news_id WHERE search_news.search_key = ? GROUP BY news.news_id ORDER BY search_news.id ASC",
        key,
    )
}

/** The item of one request id, or null. */
class NewsKeyLookup(private val key: String, kind: Int) : (SQLiteConnection) -> Any? {
    override fun invoke(connection: SQLiteConnection): Any? =
        NewsRows.query(connection, "SELECT * FROM news WHERE requestId = ? LIMIT 1", key).firstOrNull()
}

/** Kind 0: the items carrying a tag; kind 1: the items whose news_type is not the one given. */
class NewsTagQuery(private val text: String, private val kind: Int) : (SQLiteConnection) -> Any? {
    override fun invoke(connection: SQLiteConnection): Any? = when (kind) {
        0 -> NewsRows.query(connection, "SELECT * FROM news WHERE tags LIKE '%' || ? || '%' ORDER BY publish_time DESC", text)
        else -> NewsRows.query(connection, "SELECT * FROM news WHERE news_type != ? ORDER BY publish_time DESC", text)
    }
}

/** The source fields of one item: its title, link, icon and home page. */
class NewsSourceUpdate(
    private val title: String,
    private val url: String,
    private val iconUrl: String,
    private val homeUrl: String,
    private val newsId: Long,
) : (SQLiteConnection) -> Unit {
    override fun invoke(connection: SQLiteConnection) = NewsRows.exec(
        connection,
        "UPDATE news SET news_source_title = ?, link_url = ?, media_icon_url = ?, media_home_url = ? WHERE news_id = ?",
        title, url, iconUrl, homeUrl, newsId,
    )
}
