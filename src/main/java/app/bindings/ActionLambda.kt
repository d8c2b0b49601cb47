/*
 * Implements one Function1 whose behaviour is chosen by the integer kind fixed at construction, so
 * each instance stands for one action. invoke casts its untyped argument to whatever that branch
 * needs and returns the branch's value. The branches cover several kinds of work: a banner click
 * that logs analytics and posts two events through the shared event view model, formatting a
 * weather alert, wrapping a string as an ad item, calling methods on a news service, and running
 * SQL directly on a SQLite connection. Each SQL branch prepares one statement, steps it and closes
 * it in a finally block.
 */
package app.bindings

import android.view.View
import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import app.dimen.Analytics
import app.event.EventChannelViewModel
import app.event.ViewModelStoreHolder
import app.user.NewsApiService
import com.telrenia.android.localnews.core.eventbus.FinishAcEvent
import com.telrenia.android.localnews.core.eventbus.MainForyouEvent
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.model.NewsModel
import com.telrenia.android.localnews.weather.data.WeatherAlert

/**
 * Kinds 0 through 7 select specific branches. Any other value, including a negative one, falls to
 * the else branch and calls loadData, so an unexpected kind becomes a data load rather than an
 * error.
 */
class ActionLambda(val kind: Int) : Function1<Any?, Any?> {
    /**
     * Returns Unit for the side-effect branches, a String for kind 1, an ad item for kind 3 and a
     * list of News for kind 5. For kinds 2, 7 and the default it returns the service call's own
     * value. An argument of the wrong type makes the cast in its branch throw.
     */
    override fun invoke(p1: Any?): Any? {
        return when (kind) {
            0 -> {
                // The cast requires a View, so a null or non-View argument throws before any event
                // is logged or posted.
                val it = p1 as View
                // Analytics is logged first, so the click is recorded even when no event channel
                // is available afterwards.
                Analytics.logEvent("Event_LivingRead_Click", "From", "EventBanner")
                val finishEvent = FinishAcEvent()
                // The holder's view model is read as nullable. When it is null, the finish event
                // is skipped without any error.
                val finishChannel = ViewModelStoreHolder.eventViewModel as EventChannelViewModel?
                if (finishChannel != null) {
                    val name = FinishAcEvent::class.java.name
                    // The event's fully qualified class name is passed as its key, together with
                    // the event object.
                    finishChannel.postEvent(false, name, finishEvent)
                }
                // The for-you event is built and posted only after the finish event has been
                // handled.
                val foryouEvent = MainForyouEvent()
                // The holder is read again instead of reusing the earlier reference, so each post
                // makes its own null check.
                val foryouChannel = ViewModelStoreHolder.eventViewModel as EventChannelViewModel?
                if (foryouChannel != null) {
                    val name = MainForyouEvent::class.java.name
                    // Unlike the finish event, this one goes through postStickyEvent, with the
                    // same class-name key.
                    foryouChannel.postStickyEvent(false, name, foryouEvent)
                }
                // The banner branch returns Unit whether or not either event was posted.
                Unit
            }
            // Both fields are read through safe calls, so a null argument gives "desc: null, md5:
            // null" instead of throwing. A non-null argument that is not a WeatherAlert still
            // throws at the cast.
            1 -> "desc: ${(p1 as WeatherAlert?)?.desc}, md5: ${p1?.md5}"
            // Whatever logout returns is passed straight back as the result of invoke.
            2 -> (p1 as NewsApiService).logout()
            // The cast is to a non-null String, so a null argument throws instead of building an
            // ad item.
            3 -> NewsModel.AdItem(p1 as String)
            // The caller supplies the connection. This branch prepares and closes only its own
            // statement and does not open, close or wrap the connection in a transaction.
            4 -> (p1 as SQLiteConnection).let {
                // Setting seq to 0 in sqlite_sequence resets the AUTOINCREMENT counter for
                // fcm_push. SQLite takes the next id as one more than the larger of seq and the
                // largest existing rowid. With the table empty, the next insert gets id 1; with a
                // row at id 7 still present, it gets 8. If fcm_push has no sqlite_sequence row,
                // nothing is updated.
                val statement = it.prepare("UPDATE sqlite_sequence SET seq = 0 WHERE name='fcm_push'")
                try {
                    // A single step runs the update, and its boolean result is ignored because an
                    // UPDATE yields no rows.
                    statement.step()
                } finally {
                    // Closing in finally releases the prepared statement even when step throws.
                    statement.close()
                }
                Unit
            }
            // Reads the post feed as a list of News, building one item from each result row.
            5 -> (p1 as SQLiteConnection).let {
                // Joins post_feed to news by news_id and keeps news rows whose duplicate_show is 0
                // and whose is_interest is not 1. A NULL in either column makes its comparison
                // NULL, so those rows are dropped too. GROUP BY returns each news_id once even
                // when several post_feed rows reference it; SQLite then takes res_id and the
                // ordering post_feed.id from one of the grouped rows. Rows come back in ascending
                // post_feed.id order.
                val _stmt: SQLiteStatement = it.prepare("SELECT news.*, post_feed.res_id as res_id FROM post_feed INNER JOIN news ON post_feed.news_id = news.news_id AND news.duplicate_show = 0 AND news.is_interest != 1 Group by news.news_id ORDER BY post_feed.id ASC")
                try {
                    // Every column index is resolved before the first step. getColumnIndexOrThrow
                    // throws when a name is missing from the result set, so a schema mismatch
                    // fails before any row is read, and the finally block still closes the
                    // statement.
                    val _columnIndexOfNewsId: Int = getColumnIndexOrThrow(_stmt, "news_id")
                    val _columnIndexOfTitle: Int = getColumnIndexOrThrow(_stmt, "title")
                    val _columnIndexOfOrgImgUrl: Int = getColumnIndexOrThrow(_stmt, "org_img_url")
                    val _columnIndexOfImgUrl: Int = getColumnIndexOrThrow(_stmt, "img_url")
                    val _columnIndexOfContent: Int = getColumnIndexOrThrow(_stmt, "content")
                    val _columnIndexOfLinkUrl: Int = getColumnIndexOrThrow(_stmt, "link_url")
                    val _columnIndexOfAuthor: Int = getColumnIndexOrThrow(_stmt, "author")
                    val _columnIndexOfType: Int = getColumnIndexOrThrow(_stmt, "type")
                    val _columnIndexOfNewsType: Int = getColumnIndexOrThrow(_stmt, "news_type")
                    val _columnIndexOfLikeCount: Int = getColumnIndexOrThrow(_stmt, "like_count")
                    val _columnIndexOfPublishTime: Int = getColumnIndexOrThrow(_stmt, "publish_time")
                    val _columnIndexOfVideoId: Int = getColumnIndexOrThrow(_stmt, "video_id")
                    val _columnIndexOfMediaId: Int = getColumnIndexOrThrow(_stmt, "media_id")
                    val _columnIndexOfMediaName: Int = getColumnIndexOrThrow(_stmt, "media_name")
                    val _columnIndexOfMediaIconUrl: Int = getColumnIndexOrThrow(_stmt, "media_icon_url")
                    val _columnIndexOfFollowed: Int = getColumnIndexOrThrow(_stmt, "followed")
                    val _columnIndexOfCommentCount: Int = getColumnIndexOrThrow(_stmt, "comment_count")
                    val _columnIndexOfIsRead: Int = getColumnIndexOrThrow(_stmt, "is_read")
                    val _columnIndexOfIsShown: Int = getColumnIndexOrThrow(_stmt, "is_shown")
                    val _columnIndexOfMediaHomeUrl: Int = getColumnIndexOrThrow(_stmt, "media_home_url")
                    val _columnIndexOfContentTotalLength: Int = getColumnIndexOrThrow(_stmt, "content_total_length")
                    val _columnIndexOfFullContent: Int = getColumnIndexOrThrow(_stmt, "full_content")
                    val _columnIndexOfVoiceId: Int = getColumnIndexOrThrow(_stmt, "voice_id")
                    val _columnIndexOfPushShown: Int = getColumnIndexOrThrow(_stmt, "push_shown")
                    val _columnIndexOfThumbnailUrl: Int = getColumnIndexOrThrow(_stmt, "thumbnail_url")
                    val _columnIndexOfTopicId: Int = getColumnIndexOrThrow(_stmt, "topic_id")
                    val _columnIndexOfDuplicateShow: Int = getColumnIndexOrThrow(_stmt, "duplicate_show")
                    val _columnIndexOfHotWordFlag: Int = getColumnIndexOrThrow(_stmt, "hot_word_flag")
                    val _columnIndexOfShareCount: Int = getColumnIndexOrThrow(_stmt, "share_count")
                    val _columnIndexOfIsLiked: Int = getColumnIndexOrThrow(_stmt, "is_liked")
                    val _columnIndexOfReadCount: Int = getColumnIndexOrThrow(_stmt, "read_count")
                    val _columnIndexOfCreateTime: Int = getColumnIndexOrThrow(_stmt, "create_time")
                    val _columnIndexOfUpdateTime: Int = getColumnIndexOrThrow(_stmt, "update_time")
                    val _columnIndexOfTags: Int = getColumnIndexOrThrow(_stmt, "tags")
                    val _columnIndexOfCategoryId: Int = getColumnIndexOrThrow(_stmt, "category_id")
                    val _columnIndexOfAreaKeywords: Int = getColumnIndexOrThrow(_stmt, "area_keywords")
                    val _columnIndexOfImageSize: Int = getColumnIndexOrThrow(_stmt, "image_size")
                    val _columnIndexOfHotComment: Int = getColumnIndexOrThrow(_stmt, "hot_comment")
                    val _columnIndexOfIsWebView: Int = getColumnIndexOrThrow(_stmt, "is_web_view")
                    val _columnIndexOfArticleTags: Int = getColumnIndexOrThrow(_stmt, "article_tags")
                    val _columnIndexOfCoverList: Int = getColumnIndexOrThrow(_stmt, "cover_list")
                    val _columnIndexOfCustomInfo: Int = getColumnIndexOrThrow(_stmt, "custom_info")
                    val _columnIndexOfHotTags: Int = getColumnIndexOrThrow(_stmt, "hot_tags")
                    val _columnIndexOfCategoryTags: Int = getColumnIndexOrThrow(_stmt, "category_tags")
                    val _columnIndexOfPushGroup: Int = getColumnIndexOrThrow(_stmt, "push_group")
                    val _columnIndexOfCommentatorList: Int = getColumnIndexOrThrow(_stmt, "commentator_list")
                    val _columnIndexOfLastReadTime: Int = getColumnIndexOrThrow(_stmt, "last_read_time")
                    val _columnIndexOfContentType: Int = getColumnIndexOrThrow(_stmt, "content_type")
                    // res_id is the alias given to post_feed.res_id in the SELECT, so this index
                    // points at the post_feed value.
                    val _columnIndexOfResId: Int = getColumnIndexOrThrow(_stmt, "res_id")
                    val _columnIndexOfShowFragment: Int = getColumnIndexOrThrow(_stmt, "show_fragment")
                    val _columnIndexOfArealist: Int = getColumnIndexOrThrow(_stmt, "area_list")
                    val _columnIndexOfSummary: Int = getColumnIndexOrThrow(_stmt, "summary")
                    val _columnIndexOfObjType: Int = getColumnIndexOrThrow(_stmt, "obj_type")
                    val _columnIndexOfUserContent: Int = getColumnIndexOrThrow(_stmt, "user_content")
                    val _columnIndexOfElectionContent: Int = getColumnIndexOrThrow(_stmt, "election_content")
                    val _columnIndexOfAiRewriteFlag: Int = getColumnIndexOrThrow(_stmt, "ai_rewrite_flag")
                    val _columnIndexOfNewsSourceTitle: Int = getColumnIndexOrThrow(_stmt, "news_source_title")
                    val _columnIndexOfDayTime: Int = getColumnIndexOrThrow(_stmt, "day_time")
                    val _columnIndexOfDescription: Int = getColumnIndexOrThrow(_stmt, "description")
                    val _columnIndexOfSimilarityFlag: Int = getColumnIndexOrThrow(_stmt, "similarity_flag")
                    val _columnIndexOfCollectionCount: Int = getColumnIndexOrThrow(_stmt, "collection_count")
                    val _columnIndexOfNeedReporting: Int = getColumnIndexOrThrow(_stmt, "need_reporting")
                    val _columnIndexOfPushType: Int = getColumnIndexOrThrow(_stmt, "push_type")
                    val _columnIndexOfEventId: Int = getColumnIndexOrThrow(_stmt, "event_id")
                    val _columnIndexOfRecommendType: Int = getColumnIndexOrThrow(_stmt, "recommend_type")
                    val _columnIndexOfStateName: Int = getColumnIndexOrThrow(_stmt, "state_name")
                    val _columnIndexOfCityName: Int = getColumnIndexOrThrow(_stmt, "city_name")
                    val _columnIndexOfIso: Int = getColumnIndexOrThrow(_stmt, "iso")
                    val _columnIndexOfIsInterest: Int = getColumnIndexOrThrow(_stmt, "is_interest")
                    val _columnIndexOfIsHistory: Int = getColumnIndexOrThrow(_stmt, "is_history")
                    val _columnIndexOfBatchId: Int = getColumnIndexOrThrow(_stmt, "batch_id")
                    val _columnIndexOfCopyrighted: Int = getColumnIndexOrThrow(_stmt, "copyrighted")
                    val _columnIndexOfEndText: Int = getColumnIndexOrThrow(_stmt, "end_text")
                    val _columnIndexOfClickReprot: Int = getColumnIndexOrThrow(_stmt, "click_report")
                    val _columnIndexOfAngryCount: Int = getColumnIndexOrThrow(_stmt, "angry_count")
                    val _columnIndexOfInterestedCount: Int = getColumnIndexOrThrow(_stmt, "interested_count")
                    val _columnIndexOfNotInterestedCount: Int = getColumnIndexOrThrow(_stmt, "not_interested_count")
                    val _columnIndexOfSurprisedCount: Int = getColumnIndexOrThrow(_stmt, "surprised_count")
                    val _columnIndexOfIsFake: Int = getColumnIndexOrThrow(_stmt, "is_fake")
                    val _columnIndexOfMediaType: Int = getColumnIndexOrThrow(_stmt, "media_type")
                    // id and requestId are looked up here but are not constructor arguments. They
                    // are assigned onto each item after it is constructed.
                    val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
                    val _columnIndexOfRequestId: Int = getColumnIndexOrThrow(_stmt, "requestId")
                    // Stays empty when the join yields no rows, and the branch then returns an
                    // empty list, not null.
                    val _result: MutableList<News> = mutableListOf()
                    // step returns true while a row is available and false after the last one, so
                    // the loop runs once per result row.
                    while (_stmt.step()) {
                        // _item is declared without a value and assigned exactly once, at the
                        // constructor call below.
                        val _item: News
                        val _tmpNewsId: Long
                        // Integer columns are read with getLong. SQLite converts an SQL NULL to 0
                        // for integer reads, so the non-nullable numeric fields get 0 for missing
                        // values.
                        _tmpNewsId = _stmt.getLong(_columnIndexOfNewsId)
                        val _tmpTitle: String?
                        _tmpTitle = _stmt.getText(_columnIndexOfTitle)
                        val _tmpOrgImgUrl: String?
                        _tmpOrgImgUrl = _stmt.getText(_columnIndexOfOrgImgUrl)
                        val _tmpImgUrl: String?
                        _tmpImgUrl = _stmt.getText(_columnIndexOfImgUrl)
                        val _tmpContent: String?
                        _tmpContent = _stmt.getText(_columnIndexOfContent)
                        val _tmpLinkUrl: String?
                        _tmpLinkUrl = _stmt.getText(_columnIndexOfLinkUrl)
                        val _tmpAuthor: String?
                        _tmpAuthor = _stmt.getText(_columnIndexOfAuthor)
                        val _tmpType: String?
                        _tmpType = _stmt.getText(_columnIndexOfType)
                        val _tmpNewsType: String?
                        _tmpNewsType = _stmt.getText(_columnIndexOfNewsType)
                        val _tmpLikeCount: Int
                        // toInt keeps only the low 32 bits of the stored 64-bit value, so a stored
                        // 4294967297 becomes 1. The same narrowing applies to every Int field read
                        // below.
                        _tmpLikeCount = _stmt.getLong(_columnIndexOfLikeCount).toInt()
                        // The time columns (publish_time, create_time, update_time,
                        // last_read_time, day_time) stay Long, so they are not narrowed like the
                        // counters.
                        val _tmpPublishTime: Long
                        _tmpPublishTime = _stmt.getLong(_columnIndexOfPublishTime)
                        val _tmpVideoId: String?
                        _tmpVideoId = _stmt.getText(_columnIndexOfVideoId)
                        val _tmpMediaId: Int
                        _tmpMediaId = _stmt.getLong(_columnIndexOfMediaId).toInt()
                        val _tmpMediaName: String?
                        _tmpMediaName = _stmt.getText(_columnIndexOfMediaName)
                        val _tmpMediaIconUrl: String?
                        _tmpMediaIconUrl = _stmt.getText(_columnIndexOfMediaIconUrl)
                        val _tmpFollowed: Int
                        _tmpFollowed = _stmt.getLong(_columnIndexOfFollowed).toInt()
                        val _tmpCommentCount: Int
                        _tmpCommentCount = _stmt.getLong(_columnIndexOfCommentCount).toInt()
                        val _tmpIsRead: Int
                        _tmpIsRead = _stmt.getLong(_columnIndexOfIsRead).toInt()
                        val _tmpIsShown: Int
                        _tmpIsShown = _stmt.getLong(_columnIndexOfIsShown).toInt()
                        val _tmpMediaHomeUrl: String?
                        _tmpMediaHomeUrl = _stmt.getText(_columnIndexOfMediaHomeUrl)
                        val _tmpContentTotalLength: Int
                        _tmpContentTotalLength = _stmt.getLong(_columnIndexOfContentTotalLength).toInt()
                        // full_content is checked with isNull before it is read, so an SQL NULL
                        // becomes a Kotlin null.
                        val _tmpFullContent: String?
                        _tmpFullContent = if (_stmt.isNull(_columnIndexOfFullContent)) null else _stmt.getText(_columnIndexOfFullContent)
                        val _tmpVoiceId: String?
                        _tmpVoiceId = _stmt.getText(_columnIndexOfVoiceId)
                        val _tmpPushShown: Int
                        _tmpPushShown = _stmt.getLong(_columnIndexOfPushShown).toInt()
                        val _tmpThumbnailUrl: String?
                        _tmpThumbnailUrl = _stmt.getText(_columnIndexOfThumbnailUrl)
                        val _tmpTopicId: String?
                        _tmpTopicId = _stmt.getText(_columnIndexOfTopicId)
                        val _tmpDuplicateShow: Int
                        _tmpDuplicateShow = _stmt.getLong(_columnIndexOfDuplicateShow).toInt()
                        val _tmpHotWordFlag: Int
                        _tmpHotWordFlag = _stmt.getLong(_columnIndexOfHotWordFlag).toInt()
                        val _tmpShareCount: Int
                        _tmpShareCount = _stmt.getLong(_columnIndexOfShareCount).toInt()
                        val _tmpIsLiked: Int
                        _tmpIsLiked = _stmt.getLong(_columnIndexOfIsLiked).toInt()
                        val _tmpReadCount: Int
                        _tmpReadCount = _stmt.getLong(_columnIndexOfReadCount).toInt()
                        val _tmpCreateTime: Long
                        _tmpCreateTime = _stmt.getLong(_columnIndexOfCreateTime)
                        val _tmpUpdateTime: Long
                        _tmpUpdateTime = _stmt.getLong(_columnIndexOfUpdateTime)
                        val _tmpTags: String?
                        _tmpTags = _stmt.getText(_columnIndexOfTags)
                        val _tmpCategoryId: Int
                        _tmpCategoryId = _stmt.getLong(_columnIndexOfCategoryId).toInt()
                        val _tmpAreaKeywords: String?
                        _tmpAreaKeywords = _stmt.getText(_columnIndexOfAreaKeywords)
                        val _tmpImageSize: String?
                        _tmpImageSize = _stmt.getText(_columnIndexOfImageSize)
                        val _tmpHotComment: String?
                        _tmpHotComment = _stmt.getText(_columnIndexOfHotComment)
                        val _tmpIsWebView: Int
                        _tmpIsWebView = _stmt.getLong(_columnIndexOfIsWebView).toInt()
                        val _tmpArticleTags: String?
                        _tmpArticleTags = _stmt.getText(_columnIndexOfArticleTags)
                        val _tmpCoverList: String?
                        _tmpCoverList = _stmt.getText(_columnIndexOfCoverList)
                        val _tmpCustomInfo: String?
                        _tmpCustomInfo = _stmt.getText(_columnIndexOfCustomInfo)
                        val _tmpHotTags: String?
                        _tmpHotTags = _stmt.getText(_columnIndexOfHotTags)
                        val _tmpCategoryTags: String?
                        _tmpCategoryTags = _stmt.getText(_columnIndexOfCategoryTags)
                        val _tmpPushGroup: Int
                        _tmpPushGroup = _stmt.getLong(_columnIndexOfPushGroup).toInt()
                        val _tmpCommentatorList: String?
                        _tmpCommentatorList = _stmt.getText(_columnIndexOfCommentatorList)
                        val _tmpLastReadTime: Long
                        _tmpLastReadTime = _stmt.getLong(_columnIndexOfLastReadTime)
                        val _tmpContentType: Int
                        _tmpContentType = _stmt.getLong(_columnIndexOfContentType).toInt()
                        // res_id, taken from the joined post_feed row, is narrowed to Int like the
                        // other integer columns.
                        val _tmpResId: Int
                        _tmpResId = _stmt.getLong(_columnIndexOfResId).toInt()
                        val _tmpShowFragment: Int
                        _tmpShowFragment = _stmt.getLong(_columnIndexOfShowFragment).toInt()
                        val _tmpArealist: String?
                        _tmpArealist = _stmt.getText(_columnIndexOfArealist)
                        val _tmpSummary: String?
                        _tmpSummary = _stmt.getText(_columnIndexOfSummary)
                        val _tmpObjType: Int
                        _tmpObjType = _stmt.getLong(_columnIndexOfObjType).toInt()
                        val _tmpUserContent: String?
                        _tmpUserContent = _stmt.getText(_columnIndexOfUserContent)
                        val _tmpElectionContent: String?
                        _tmpElectionContent = _stmt.getText(_columnIndexOfElectionContent)
                        val _tmpAiRewriteFlag: Int
                        _tmpAiRewriteFlag = _stmt.getLong(_columnIndexOfAiRewriteFlag).toInt()
                        val _tmpNewsSourceTitle: String?
                        _tmpNewsSourceTitle = _stmt.getText(_columnIndexOfNewsSourceTitle)
                        val _tmpDayTime: Long
                        _tmpDayTime = _stmt.getLong(_columnIndexOfDayTime)
                        val _tmpDescription: String?
                        _tmpDescription = _stmt.getText(_columnIndexOfDescription)
                        val _tmpSimilarityFlag: Int
                        _tmpSimilarityFlag = _stmt.getLong(_columnIndexOfSimilarityFlag).toInt()
                        val _tmpCollectionCount: Int
                        _tmpCollectionCount = _stmt.getLong(_columnIndexOfCollectionCount).toInt()
                        // need_reporting is the only integer column kept nullable. isNull is
                        // tested first, so an SQL NULL becomes null instead of the 0 that getLong
                        // would give.
                        val _tmpNeedReporting: Int?
                        if (_stmt.isNull(_columnIndexOfNeedReporting)) {
                            _tmpNeedReporting = null
                        } else {
                            _tmpNeedReporting = _stmt.getLong(_columnIndexOfNeedReporting).toInt()
                        }
                        val _tmpPushType: Int
                        _tmpPushType = _stmt.getLong(_columnIndexOfPushType).toInt()
                        val _tmpEventId: String?
                        _tmpEventId = _stmt.getText(_columnIndexOfEventId)
                        val _tmpRecommendType: String?
                        _tmpRecommendType = _stmt.getText(_columnIndexOfRecommendType)
                        val _tmpStateName: String?
                        _tmpStateName = _stmt.getText(_columnIndexOfStateName)
                        val _tmpCityName: String?
                        _tmpCityName = _stmt.getText(_columnIndexOfCityName)
                        val _tmpIso: String?
                        _tmpIso = _stmt.getText(_columnIndexOfIso)
                        val _tmpIsInterest: Int
                        _tmpIsInterest = _stmt.getLong(_columnIndexOfIsInterest).toInt()
                        // is_history is read as text, not as an integer, and is passed to News as
                        // a String.
                        val _tmpIsHistory: String?
                        _tmpIsHistory = _stmt.getText(_columnIndexOfIsHistory)
                        val _tmpBatchId: String?
                        _tmpBatchId = _stmt.getText(_columnIndexOfBatchId)
                        val _tmpCopyrighted: Int
                        _tmpCopyrighted = _stmt.getLong(_columnIndexOfCopyrighted).toInt()
                        val _tmpEndText: String?
                        _tmpEndText = _stmt.getText(_columnIndexOfEndText)
                        val _tmpClickReport: Int
                        _tmpClickReport = _stmt.getLong(_columnIndexOfClickReprot).toInt()
                        val _tmpAngryCount: Int
                        _tmpAngryCount = _stmt.getLong(_columnIndexOfAngryCount).toInt()
                        val _tmpInterestedCount: Int
                        _tmpInterestedCount = _stmt.getLong(_columnIndexOfInterestedCount).toInt()
                        val _tmpNotInterestedCount: Int
                        _tmpNotInterestedCount = _stmt.getLong(_columnIndexOfNotInterestedCount).toInt()
                        val _tmpSurprisedCount: Int
                        _tmpSurprisedCount = _stmt.getLong(_columnIndexOfSurprisedCount).toInt()
                        val _tmpIsFake: Int
                        _tmpIsFake = _stmt.getLong(_columnIndexOfIsFake).toInt()
                        val _tmpMediaType: Int
                        _tmpMediaType = _stmt.getLong(_columnIndexOfMediaType).toInt()
                        // Arguments are passed by position, so their order must match the News
                        // constructor exactly. Adding or moving a column means updating the index
                        // lookup above, the read in this loop and this argument list at the same
                        // position. Two neighbouring values of the same type swapped here would
                        // still compile and would land in each other's fields.
                        _item = News(_tmpNewsId,_tmpTitle,_tmpOrgImgUrl,_tmpImgUrl,_tmpContent,_tmpLinkUrl,_tmpAuthor,_tmpType,_tmpNewsType,_tmpLikeCount,_tmpPublishTime,_tmpVideoId,_tmpMediaId,_tmpMediaName,_tmpMediaIconUrl,_tmpFollowed,_tmpCommentCount,_tmpIsRead,_tmpIsShown,_tmpMediaHomeUrl,_tmpContentTotalLength,_tmpFullContent,_tmpVoiceId,_tmpPushShown,_tmpThumbnailUrl,_tmpTopicId,_tmpDuplicateShow,_tmpHotWordFlag,_tmpShareCount,_tmpIsLiked,_tmpReadCount,_tmpCreateTime,_tmpUpdateTime,_tmpTags,_tmpCategoryId,_tmpAreaKeywords,_tmpImageSize,_tmpHotComment,_tmpIsWebView,_tmpArticleTags,_tmpCoverList,_tmpCustomInfo,_tmpHotTags,_tmpCategoryTags,_tmpPushGroup,_tmpCommentatorList,_tmpLastReadTime,_tmpContentType,_tmpResId,_tmpShowFragment,_tmpArealist,_tmpSummary,_tmpObjType,_tmpUserContent,_tmpElectionContent,_tmpAiRewriteFlag,_tmpNewsSourceTitle,_tmpDayTime,_tmpDescription,_tmpSimilarityFlag,_tmpCollectionCount,_tmpNeedReporting,_tmpPushType,_tmpEventId,_tmpRecommendType,_tmpStateName,_tmpCityName,_tmpIso,_tmpIsInterest,_tmpIsHistory,_tmpBatchId,_tmpCopyrighted,_tmpEndText,_tmpClickReport,_tmpAngryCount,_tmpInterestedCount,_tmpNotInterestedCount,_tmpSurprisedCount,_tmpIsFake,_tmpMediaType)
                        // Assigned after construction because these are not constructor
                        // parameters, so each item is fully populated before it is added to the
                        // result.
                        _item.apply {id = _stmt.getLong(_columnIndexOfId)
                        requestId = _stmt.getText(_columnIndexOfRequestId)}
                        // Items are appended in the order the query returns them, so the list
                        // follows ascending post_feed.id.
                        _result.add(_item)
                    }
                    // The list is the value of the try expression and so of the branch; the
                    // finally block runs before it is returned.
                    _result
                } finally {
                    // Closes the statement both on a normal return and on any exception from the
                    // index lookups or row reads.
                    _stmt.close()
                }
            }
            6 -> (p1 as SQLiteConnection).let {
                // Has no WHERE clause, so every row in relate_news is deleted. Unlike kind 4, no
                // sqlite_sequence counter is touched.
                val _stmt: SQLiteStatement = it.prepare("DELETE FROM relate_news")
                try {
                    // One step executes the delete; the statement yields no rows.
                    _stmt.step()
                } finally {
                    _stmt.close()
                }
                // Returns Unit like kind 4, so the caller gets no count of deleted rows.
                Unit
            }
            // The result of checkAppVersion is returned unchanged. The default branch below does
            // the same with loadData.
            7 -> (p1 as NewsApiService).checkAppVersion()
            else -> (p1 as NewsApiService).loadData()
        }
    }

}
