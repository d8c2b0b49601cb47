/*
 * Runs one of two fixed SQL statements on the connection passed to invoke, chosen by mode, with
 * key as the only argument. Mode 0 deletes the election_news rows whose type equals key and gives
 * Unit. Any other mode reads the news rows linked to category key through preference_news and
 * gives a MutableList of News. The return type is Any, so each caller has to know which mode it
 * built and cast the result. Column positions are looked up once per call, each row is then copied
 * field by field into a News, and the statement is closed in a finally block on both paths.
 */
package app.db.impl

import com.telrenia.android.localnews.model.News
import androidx.room.util.getColumnIndexOrThrow
import s4.b_2

/**
 * Implements Function1 so an instance can be passed wherever a function from b_2 to Any is
 * expected. It keeps no state besides its two constructor values, so every invocation of one
 * instance runs the same SQL with the same argument.
 */
internal class CategoryNewsQuery(
  private val key: Int,
  private val mode: Int
) : Function1<b_2, Any> {
  /**
   * The when has exactly two branches, giving either Unit or the list, so the result is never
   * null.
   */
  override operator fun invoke(_connection: b_2): Any = when (mode) {
    0 -> {
      // The statement text has a single ? placeholder, which key fills at position 1. A type value
      // that matches no row leaves election_news unchanged.
      val _stmt = _connection.s0("DELETE FROM election_news where type =?")
      try {
        val _argIndex = 1
        _stmt.b(_argIndex, key.toLong())
        // The value returned by q0 is not used; this branch yields Unit whatever it returns.
        _stmt.q0()
      } finally {
        // Runs even when an earlier call throws, so the statement is released on every exit from
        // this branch. Any exception still reaches the caller.
        _stmt.close()
      }
      // Unit is given explicitly because every branch of the when has to produce a value of type
      // Any.
      Unit
    }
    else -> {
      // The inner join keeps only news rows that have a preference_news row whose category_id
      // equals key, with duplicate_show = 0 and is_interest not equal to 1. A NULL is_interest
      // also drops the row, because NULL != 1 is not true. GROUP BY news.news_id turns several
      // preference_news links into one output row per news item, and SQLite takes res_id and the
      // ordering id from one of the grouped rows. Rows sort by is_read ascending, then
      // preference_news.id: (is_read 1, id 3), (0, 7), (0, 5) come out as (0, 5), (0, 7), (1, 3).
      val _stmt =
          _connection.s0("SELECT news.*, preference_news.res_id as res_id FROM preference_news INNER JOIN news ON preference_news.news_id = news.news_id AND preference_news.category_id=? AND news.duplicate_show = 0 AND news.is_interest != 1 Group by news.news_id ORDER BY news.is_read , preference_news.id ASC")
      try {
        // The SQL holds one ?, so position 1 is the only argument, and key is passed for it as a
        // Long.
        var _argIndex = 1
        _stmt.b(_argIndex, key.toLong())
        // Each index is looked up by name once, before the loop, and reused for every row.
        // getColumnIndexOrThrow throws if a name is missing from the result, so a schema mismatch
        // fails before any row is read. Only news.* and res_id are selected, so every name here
        // other than res_id has to be a news column.
        val _columnIndexOfNewsId = getColumnIndexOrThrow(_stmt, "news_id")
        val _columnIndexOfTitle = getColumnIndexOrThrow(_stmt, "title")
        val _columnIndexOfOrgImgUrl = getColumnIndexOrThrow(_stmt, "org_img_url")
        val _columnIndexOfImgUrl = getColumnIndexOrThrow(_stmt, "img_url")
        val _columnIndexOfContent = getColumnIndexOrThrow(_stmt, "content")
        val _columnIndexOfLinkUrl = getColumnIndexOrThrow(_stmt, "link_url")
        val _columnIndexOfAuthor = getColumnIndexOrThrow(_stmt, "author")
        val _columnIndexOfType = getColumnIndexOrThrow(_stmt, "type")
        val _columnIndexOfNewsType = getColumnIndexOrThrow(_stmt, "news_type")
        val _columnIndexOfLikeCount = getColumnIndexOrThrow(_stmt, "like_count")
        val _columnIndexOfPublishTime = getColumnIndexOrThrow(_stmt, "publish_time")
        val _columnIndexOfVideoId = getColumnIndexOrThrow(_stmt, "video_id")
        val _columnIndexOfMediaId = getColumnIndexOrThrow(_stmt, "media_id")
        val _columnIndexOfMediaName = getColumnIndexOrThrow(_stmt, "media_name")
        val _columnIndexOfMediaIconUrl = getColumnIndexOrThrow(_stmt, "media_icon_url")
        val _columnIndexOfFollowed = getColumnIndexOrThrow(_stmt, "followed")
        val _columnIndexOfCommentCount = getColumnIndexOrThrow(_stmt, "comment_count")
        val _columnIndexOfIsRead = getColumnIndexOrThrow(_stmt, "is_read")
        val _columnIndexOfIsShown = getColumnIndexOrThrow(_stmt, "is_shown")
        val _columnIndexOfMediaHomeUrl = getColumnIndexOrThrow(_stmt, "media_home_url")
        // content_total_length is read as an integer further down and narrowed to Int like the
        // other counters.
        val _columnIndexOfContentTotalLength = getColumnIndexOrThrow(_stmt,
            "content_total_length")
        val _columnIndexOfFullContent = getColumnIndexOrThrow(_stmt, "full_content")
        val _columnIndexOfVoiceId = getColumnIndexOrThrow(_stmt, "voice_id")
        val _columnIndexOfPushShown = getColumnIndexOrThrow(_stmt, "push_shown")
        val _columnIndexOfThumbnailUrl = getColumnIndexOrThrow(_stmt, "thumbnail_url")
        val _columnIndexOfTopicId = getColumnIndexOrThrow(_stmt, "topic_id")
        val _columnIndexOfDuplicateShow = getColumnIndexOrThrow(_stmt, "duplicate_show")
        val _columnIndexOfHotWordFlag = getColumnIndexOrThrow(_stmt, "hot_word_flag")
        val _columnIndexOfShareCount = getColumnIndexOrThrow(_stmt, "share_count")
        val _columnIndexOfIsLiked = getColumnIndexOrThrow(_stmt, "is_liked")
        val _columnIndexOfReadCount = getColumnIndexOrThrow(_stmt, "read_count")
        val _columnIndexOfCreateTime = getColumnIndexOrThrow(_stmt, "create_time")
        val _columnIndexOfUpdateTime = getColumnIndexOrThrow(_stmt, "update_time")
        val _columnIndexOfTags = getColumnIndexOrThrow(_stmt, "tags")
        // This is the news table's own category_id, not the preference_news.category_id the query
        // filters on, because only res_id is selected from preference_news. The two values can
        // differ.
        val _columnIndexOfCategoryId = getColumnIndexOrThrow(_stmt, "category_id")
        val _columnIndexOfAreaKeywords = getColumnIndexOrThrow(_stmt, "area_keywords")
        val _columnIndexOfImageSize = getColumnIndexOrThrow(_stmt, "image_size")
        val _columnIndexOfHotComment = getColumnIndexOrThrow(_stmt, "hot_comment")
        val _columnIndexOfIsWebView = getColumnIndexOrThrow(_stmt, "is_web_view")
        val _columnIndexOfArticleTags = getColumnIndexOrThrow(_stmt, "article_tags")
        val _columnIndexOfCoverList = getColumnIndexOrThrow(_stmt, "cover_list")
        val _columnIndexOfCustomInfo = getColumnIndexOrThrow(_stmt, "custom_info")
        val _columnIndexOfHotTags = getColumnIndexOrThrow(_stmt, "hot_tags")
        val _columnIndexOfCategoryTags = getColumnIndexOrThrow(_stmt, "category_tags")
        val _columnIndexOfPushGroup = getColumnIndexOrThrow(_stmt, "push_group")
        val _columnIndexOfCommentatorList = getColumnIndexOrThrow(_stmt, "commentator_list")
        val _columnIndexOfLastReadTime = getColumnIndexOrThrow(_stmt, "last_read_time")
        val _columnIndexOfContentType = getColumnIndexOrThrow(_stmt, "content_type")
        // res_id is the alias given to preference_news.res_id in the SELECT, so it comes from the
        // link row and not from news.
        val _columnIndexOfResId = getColumnIndexOrThrow(_stmt, "res_id")
        val _columnIndexOfShowFragment = getColumnIndexOrThrow(_stmt, "show_fragment")
        val _columnIndexOfAreaList = getColumnIndexOrThrow(_stmt, "area_list")
        val _columnIndexOfSummary = getColumnIndexOrThrow(_stmt, "summary")
        val _columnIndexOfObjType = getColumnIndexOrThrow(_stmt, "obj_type")
        val _columnIndexOfUserContent = getColumnIndexOrThrow(_stmt, "user_content")
        val _columnIndexOfElectionContent = getColumnIndexOrThrow(_stmt, "election_content")
        val _columnIndexOfAiRewriteFlag = getColumnIndexOrThrow(_stmt, "ai_rewrite_flag")
        val _columnIndexOfNewsSourceTitle = getColumnIndexOrThrow(_stmt, "news_source_title")
        val _columnIndexOfDayTime = getColumnIndexOrThrow(_stmt, "day_time")
        val _columnIndexOfDescription = getColumnIndexOrThrow(_stmt, "description")
        val _columnIndexOfSimilarityFlag = getColumnIndexOrThrow(_stmt, "similarity_flag")
        val _columnIndexOfCollectionCount = getColumnIndexOrThrow(_stmt, "collection_count")
        val _columnIndexOfNeedReporting = getColumnIndexOrThrow(_stmt, "need_reporting")
        val _columnIndexOfPushType = getColumnIndexOrThrow(_stmt, "push_type")
        val _columnIndexOfEventId = getColumnIndexOrThrow(_stmt, "event_id")
        val _columnIndexOfRecommendType = getColumnIndexOrThrow(_stmt, "recommend_type")
        val _columnIndexOfStateName = getColumnIndexOrThrow(_stmt, "state_name")
        val _columnIndexOfCityName = getColumnIndexOrThrow(_stmt, "city_name")
        val _columnIndexOfIso = getColumnIndexOrThrow(_stmt, "iso")
        val _columnIndexOfIsInterest = getColumnIndexOrThrow(_stmt, "is_interest")
        val _columnIndexOfIsHistory = getColumnIndexOrThrow(_stmt, "is_history")
        val _columnIndexOfBatchId = getColumnIndexOrThrow(_stmt, "batch_id")
        val _columnIndexOfCopyrighted = getColumnIndexOrThrow(_stmt, "copyrighted")
        val _columnIndexOfEndText = getColumnIndexOrThrow(_stmt, "end_text")
        val _columnIndexOfClickReport = getColumnIndexOrThrow(_stmt, "click_report")
        val _columnIndexOfAngryCount = getColumnIndexOrThrow(_stmt, "angry_count")
        val _columnIndexOfInterestedCount = getColumnIndexOrThrow(_stmt, "interested_count")
        val _columnIndexOfNotInterestedCount =
            getColumnIndexOrThrow(_stmt, "not_interested_count")
        val _columnIndexOfSurprisedCount = getColumnIndexOrThrow(_stmt, "surprised_count")
        val _columnIndexOfIsFake = getColumnIndexOrThrow(_stmt, "is_fake")
        val _columnIndexOfMediaType = getColumnIndexOrThrow(_stmt, "media_type")
        // id is not part of the News constructor call. With only news.* and res_id selected, this
        // resolves to news.id.
        val _columnIndexOfId = getColumnIndexOrThrow(_stmt, "id")
        // Unlike the other column names, requestId is camelCase, and the lookup succeeds only if
        // the news column carries exactly this name.
        val _columnIndexOfRequestId = getColumnIndexOrThrow(_stmt, "requestId")
        // Stays empty, and is returned empty, when no row matches key or the filters.
        val _result = mutableListOf<News>()
        // The loop runs while q0 returns true, building and adding one News per pass, so the list
        // keeps the ORDER BY sequence.
        while (_stmt.q0()) {
          val _item: News
          val _tmpNewsId: Long
          // news_id is kept as a full Long with no narrowing, unlike the Int fields below.
          _tmpNewsId = _stmt.getLong(_columnIndexOfNewsId)
          val _tmpTitle: String
          _tmpTitle = _stmt.c0(_columnIndexOfTitle)
          val _tmpOrgImgUrl: String
          _tmpOrgImgUrl = _stmt.c0(_columnIndexOfOrgImgUrl)
          val _tmpImgUrl: String
          _tmpImgUrl = _stmt.c0(_columnIndexOfImgUrl)
          val _tmpContent: String
          _tmpContent = _stmt.c0(_columnIndexOfContent)
          val _tmpLinkUrl: String
          _tmpLinkUrl = _stmt.c0(_columnIndexOfLinkUrl)
          val _tmpAuthor: String
          _tmpAuthor = _stmt.c0(_columnIndexOfAuthor)
          val _tmpType: String
          _tmpType = _stmt.c0(_columnIndexOfType)
          val _tmpNewsType: String
          _tmpNewsType = _stmt.c0(_columnIndexOfNewsType)
          val _tmpLikeCount: Int
          // Integer columns are read as Long and narrowed with toInt(), which keeps only the low
          // 32 bits. A stored 4294967297 becomes 1, and 2147483648 becomes -2147483648.
          _tmpLikeCount = _stmt.getLong(_columnIndexOfLikeCount).toInt()
          val _tmpPublishTime: Long
          _tmpPublishTime = _stmt.getLong(_columnIndexOfPublishTime)
          val _tmpVideoId: String
          _tmpVideoId = _stmt.c0(_columnIndexOfVideoId)
          val _tmpMediaId: Int
          _tmpMediaId = _stmt.getLong(_columnIndexOfMediaId).toInt()
          val _tmpMediaName: String
          _tmpMediaName = _stmt.c0(_columnIndexOfMediaName)
          val _tmpMediaIconUrl: String
          _tmpMediaIconUrl = _stmt.c0(_columnIndexOfMediaIconUrl)
          val _tmpFollowed: Int
          _tmpFollowed = _stmt.getLong(_columnIndexOfFollowed).toInt()
          val _tmpCommentCount: Int
          _tmpCommentCount = _stmt.getLong(_columnIndexOfCommentCount).toInt()
          val _tmpIsRead: Int
          _tmpIsRead = _stmt.getLong(_columnIndexOfIsRead).toInt()
          val _tmpIsShown: Int
          _tmpIsShown = _stmt.getLong(_columnIndexOfIsShown).toInt()
          val _tmpMediaHomeUrl: String
          _tmpMediaHomeUrl = _stmt.c0(_columnIndexOfMediaHomeUrl)
          val _tmpContentTotalLength: Int
          _tmpContentTotalLength = _stmt.getLong(_columnIndexOfContentTotalLength).toInt()
          // full_content is one of only two columns tested with isNull before reading. A NULL here
          // becomes a Kotlin null instead of being read through c0, while the other text columns
          // are read with no such test.
          val _tmpFullContent: String?
          if (_stmt.isNull(_columnIndexOfFullContent)) {
            _tmpFullContent = null
          } else {
            _tmpFullContent = _stmt.c0(_columnIndexOfFullContent)
          }
          val _tmpVoiceId: String
          _tmpVoiceId = _stmt.c0(_columnIndexOfVoiceId)
          val _tmpPushShown: Int
          _tmpPushShown = _stmt.getLong(_columnIndexOfPushShown).toInt()
          val _tmpThumbnailUrl: String
          _tmpThumbnailUrl = _stmt.c0(_columnIndexOfThumbnailUrl)
          val _tmpTopicId: String
          _tmpTopicId = _stmt.c0(_columnIndexOfTopicId)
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
          val _tmpTags: String
          _tmpTags = _stmt.c0(_columnIndexOfTags)
          val _tmpCategoryId: Int
          _tmpCategoryId = _stmt.getLong(_columnIndexOfCategoryId).toInt()
          val _tmpAreaKeywords: String
          _tmpAreaKeywords = _stmt.c0(_columnIndexOfAreaKeywords)
          val _tmpImageSize: String
          _tmpImageSize = _stmt.c0(_columnIndexOfImageSize)
          val _tmpHotComment: String
          _tmpHotComment = _stmt.c0(_columnIndexOfHotComment)
          val _tmpIsWebView: Int
          _tmpIsWebView = _stmt.getLong(_columnIndexOfIsWebView).toInt()
          val _tmpArticleTags: String
          _tmpArticleTags = _stmt.c0(_columnIndexOfArticleTags)
          val _tmpCoverList: String
          _tmpCoverList = _stmt.c0(_columnIndexOfCoverList)
          val _tmpCustomInfo: String
          _tmpCustomInfo = _stmt.c0(_columnIndexOfCustomInfo)
          val _tmpHotTags: String
          _tmpHotTags = _stmt.c0(_columnIndexOfHotTags)
          val _tmpCategoryTags: String
          _tmpCategoryTags = _stmt.c0(_columnIndexOfCategoryTags)
          val _tmpPushGroup: Int
          _tmpPushGroup = _stmt.getLong(_columnIndexOfPushGroup).toInt()
          val _tmpCommentatorList: String
          _tmpCommentatorList = _stmt.c0(_columnIndexOfCommentatorList)
          val _tmpLastReadTime: Long
          _tmpLastReadTime = _stmt.getLong(_columnIndexOfLastReadTime)
          val _tmpContentType: Int
          _tmpContentType = _stmt.getLong(_columnIndexOfContentType).toInt()
          val _tmpResId: Int
          _tmpResId = _stmt.getLong(_columnIndexOfResId).toInt()
          val _tmpShowFragment: Int
          _tmpShowFragment = _stmt.getLong(_columnIndexOfShowFragment).toInt()
          val _tmpAreaList: String
          _tmpAreaList = _stmt.c0(_columnIndexOfAreaList)
          val _tmpSummary: String
          _tmpSummary = _stmt.c0(_columnIndexOfSummary)
          val _tmpObjType: Int
          _tmpObjType = _stmt.getLong(_columnIndexOfObjType).toInt()
          val _tmpUserContent: String
          _tmpUserContent = _stmt.c0(_columnIndexOfUserContent)
          val _tmpElectionContent: String
          _tmpElectionContent = _stmt.c0(_columnIndexOfElectionContent)
          val _tmpAiRewriteFlag: Int
          _tmpAiRewriteFlag = _stmt.getLong(_columnIndexOfAiRewriteFlag).toInt()
          val _tmpNewsSourceTitle: String
          _tmpNewsSourceTitle = _stmt.c0(_columnIndexOfNewsSourceTitle)
          val _tmpDayTime: Long
          _tmpDayTime = _stmt.getLong(_columnIndexOfDayTime)
          val _tmpDescription: String
          _tmpDescription = _stmt.c0(_columnIndexOfDescription)
          val _tmpSimilarityFlag: Int
          _tmpSimilarityFlag = _stmt.getLong(_columnIndexOfSimilarityFlag).toInt()
          val _tmpCollectionCount: Int
          _tmpCollectionCount = _stmt.getLong(_columnIndexOfCollectionCount).toInt()
          // need_reporting is the only integer column mapped to a nullable Int, so NULL stays null
          // instead of being read as a number.
          val _tmpNeedReporting: Int?
          if (_stmt.isNull(_columnIndexOfNeedReporting)) {
            _tmpNeedReporting = null
          } else {
            _tmpNeedReporting = _stmt.getLong(_columnIndexOfNeedReporting).toInt()
          }
          val _tmpPushType: Int
          _tmpPushType = _stmt.getLong(_columnIndexOfPushType).toInt()
          val _tmpEventId: String
          _tmpEventId = _stmt.c0(_columnIndexOfEventId)
          val _tmpRecommendType: String
          _tmpRecommendType = _stmt.c0(_columnIndexOfRecommendType)
          val _tmpStateName: String
          _tmpStateName = _stmt.c0(_columnIndexOfStateName)
          val _tmpCityName: String
          _tmpCityName = _stmt.c0(_columnIndexOfCityName)
          val _tmpIso: String
          _tmpIso = _stmt.c0(_columnIndexOfIso)
          val _tmpIsInterest: Int
          _tmpIsInterest = _stmt.getLong(_columnIndexOfIsInterest).toInt()
          val _tmpIsHistory: String
          // is_history is read as text, unlike the other is_ columns, which are read as integers.
          _tmpIsHistory = _stmt.c0(_columnIndexOfIsHistory)
          val _tmpBatchId: String
          _tmpBatchId = _stmt.c0(_columnIndexOfBatchId)
          val _tmpCopyrighted: Int
          _tmpCopyrighted = _stmt.getLong(_columnIndexOfCopyrighted).toInt()
          val _tmpEndText: String
          _tmpEndText = _stmt.c0(_columnIndexOfEndText)
          val _tmpClickReport: Int
          _tmpClickReport = _stmt.getLong(_columnIndexOfClickReport).toInt()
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
          // The arguments are positional, so their order has to match the News constructor's
          // parameter order. Swapping two values of the same type, such as two Strings, still
          // compiles but puts each value into the other field.
          _item = News(_tmpNewsId,_tmpTitle,_tmpOrgImgUrl,_tmpImgUrl,_tmpContent,_tmpLinkUrl,_tmpAuthor,_tmpType,_tmpNewsType,_tmpLikeCount,_tmpPublishTime,_tmpVideoId,_tmpMediaId,_tmpMediaName,_tmpMediaIconUrl,_tmpFollowed,_tmpCommentCount,_tmpIsRead,_tmpIsShown,_tmpMediaHomeUrl,_tmpContentTotalLength,_tmpFullContent,_tmpVoiceId,_tmpPushShown,_tmpThumbnailUrl,_tmpTopicId,_tmpDuplicateShow,_tmpHotWordFlag,_tmpShareCount,_tmpIsLiked,_tmpReadCount,_tmpCreateTime,_tmpUpdateTime,_tmpTags,_tmpCategoryId,_tmpAreaKeywords,_tmpImageSize,_tmpHotComment,_tmpIsWebView,_tmpArticleTags,_tmpCoverList,_tmpCustomInfo,_tmpHotTags,_tmpCategoryTags,_tmpPushGroup,_tmpCommentatorList,_tmpLastReadTime,_tmpContentType,_tmpResId,_tmpShowFragment,_tmpAreaList,_tmpSummary,_tmpObjType,_tmpUserContent,_tmpElectionContent,_tmpAiRewriteFlag,_tmpNewsSourceTitle,_tmpDayTime,_tmpDescription,_tmpSimilarityFlag,_tmpCollectionCount,_tmpNeedReporting,_tmpPushType,_tmpEventId,_tmpRecommendType,_tmpStateName,_tmpCityName,_tmpIso,_tmpIsInterest,_tmpIsHistory,_tmpBatchId,_tmpCopyrighted,_tmpEndText,_tmpClickReport,_tmpAngryCount,_tmpInterestedCount,_tmpNotInterestedCount,_tmpSurprisedCount,_tmpIsFake,_tmpMediaType)
          val _tmpId: Long
          // id and requestId are not constructor parameters, so they are set on the item after it
          // is built and before it is added to the list.
          _tmpId = _stmt.getLong(_columnIndexOfId)
          _item.id = _tmpId
          val _tmpRequestId: String
          _tmpRequestId = _stmt.c0(_columnIndexOfRequestId)
          _item.requestId = _tmpRequestId
          _result.add(_item)
        }
        // The list is the value of the try block and so of this branch. The finally block still
        // runs after the list is produced.
        _result
      } finally {
        // Closes the statement after the list is built, or after an exception from a column lookup
        // or a row read, so no statement stays open however the branch ends.
        _stmt.close()
      }
    }
  }
}
