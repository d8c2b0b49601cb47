/*
 * Turns the rows of a prepared SQLite statement into News objects, and wraps the prepare, bind,
 * step and close sequence for one-off statements on a connection. query, exec and number each
 * prepare their SQL, pass it through bind, and then either read rows with list or step it once,
 * all inside use so the statement is closed. count narrows number's Long result to Int. list looks
 * up every column index by name first, then walks the rows. first keeps only the head of list's
 * result. All of these run on the caller's connection and never manage a transaction themselves.
 */
package app.db.impl

import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import com.telrenia.android.localnews.model.News

/**
 * Reads the rows of a `SELECT news.*` statement into News items, column by name, as the queries
 * of NewsDaoImpl return them.
 */
object NewsRows {
    /**
     * Every column index is looked up once, before any row is stepped, so the per-row loop only
     * does positional reads. getColumnIndexOrThrow throws when the result set lacks a name, so a
     * query that selects only some of these columns fails here before reading anything. Lookups
     * are by name, so the column order in the SELECT does not matter. The statement is not closed
     * here: query closes it through use, and a direct caller must close it.
     */
    fun list(statement: SQLiteStatement): MutableList<News> {
        val _columnIndexOfNewsId = getColumnIndexOrThrow(statement, "news_id")
        val _columnIndexOfTitle = getColumnIndexOrThrow(statement, "title")
        val _columnIndexOfOrgImgUrl = getColumnIndexOrThrow(statement, "org_img_url")
        val _columnIndexOfImgUrl = getColumnIndexOrThrow(statement, "img_url")
        val _columnIndexOfContent = getColumnIndexOrThrow(statement, "content")
        val _columnIndexOfLinkUrl = getColumnIndexOrThrow(statement, "link_url")
        val _columnIndexOfAuthor = getColumnIndexOrThrow(statement, "author")
        val _columnIndexOfType = getColumnIndexOrThrow(statement, "type")
        val _columnIndexOfNewsType = getColumnIndexOrThrow(statement, "news_type")
        val _columnIndexOfLikeCount = getColumnIndexOrThrow(statement, "like_count")
        val _columnIndexOfPublishTime = getColumnIndexOrThrow(statement, "publish_time")
        val _columnIndexOfVideoId = getColumnIndexOrThrow(statement, "video_id")
        val _columnIndexOfMediaId = getColumnIndexOrThrow(statement, "media_id")
        val _columnIndexOfMediaName = getColumnIndexOrThrow(statement, "media_name")
        val _columnIndexOfMediaIconUrl = getColumnIndexOrThrow(statement, "media_icon_url")
        val _columnIndexOfFollowed = getColumnIndexOrThrow(statement, "followed")
        val _columnIndexOfCommentCount = getColumnIndexOrThrow(statement, "comment_count")
        val _columnIndexOfIsRead = getColumnIndexOrThrow(statement, "is_read")
        val _columnIndexOfIsShown = getColumnIndexOrThrow(statement, "is_shown")
        val _columnIndexOfMediaHomeUrl = getColumnIndexOrThrow(statement, "media_home_url")
        val _columnIndexOfContentTotalLength = getColumnIndexOrThrow(statement, "content_total_length")
        val _columnIndexOfFullContent = getColumnIndexOrThrow(statement, "full_content")
        val _columnIndexOfVoiceId = getColumnIndexOrThrow(statement, "voice_id")
        val _columnIndexOfPushShown = getColumnIndexOrThrow(statement, "push_shown")
        val _columnIndexOfThumbnailUrl = getColumnIndexOrThrow(statement, "thumbnail_url")
        val _columnIndexOfTopicId = getColumnIndexOrThrow(statement, "topic_id")
        val _columnIndexOfDuplicateShow = getColumnIndexOrThrow(statement, "duplicate_show")
        val _columnIndexOfHotWordFlag = getColumnIndexOrThrow(statement, "hot_word_flag")
        val _columnIndexOfShareCount = getColumnIndexOrThrow(statement, "share_count")
        val _columnIndexOfIsLiked = getColumnIndexOrThrow(statement, "is_liked")
        val _columnIndexOfReadCount = getColumnIndexOrThrow(statement, "read_count")
        val _columnIndexOfCreateTime = getColumnIndexOrThrow(statement, "create_time")
        val _columnIndexOfUpdateTime = getColumnIndexOrThrow(statement, "update_time")
        val _columnIndexOfTags = getColumnIndexOrThrow(statement, "tags")
        val _columnIndexOfCategoryId = getColumnIndexOrThrow(statement, "category_id")
        val _columnIndexOfAreaKeywords = getColumnIndexOrThrow(statement, "area_keywords")
        val _columnIndexOfImageSize = getColumnIndexOrThrow(statement, "image_size")
        val _columnIndexOfHotComment = getColumnIndexOrThrow(statement, "hot_comment")
        val _columnIndexOfIsWebView = getColumnIndexOrThrow(statement, "is_web_view")
        val _columnIndexOfArticleTags = getColumnIndexOrThrow(statement, "article_tags")
        val _columnIndexOfCoverList = getColumnIndexOrThrow(statement, "cover_list")
        val _columnIndexOfCustomInfo = getColumnIndexOrThrow(statement, "custom_info")
        val _columnIndexOfHotTags = getColumnIndexOrThrow(statement, "hot_tags")
        val _columnIndexOfCategoryTags = getColumnIndexOrThrow(statement, "category_tags")
        val _columnIndexOfPushGroup = getColumnIndexOrThrow(statement, "push_group")
        val _columnIndexOfCommentatorList = getColumnIndexOrThrow(statement, "commentator_list")
        val _columnIndexOfLastReadTime = getColumnIndexOrThrow(statement, "last_read_time")
        val _columnIndexOfContentType = getColumnIndexOrThrow(statement, "content_type")
        val _columnIndexOfResId = getColumnIndexOrThrow(statement, "res_id")
        val _columnIndexOfShowFragment = getColumnIndexOrThrow(statement, "show_fragment")
        val _columnIndexOfAreaList = getColumnIndexOrThrow(statement, "area_list")
        val _columnIndexOfSummary = getColumnIndexOrThrow(statement, "summary")
        val _columnIndexOfObjType = getColumnIndexOrThrow(statement, "obj_type")
        val _columnIndexOfUserContent = getColumnIndexOrThrow(statement, "user_content")
        val _columnIndexOfElectionContent = getColumnIndexOrThrow(statement, "election_content")
        val _columnIndexOfAiRewriteFlag = getColumnIndexOrThrow(statement, "ai_rewrite_flag")
        val _columnIndexOfNewsSourceTitle = getColumnIndexOrThrow(statement, "news_source_title")
        val _columnIndexOfDayTime = getColumnIndexOrThrow(statement, "day_time")
        val _columnIndexOfDescription = getColumnIndexOrThrow(statement, "description")
        val _columnIndexOfSimilarityFlag = getColumnIndexOrThrow(statement, "similarity_flag")
        val _columnIndexOfCollectionCount = getColumnIndexOrThrow(statement, "collection_count")
        val _columnIndexOfNeedReporting = getColumnIndexOrThrow(statement, "need_reporting")
        val _columnIndexOfPushType = getColumnIndexOrThrow(statement, "push_type")
        val _columnIndexOfEventId = getColumnIndexOrThrow(statement, "event_id")
        val _columnIndexOfRecommendType = getColumnIndexOrThrow(statement, "recommend_type")
        val _columnIndexOfStateName = getColumnIndexOrThrow(statement, "state_name")
        val _columnIndexOfCityName = getColumnIndexOrThrow(statement, "city_name")
        val _columnIndexOfIso = getColumnIndexOrThrow(statement, "iso")
        val _columnIndexOfIsInterest = getColumnIndexOrThrow(statement, "is_interest")
        val _columnIndexOfIsHistory = getColumnIndexOrThrow(statement, "is_history")
        val _columnIndexOfBatchId = getColumnIndexOrThrow(statement, "batch_id")
        val _columnIndexOfCopyrighted = getColumnIndexOrThrow(statement, "copyrighted")
        val _columnIndexOfEndText = getColumnIndexOrThrow(statement, "end_text")
        val _columnIndexOfClickReport = getColumnIndexOrThrow(statement, "click_report")
        val _columnIndexOfAngryCount = getColumnIndexOrThrow(statement, "angry_count")
        val _columnIndexOfInterestedCount = getColumnIndexOrThrow(statement, "interested_count")
        val _columnIndexOfNotInterestedCount = getColumnIndexOrThrow(statement, "not_interested_count")
        val _columnIndexOfSurprisedCount = getColumnIndexOrThrow(statement, "surprised_count")
        val _columnIndexOfIsFake = getColumnIndexOrThrow(statement, "is_fake")
        val _columnIndexOfMediaType = getColumnIndexOrThrow(statement, "media_type")
        // id and requestId are looked up like the others, but their values go into the News
        // through setters after construction rather than through the constructor.
        val _columnIndexOfId = getColumnIndexOrThrow(statement, "id")
        // This name is camelCase, unlike the snake_case names above, and it must match the column
        // name exactly or the lookup throws.
        val _columnIndexOfRequestId = getColumnIndexOrThrow(statement, "requestId")
        // Stays empty when the statement yields no row, so callers get an empty list, never null.
        val _result = mutableListOf<News>()
        // step returns true while a row is available, and each pass builds one News from it. The
        // first false ends the loop, so all remaining rows are consumed.
        while (statement.step()) {
            // news_id keeps its full Long value. Narrower fields below also read through getLong
            // and then convert.
            val _tmpNewsId: Long = statement.getLong(_columnIndexOfNewsId)
            // Text columns are read with getText straight into non-null Strings, without an isNull
            // check. Only full_content and need_reporting test for NULL first.
            val _tmpTitle: String = statement.getText(_columnIndexOfTitle)
            val _tmpOrgImgUrl: String = statement.getText(_columnIndexOfOrgImgUrl)
            val _tmpImgUrl: String = statement.getText(_columnIndexOfImgUrl)
            val _tmpContent: String = statement.getText(_columnIndexOfContent)
            val _tmpLinkUrl: String = statement.getText(_columnIndexOfLinkUrl)
            val _tmpAuthor: String = statement.getText(_columnIndexOfAuthor)
            val _tmpType: String = statement.getText(_columnIndexOfType)
            val _tmpNewsType: String = statement.getText(_columnIndexOfNewsType)
            // toInt keeps only the low 32 bits of the stored Long. For example, 4294967297 becomes
            // 1 and 2147483648 becomes -2147483648. The same holds for every Int field read this
            // way.
            val _tmpLikeCount: Int = statement.getLong(_columnIndexOfLikeCount).toInt()
            val _tmpPublishTime: Long = statement.getLong(_columnIndexOfPublishTime)
            val _tmpVideoId: String = statement.getText(_columnIndexOfVideoId)
            val _tmpMediaId: Int = statement.getLong(_columnIndexOfMediaId).toInt()
            val _tmpMediaName: String = statement.getText(_columnIndexOfMediaName)
            val _tmpMediaIconUrl: String = statement.getText(_columnIndexOfMediaIconUrl)
            val _tmpFollowed: Int = statement.getLong(_columnIndexOfFollowed).toInt()
            val _tmpCommentCount: Int = statement.getLong(_columnIndexOfCommentCount).toInt()
            val _tmpIsRead: Int = statement.getLong(_columnIndexOfIsRead).toInt()
            val _tmpIsShown: Int = statement.getLong(_columnIndexOfIsShown).toInt()
            val _tmpMediaHomeUrl: String = statement.getText(_columnIndexOfMediaHomeUrl)
            val _tmpContentTotalLength: Int = statement.getLong(_columnIndexOfContentTotalLength).toInt()
            // full_content is the one text column that may be NULL. isNull is checked first so the
            // News receives null rather than a read of a NULL text value.
            val _tmpFullContent: String? = if (statement.isNull(_columnIndexOfFullContent)) null else statement.getText(_columnIndexOfFullContent)
            val _tmpVoiceId: String = statement.getText(_columnIndexOfVoiceId)
            val _tmpPushShown: Int = statement.getLong(_columnIndexOfPushShown).toInt()
            val _tmpThumbnailUrl: String = statement.getText(_columnIndexOfThumbnailUrl)
            val _tmpTopicId: String = statement.getText(_columnIndexOfTopicId)
            val _tmpDuplicateShow: Int = statement.getLong(_columnIndexOfDuplicateShow).toInt()
            val _tmpHotWordFlag: Int = statement.getLong(_columnIndexOfHotWordFlag).toInt()
            val _tmpShareCount: Int = statement.getLong(_columnIndexOfShareCount).toInt()
            val _tmpIsLiked: Int = statement.getLong(_columnIndexOfIsLiked).toInt()
            val _tmpReadCount: Int = statement.getLong(_columnIndexOfReadCount).toInt()
            val _tmpCreateTime: Long = statement.getLong(_columnIndexOfCreateTime)
            val _tmpUpdateTime: Long = statement.getLong(_columnIndexOfUpdateTime)
            val _tmpTags: String = statement.getText(_columnIndexOfTags)
            val _tmpCategoryId: Int = statement.getLong(_columnIndexOfCategoryId).toInt()
            val _tmpAreaKeywords: String = statement.getText(_columnIndexOfAreaKeywords)
            val _tmpImageSize: String = statement.getText(_columnIndexOfImageSize)
            val _tmpHotComment: String = statement.getText(_columnIndexOfHotComment)
            val _tmpIsWebView: Int = statement.getLong(_columnIndexOfIsWebView).toInt()
            val _tmpArticleTags: String = statement.getText(_columnIndexOfArticleTags)
            val _tmpCoverList: String = statement.getText(_columnIndexOfCoverList)
            val _tmpCustomInfo: String = statement.getText(_columnIndexOfCustomInfo)
            val _tmpHotTags: String = statement.getText(_columnIndexOfHotTags)
            val _tmpCategoryTags: String = statement.getText(_columnIndexOfCategoryTags)
            val _tmpPushGroup: Int = statement.getLong(_columnIndexOfPushGroup).toInt()
            val _tmpCommentatorList: String = statement.getText(_columnIndexOfCommentatorList)
            val _tmpLastReadTime: Long = statement.getLong(_columnIndexOfLastReadTime)
            val _tmpContentType: Int = statement.getLong(_columnIndexOfContentType).toInt()
            val _tmpResId: Int = statement.getLong(_columnIndexOfResId).toInt()
            val _tmpShowFragment: Int = statement.getLong(_columnIndexOfShowFragment).toInt()
            val _tmpAreaList: String = statement.getText(_columnIndexOfAreaList)
            val _tmpSummary: String = statement.getText(_columnIndexOfSummary)
            val _tmpObjType: Int = statement.getLong(_columnIndexOfObjType).toInt()
            val _tmpUserContent: String = statement.getText(_columnIndexOfUserContent)
            val _tmpElectionContent: String = statement.getText(_columnIndexOfElectionContent)
            val _tmpAiRewriteFlag: Int = statement.getLong(_columnIndexOfAiRewriteFlag).toInt()
            val _tmpNewsSourceTitle: String = statement.getText(_columnIndexOfNewsSourceTitle)
            val _tmpDayTime: Long = statement.getLong(_columnIndexOfDayTime)
            val _tmpDescription: String = statement.getText(_columnIndexOfDescription)
            val _tmpSimilarityFlag: Int = statement.getLong(_columnIndexOfSimilarityFlag).toInt()
            val _tmpCollectionCount: Int = statement.getLong(_columnIndexOfCollectionCount).toInt()
            // need_reporting is the one nullable integer column. A NULL here becomes null, not 0,
            // so callers can tell a missing value apart from a stored zero.
            val _tmpNeedReporting: Int? = if (statement.isNull(_columnIndexOfNeedReporting)) null else statement.getLong(_columnIndexOfNeedReporting).toInt()
            val _tmpPushType: Int = statement.getLong(_columnIndexOfPushType).toInt()
            val _tmpEventId: String = statement.getText(_columnIndexOfEventId)
            val _tmpRecommendType: String = statement.getText(_columnIndexOfRecommendType)
            val _tmpStateName: String = statement.getText(_columnIndexOfStateName)
            val _tmpCityName: String = statement.getText(_columnIndexOfCityName)
            val _tmpIso: String = statement.getText(_columnIndexOfIso)
            val _tmpIsInterest: Int = statement.getLong(_columnIndexOfIsInterest).toInt()
            // is_history is read as text, unlike the other is_ columns, which are read as
            // integers.
            val _tmpIsHistory: String = statement.getText(_columnIndexOfIsHistory)
            val _tmpBatchId: String = statement.getText(_columnIndexOfBatchId)
            val _tmpCopyrighted: Int = statement.getLong(_columnIndexOfCopyrighted).toInt()
            val _tmpEndText: String = statement.getText(_columnIndexOfEndText)
            val _tmpClickReport: Int = statement.getLong(_columnIndexOfClickReport).toInt()
            val _tmpAngryCount: Int = statement.getLong(_columnIndexOfAngryCount).toInt()
            val _tmpInterestedCount: Int = statement.getLong(_columnIndexOfInterestedCount).toInt()
            val _tmpNotInterestedCount: Int = statement.getLong(_columnIndexOfNotInterestedCount).toInt()
            val _tmpSurprisedCount: Int = statement.getLong(_columnIndexOfSurprisedCount).toInt()
            val _tmpIsFake: Int = statement.getLong(_columnIndexOfIsFake).toInt()
            val _tmpMediaType: Int = statement.getLong(_columnIndexOfMediaType).toInt()
            val _tmpId: Long = statement.getLong(_columnIndexOfId)
            val _tmpRequestId: String = statement.getText(_columnIndexOfRequestId)
            // The constructor takes all of these values by position, so the argument order must
            // match its parameter order exactly. Many neighbours share a type, such as runs of
            // Strings or Ints. A swap would therefore still compile and quietly put values into
            // the wrong fields.
            val _item = News(_tmpNewsId, _tmpTitle, _tmpOrgImgUrl, _tmpImgUrl, _tmpContent, _tmpLinkUrl, _tmpAuthor, _tmpType, _tmpNewsType, _tmpLikeCount, _tmpPublishTime, _tmpVideoId, _tmpMediaId, _tmpMediaName, _tmpMediaIconUrl, _tmpFollowed, _tmpCommentCount, _tmpIsRead, _tmpIsShown, _tmpMediaHomeUrl, _tmpContentTotalLength, _tmpFullContent, _tmpVoiceId, _tmpPushShown, _tmpThumbnailUrl, _tmpTopicId, _tmpDuplicateShow, _tmpHotWordFlag, _tmpShareCount, _tmpIsLiked, _tmpReadCount, _tmpCreateTime, _tmpUpdateTime, _tmpTags, _tmpCategoryId, _tmpAreaKeywords, _tmpImageSize, _tmpHotComment, _tmpIsWebView, _tmpArticleTags, _tmpCoverList, _tmpCustomInfo, _tmpHotTags, _tmpCategoryTags, _tmpPushGroup, _tmpCommentatorList, _tmpLastReadTime, _tmpContentType, _tmpResId, _tmpShowFragment, _tmpAreaList, _tmpSummary, _tmpObjType, _tmpUserContent, _tmpElectionContent, _tmpAiRewriteFlag, _tmpNewsSourceTitle, _tmpDayTime, _tmpDescription, _tmpSimilarityFlag, _tmpCollectionCount, _tmpNeedReporting, _tmpPushType, _tmpEventId, _tmpRecommendType, _tmpStateName, _tmpCityName, _tmpIso, _tmpIsInterest, _tmpIsHistory, _tmpBatchId, _tmpCopyrighted, _tmpEndText, _tmpClickReport, _tmpAngryCount, _tmpInterestedCount, _tmpNotInterestedCount, _tmpSurprisedCount, _tmpIsFake, _tmpMediaType)
            // id and requestId are not constructor arguments here. They are set on the new item
            // before it is added, so every returned News carries them.
            _item.id = _tmpId
            _item.requestId = _tmpRequestId
            _result.add(_item)
        }
        // Items come back in the order the statement produced its rows, in a mutable list that
        // callers may change.
        return _result
    }

