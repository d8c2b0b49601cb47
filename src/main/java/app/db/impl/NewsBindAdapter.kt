/*
 * Copies a News object into a prepared SQLite statement, one positional argument per property.
 * Positions 1 to 82 follow the same property order as NewsInsertAdapter.bind, so they line up with
 * the column list in that adapter's INSERT. This adapter then adds an 83rd argument that carries
 * the id again. The constructor's integer is handed unchanged to the base class, and NewsDaoImpl
 * keeps one shared instance built with 10.
 */
package app.db.impl

import androidx.sqlite.SQLiteStatement
import com.telrenia.android.localnews.model.News
import support.StatementAdapterBase

/**
 * Binds every column of a [News], then its id once more as the last argument.
 */
class NewsBindAdapter(i: Int) :
    StatementAdapterBase<News>(i) {
    /**
     * Binding is purely positional: each index is the 1-based placeholder number, so reordering a
     * line or inserting a property shifts every later argument and pairs values with the wrong
     * columns. The statement must declare at least 83 placeholders, because SQLite rejects a bind
     * to an index past the last one.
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
        // Int properties are widened with toLong for bindLong, and the value stays exact; for
        // example, a likeCount of 7 goes in as 7L.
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
        // fullContent is one of only two nullable values here. A null is written as SQL NULL
        // instead of being passed to bindText, which takes a non-null String.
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
        // needReporting is the second nullable value: null becomes SQL NULL, and otherwise the Int
        // is widened, so 1 is bound as 1L.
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
        // Position 81 receives the raw id, so an id of 0 is bound as 0. Any mapping of 0 to NULL
        // has to come from the SQL text itself, as NewsInsertAdapter's nullif does.
        statement.bindLong(81, entity.id.toLong())
        statement.bindText(82, entity.requestId)
        // The id is bound a second time at 83, after requestId at 82, which makes the argument
        // count one more than the 82-column list. If columns are added, this index must move so it
        // stays one past the final column.
        statement.bindLong(83, entity.id.toLong())
    }
}
