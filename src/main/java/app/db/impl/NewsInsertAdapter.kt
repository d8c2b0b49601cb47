/*
 * Writes a whole News object into the news table as a single row through Room's
 * EntityInsertAdapter. createQuery supplies the SQL, and bind fills its 82 placeholders from the
 * entity. Room prepares that SQL, calls bind for the entity and steps the statement. Because the
 * SQL is INSERT OR REPLACE, a row that clashes with an existing unique key is deleted and the new
 * one takes its place, so reinserting a known item refreshes it instead of failing.
 */
package app.db.impl

import androidx.room.EntityInsertAdapter
import androidx.sqlite.SQLiteStatement
import com.telrenia.android.localnews.model.News

class NewsInsertAdapter :
    EntityInsertAdapter<News>() {
    /**
     * Indexes are placeholder positions, and several property names differ from their column
     * names: contentLength goes to content_total_length, aiNewsFlag to ai_rewrite_flag, and
     * showContentType to content_type. Only position keeps each value in its column. A new column
     * needs a name in createQuery, a placeholder and a bind at the same index; NewsBindAdapter
     * repeats this order and would need the same change.
     */
    public override fun bind(statement: SQLiteStatement, entity: News) {
        statement.bindLong(1, entity.newsId)
        statement.bindText(2, entity.title)
        statement.bindText(3, entity.orgImgUrl)
        statement.bindText(4, entity.imgUrl)
        statement.bindText(5, entity.content)
        statement.bindText(6, entity.linkUrl)
        statement.bindText(7, entity.author)
        statement.bindText(8, entity.type)
        statement.bindText(9, entity.newsType)
        // Int counters and flags are widened to Long for bindLong, and the values stay exact; for
        // example, 12 becomes 12L.
        statement.bindLong(10, entity.likeCount.toLong())
        statement.bindLong(11, entity.publishTime)
        statement.bindText(12, entity.videoId)
        statement.bindLong(13, entity.mediaId.toLong())
        statement.bindText(14, entity.mediaName)
        statement.bindText(15, entity.mediaIconUrl)
        statement.bindLong(16, entity.followed.toLong())
        statement.bindLong(17, entity.commentCount.toLong())
        statement.bindLong(18, entity.isRead.toLong())
        statement.bindLong(19, entity.isShown.toLong())
        statement.bindText(20, entity.mediaHomeUrl)
        statement.bindLong(21, entity.contentLength.toLong())
        // A null fullContent is stored as SQL NULL. The other text properties go straight to
        // bindText, which takes a non-null String.
        val _tmpFullContent: String? = entity.fullContent
        if (_tmpFullContent == null) {
            statement.bindNull(22)
        } else {
            statement.bindText(22, _tmpFullContent)
        }
        statement.bindText(23, entity.voiceId)
        statement.bindLong(24, entity.pushShown.toLong())
        statement.bindText(25, entity.thumbnailUrl)
        statement.bindText(26, entity.topicId)
        statement.bindLong(27, entity.duplicateShow.toLong())
        statement.bindLong(28, entity.hotWordFlag.toLong())
        statement.bindLong(29, entity.shareCount.toLong())
        statement.bindLong(30, entity.isLiked.toLong())
        statement.bindLong(31, entity.readCount.toLong())
        statement.bindLong(32, entity.createTime)
        statement.bindLong(33, entity.updateTime)
        statement.bindText(34, entity.tags)
        statement.bindLong(35, entity.categoryId.toLong())
        statement.bindText(36, entity.areaKeywords)
        statement.bindText(37, entity.imageSize)
        statement.bindText(38, entity.hotCommentJson)
        statement.bindLong(39, entity.isWebView.toLong())
        statement.bindText(40, entity.articleTag)
        statement.bindText(41, entity.coverListJson)
        statement.bindText(42, entity.customInfoJson)
        statement.bindText(43, entity.hotTags)
        statement.bindText(44, entity.categoryTags)
        statement.bindLong(45, entity.pushGroup.toLong())
        statement.bindText(46, entity.commentatorListJson)
        statement.bindLong(47, entity.lastReadTime)
        statement.bindLong(48, entity.showContentType.toLong())
        statement.bindLong(49, entity.resId.toLong())
        statement.bindLong(50, entity.showFragment.toLong())
        statement.bindText(51, entity.areaListJson)
        statement.bindText(52, entity.summary)
        statement.bindLong(53, entity.objType.toLong())
        statement.bindText(54, entity.userContentJson)
        statement.bindText(55, entity.electionContentJson)
        statement.bindLong(56, entity.aiNewsFlag.toLong())
        statement.bindText(57, entity.newsSourceTitle)
        statement.bindLong(58, entity.dayTime.toLong())
        statement.bindText(59, entity.description)
        statement.bindLong(60, entity.similarityFlag.toLong())
        statement.bindLong(61, entity.collectionCount.toLong())
        // needReporting is the other nullable value: null is stored as NULL, and otherwise a value
        // such as 2 is stored as 2L.
        val _tmpNeedReporting: Int? = entity.needReporting
        if (_tmpNeedReporting == null) {
            statement.bindNull(62)
        } else {
            statement.bindLong(62, _tmpNeedReporting.toLong())
        }
        statement.bindLong(63, entity.pushType.toLong())
        statement.bindText(64, entity.eventId)
        statement.bindText(65, entity.recommendType)
        statement.bindText(66, entity.stateName)
        statement.bindText(67, entity.cityName)
        statement.bindText(68, entity.iso)
        statement.bindLong(69, entity.isInterest.toLong())
        statement.bindText(70, entity.isHistory)
        statement.bindText(71, entity.batchId)
        statement.bindLong(72, entity.copyrighted.toLong())
        statement.bindText(73, entity.endText)
        statement.bindLong(74, entity.clickReport.toLong())
        statement.bindLong(75, entity.angryCount.toLong())
        statement.bindLong(76, entity.interestedCount.toLong())
        statement.bindLong(77, entity.notInterestedCount.toLong())
        statement.bindLong(78, entity.surprisedCount.toLong())
        statement.bindLong(79, entity.isFake.toLong())
        statement.bindLong(80, entity.mediaType.toLong())
        // id fills placeholder 81, which the SQL wraps as nullif(?, 0). An id of 0 is stored as
        // NULL, and any other value, say 15, is stored as 15. If id is an INTEGER PRIMARY KEY,
        // that NULL makes SQLite pick a new rowid, so a fresh News with id 0 gets its own row.
        statement.bindLong(81, entity.id.toLong())
        statement.bindText(82, entity.requestId)
    }

    /**
     * The column list, the 82 placeholders and bind's indexes must keep the same length and order.
     * The nullif around the id's placeholder still counts as one of the 82.
     */
    public override fun createQuery(): String = "INSERT OR REPLACE INTO `news` (`news_id`,`title`,`org_img_url`,`img_url`,`content`,`link_url`,`author`,`type`,`news_type`,`like_count`,`publish_time`,`video_id`,`media_id`,`media_name`,`media_icon_url`,`followed`,`comment_count`,`is_read`,`is_shown`,`media_home_url`,`content_total_length`,`full_content`,`voice_id`,`push_shown`,`thumbnail_url`,`topic_id`,`duplicate_show`,`hot_word_flag`,`share_count`,`is_liked`,`read_count`,`create_time`,`update_time`,`tags`,`category_id`,`area_keywords`,`image_size`,`hot_comment`,`is_web_view`,`article_tags`,`cover_list`,`custom_info`,`hot_tags`,`category_tags`,`push_group`,`commentator_list`,`last_read_time`,`content_type`,`res_id`,`show_fragment`,`area_list`,`summary`,`obj_type`,`user_content`,`election_content`,`ai_rewrite_flag`,`news_source_title`,`day_time`,`description`,`similarity_flag`,`collection_count`,`need_reporting`,`push_type`,`event_id`,`recommend_type`,`state_name`,`city_name`,`iso`,`is_interest`,`is_history`,`batch_id`,`copyrighted`,`end_text`,`click_report`,`angry_count`,`interested_count`,`not_interested_count`,`surprised_count`,`is_fake`,`media_type`,`id`,`requestId`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,nullif(?, 0),?)"
}