    /** The first row, or null when there is none. */
    fun first(statement: SQLiteStatement): News? = list(statement).firstOrNull()

    /** Runs [sql] with [args] bound in order (Long, Int or String) and reads its news rows. */
    fun query(connection: SQLiteConnection, sql: String, vararg args: Any): MutableList<News> =
        connection.prepare(sql).use { list(bind(it, args)) }

    /** Runs the write [sql] with [args] bound in order. */
    fun exec(connection: SQLiteConnection, sql: String, vararg args: Any) {
        // A single step runs a write statement to completion, and its Boolean result is ignored.
        // use closes the statement even when bind throws on an unsupported argument.
        connection.prepare(sql).use { bind(it, args).step() }
    }

    /** Runs the count [sql] with [args] bound in order. */
    fun count(connection: SQLiteConnection, sql: String, vararg args: Any): Int = number(connection, sql, *args).toInt()

    /** Runs [sql] with [args] bound in order and reads the number in its first column, 0 without a row. */
    fun number(connection: SQLiteConnection, sql: String, vararg args: Any): Long =
        connection.prepare(sql).use { if (bind(it, args).step()) it.getLong(0) else 0L }

    /**
     * Binds args to the statement's parameters in the order given, so args[0] fills the first
     * placeholder. Strings go through bindText and any Number through bindLong after toLong, so a
     * Double such as 2.7 binds as 2. Any other type, such as a Boolean, throws
     * IllegalArgumentException before the statement is stepped. Because the vararg is of type Any,
     * a null argument cannot be passed.
     */
    private fun bind(statement: SQLiteStatement, args: Array<out Any>): SQLiteStatement {
        // SQLite parameter indices start at 1, so the i-th argument binds to position i + 1.
        // Placeholders beyond the last argument are left unbound.
        args.forEachIndexed { i, arg ->
            when (arg) {
                is String -> statement.bindText(i + 1, arg)
                is Number -> statement.bindLong(i + 1, arg.toLong())
                else -> throw IllegalArgumentException("cannot bind $arg")
            }
        }
        // The same statement comes back so that callers can chain list(...) or step() directly
        // onto the binding.
        return statement
    }
}
