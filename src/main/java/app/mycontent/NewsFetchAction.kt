/*
 * Performs one news lookup, chosen by kind, on an untyped receiver. Kind 1 treats the receiver as
 * an SQLiteConnection and reads history rows into a list of News. Kind 0 treats it as
 * NewsApiService and requests a user post's detail, and any other kind requests a short-video
 * detail. The receiver and the kind must agree, because each branch casts the argument and a
 * mismatch throws ClassCastException. UgcFullContentFetcher passes a kind 0 instance to
 * NewsApiHolder.fetchAsFlow and casts the returned value to a Flow, so the network branches hand
 * back the service call's result unchanged.
 */
package app.mycontent

import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import app.user.NewsApiService
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.network.req.FullNewsReq

/**
 * newsId is the request key in the network branches and the bound query value in kind 1. kind
 * selects the branch and is never validated, so unknown values fall through to the short-video
 * call.
 */
class NewsFetchAction(private val newsId: Long, private val kind: Int) : (Any) -> Any? {
    /**
     * Returns Any? because the branches produce unrelated types: an ArrayList<News> for kind 1 and
     * the service method's return value otherwise.
     */
    override fun invoke(api: Any): Any? {
        // The value of the chosen branch is returned directly; the SQL branch prepares, steps and
        // closes its statement synchronously inside invoke, on the caller's thread.
        return when (kind) {
            // 历史记录：每条新闻取 day_time 早于给定值的最新一条
            1 -> {
                (api as SQLiteConnection).prepare(
                    "SELECT n.* FROM news n INNER JOIN (SELECT news_id, MAX(day_time) AS max_day_time FROM news WHERE day_time < ? AND is_history = 1 AND day_time > 0 AND duplicate_show = 0 AND is_interest != 1 GROUP BY news_id) m ON n.news_id = m.news_id AND n.day_time = m.max_day_time ORDER BY n.day_time DESC"
                ).let { statement ->
                    try {
                        // SQLite placeholders start at 1, and the query has exactly one, the
                        // exclusive upper bound on day_time, which receives newsId. Example: rows
                        // for news_id 7 with day_time 100, 200 and 300 and a bound value of 250
                        // give the subquery a max of 200, so the join yields the row with day_time
                        // 200. If two rows of news_id 7 both have day_time 200, both are returned,
                        // and rows with day_time 0 or less never qualify.
                        statement.bindLong(1, newsId)
                        // Every index is resolved once before stepping, so the row loop does only
                        // positional reads. Each lookup throws if the named column is missing from
                        // the result, so renaming a column in the news table fails here before any
                        // row is read. The names all come from n.*, since the joined subquery adds
                        // no selected columns.
                        val newsIdIndex = getColumnIndexOrThrow(statement, "news_id")
                        val titleIndex = getColumnIndexOrThrow(statement, "title")
                        val orgImgUrlIndex = getColumnIndexOrThrow(statement, "org_img_url")
                        val imgUrlIndex = getColumnIndexOrThrow(statement, "img_url")
                        val contentIndex = getColumnIndexOrThrow(statement, "content")
                        val linkUrlIndex = getColumnIndexOrThrow(statement, "link_url")
                        val authorIndex = getColumnIndexOrThrow(statement, "author")
                        val typeIndex = getColumnIndexOrThrow(statement, "type")
                        val newsTypeIndex = getColumnIndexOrThrow(statement, "news_type")
                        val likeCountIndex = getColumnIndexOrThrow(statement, "like_count")
                        val publishTimeIndex = getColumnIndexOrThrow(statement, "publish_time")
                        val videoIdIndex = getColumnIndexOrThrow(statement, "video_id")
                        val mediaIdIndex = getColumnIndexOrThrow(statement, "media_id")
                        val mediaNameIndex = getColumnIndexOrThrow(statement, "media_name")
                        val mediaIconUrlIndex = getColumnIndexOrThrow(statement, "media_icon_url")
                        val followedIndex = getColumnIndexOrThrow(statement, "followed")
                        val commentCountIndex = getColumnIndexOrThrow(statement, "comment_count")
                        val isReadIndex = getColumnIndexOrThrow(statement, "is_read")
                        val isShownIndex = getColumnIndexOrThrow(statement, "is_shown")
                        val mediaHomeUrlIndex = getColumnIndexOrThrow(statement, "media_home_url")
                        val contentTotalLengthIndex = getColumnIndexOrThrow(statement, "content_total_length")
                        // full_content is one of just two columns read with an isNull check, which
                        // maps a NULL value to a Kotlin null argument.
                        val fullContentIndex = getColumnIndexOrThrow(statement, "full_content")
                        val voiceIdIndex = getColumnIndexOrThrow(statement, "voice_id")
                        val pushShownIndex = getColumnIndexOrThrow(statement, "push_shown")
                        val thumbnailUrlIndex = getColumnIndexOrThrow(statement, "thumbnail_url")
                        val topicIdIndex = getColumnIndexOrThrow(statement, "topic_id")
                        val duplicateShowIndex = getColumnIndexOrThrow(statement, "duplicate_show")
                        val hotWordFlagIndex = getColumnIndexOrThrow(statement, "hot_word_flag")
                        val shareCountIndex = getColumnIndexOrThrow(statement, "share_count")
                        val isLikedIndex = getColumnIndexOrThrow(statement, "is_liked")
                        val readCountIndex = getColumnIndexOrThrow(statement, "read_count")
                        val createTimeIndex = getColumnIndexOrThrow(statement, "create_time")
                        val updateTimeIndex = getColumnIndexOrThrow(statement, "update_time")
                        val tagsIndex = getColumnIndexOrThrow(statement, "tags")
                        val categoryIdIndex = getColumnIndexOrThrow(statement, "category_id")
                        val areaKeywordsIndex = getColumnIndexOrThrow(statement, "area_keywords")
                        val imageSizeIndex = getColumnIndexOrThrow(statement, "image_size")
                        val hotCommentIndex = getColumnIndexOrThrow(statement, "hot_comment")
                        val isWebViewIndex = getColumnIndexOrThrow(statement, "is_web_view")
                        val articleTagsIndex = getColumnIndexOrThrow(statement, "article_tags")
                        val coverListIndex = getColumnIndexOrThrow(statement, "cover_list")
                        val customInfoIndex = getColumnIndexOrThrow(statement, "custom_info")
                        val hotTagsIndex = getColumnIndexOrThrow(statement, "hot_tags")
                        val categoryTagsIndex = getColumnIndexOrThrow(statement, "category_tags")
                        val pushGroupIndex = getColumnIndexOrThrow(statement, "push_group")
                        val commentatorListIndex = getColumnIndexOrThrow(statement, "commentator_list")
                        val lastReadTimeIndex = getColumnIndexOrThrow(statement, "last_read_time")
                        val contentTypeIndex = getColumnIndexOrThrow(statement, "content_type")
                        val resIdIndex = getColumnIndexOrThrow(statement, "res_id")
                        val showFragmentIndex = getColumnIndexOrThrow(statement, "show_fragment")
                        val areaListIndex = getColumnIndexOrThrow(statement, "area_list")
                        val summaryIndex = getColumnIndexOrThrow(statement, "summary")
                        val objTypeIndex = getColumnIndexOrThrow(statement, "obj_type")
                        val userContentIndex = getColumnIndexOrThrow(statement, "user_content")
                        val electionContentIndex = getColumnIndexOrThrow(statement, "election_content")
                        val aiRewriteFlagIndex = getColumnIndexOrThrow(statement, "ai_rewrite_flag")
                        val newsSourceTitleIndex = getColumnIndexOrThrow(statement, "news_source_title")
                        // day_time is the column the subquery ranks by; it is read as Long, the
                        // same type used for the bound parameter it is compared with.
                        val dayTimeIndex = getColumnIndexOrThrow(statement, "day_time")
                        val descriptionIndex = getColumnIndexOrThrow(statement, "description")
                        val similarityFlagIndex = getColumnIndexOrThrow(statement, "similarity_flag")
                        val collectionCountIndex = getColumnIndexOrThrow(statement, "collection_count")
                        // need_reporting is the other nullable read; it is converted to Int only
                        // when it is not NULL.
                        val needReportingIndex = getColumnIndexOrThrow(statement, "need_reporting")
                        val pushTypeIndex = getColumnIndexOrThrow(statement, "push_type")
                        val eventIdIndex = getColumnIndexOrThrow(statement, "event_id")
                        val recommendTypeIndex = getColumnIndexOrThrow(statement, "recommend_type")
                        val stateNameIndex = getColumnIndexOrThrow(statement, "state_name")
                        val cityNameIndex = getColumnIndexOrThrow(statement, "city_name")
                        val isoIndex = getColumnIndexOrThrow(statement, "iso")
                        // The subquery excludes rows whose is_interest is 1 or whose
                        // duplicate_show is not 0. The outer join matches on news_id and day_time
                        // alone, so the joined row itself is not checked again against these
                        // filters.
                        val isInterestIndex = getColumnIndexOrThrow(statement, "is_interest")
                        // is_history is compared with 1 in SQL but read here with getText, so News
                        // receives it as text.
                        val isHistoryIndex = getColumnIndexOrThrow(statement, "is_history")
                        val batchIdIndex = getColumnIndexOrThrow(statement, "batch_id")
                        val copyrightedIndex = getColumnIndexOrThrow(statement, "copyrighted")
                        val endTextIndex = getColumnIndexOrThrow(statement, "end_text")
                        val clickReportIndex = getColumnIndexOrThrow(statement, "click_report")
                        val angryCountIndex = getColumnIndexOrThrow(statement, "angry_count")
                        val interestedCountIndex = getColumnIndexOrThrow(statement, "interested_count")
                        val notInterestedCountIndex = getColumnIndexOrThrow(statement, "not_interested_count")
                        val surprisedCountIndex = getColumnIndexOrThrow(statement, "surprised_count")
                        val isFakeIndex = getColumnIndexOrThrow(statement, "is_fake")
                        val mediaTypeIndex = getColumnIndexOrThrow(statement, "media_type")
                        val idIndex = getColumnIndexOrThrow(statement, "id")
                        // requestId is looked up by its exact camelCase column name, unlike the
                        // snake_case names above.
                        val requestIdIndex = getColumnIndexOrThrow(statement, "requestId")
                        // The list starts empty, so a query with no matching rows returns an empty
                        // list rather than null.
                        val list = ArrayList<News>()
                        // step advances one row per call and returns false after the last row,
                        // which ends the loop.
                        while (statement.step()) {
                            // Arguments are positional and must stay in the order of the News
                            // constructor. Each count or flag is read as Long and narrowed with
                            // toInt, which keeps only the low 32 bits, so a stored 4294967297
                            // becomes 1.
                            val news = News(
                                statement.getLong(newsIdIndex),
                                statement.getText(titleIndex),
                                statement.getText(orgImgUrlIndex),
                                statement.getText(imgUrlIndex),
                                statement.getText(contentIndex),
                                statement.getText(linkUrlIndex),
                                statement.getText(authorIndex),
                                statement.getText(typeIndex),
                                statement.getText(newsTypeIndex),
                                statement.getLong(likeCountIndex).toInt(),
                                statement.getLong(publishTimeIndex),
                                statement.getText(videoIdIndex),
                                statement.getLong(mediaIdIndex).toInt(),
                                statement.getText(mediaNameIndex),
                                statement.getText(mediaIconUrlIndex),
                                statement.getLong(followedIndex).toInt(),
                                statement.getLong(commentCountIndex).toInt(),
                                statement.getLong(isReadIndex).toInt(),
                                statement.getLong(isShownIndex).toInt(),
                                statement.getText(mediaHomeUrlIndex),
                                statement.getLong(contentTotalLengthIndex).toInt(),
                                if (statement.isNull(fullContentIndex)) null else statement.getText(fullContentIndex),
                                statement.getText(voiceIdIndex),
                                statement.getLong(pushShownIndex).toInt(),
                                statement.getText(thumbnailUrlIndex),
                                statement.getText(topicIdIndex),
                                statement.getLong(duplicateShowIndex).toInt(),
                                statement.getLong(hotWordFlagIndex).toInt(),
                                statement.getLong(shareCountIndex).toInt(),
                                statement.getLong(isLikedIndex).toInt(),
                                statement.getLong(readCountIndex).toInt(),
                                statement.getLong(createTimeIndex),
                                statement.getLong(updateTimeIndex),
                                statement.getText(tagsIndex),
                                statement.getLong(categoryIdIndex).toInt(),
                                statement.getText(areaKeywordsIndex),
                                statement.getText(imageSizeIndex),
                                statement.getText(hotCommentIndex),
                                statement.getLong(isWebViewIndex).toInt(),
                                statement.getText(articleTagsIndex),
                                statement.getText(coverListIndex),
                                statement.getText(customInfoIndex),
                                statement.getText(hotTagsIndex),
                                statement.getText(categoryTagsIndex),
                                statement.getLong(pushGroupIndex).toInt(),
                                statement.getText(commentatorListIndex),
                                statement.getLong(lastReadTimeIndex),
                                statement.getLong(contentTypeIndex).toInt(),
                                statement.getLong(resIdIndex).toInt(),
                                statement.getLong(showFragmentIndex).toInt(),
                                statement.getText(areaListIndex),
                                statement.getText(summaryIndex),
                                statement.getLong(objTypeIndex).toInt(),
                                statement.getText(userContentIndex),
                                statement.getText(electionContentIndex),
                                statement.getLong(aiRewriteFlagIndex).toInt(),
                                statement.getText(newsSourceTitleIndex),
                                statement.getLong(dayTimeIndex),
                                statement.getText(descriptionIndex),
                                statement.getLong(similarityFlagIndex).toInt(),
                                statement.getLong(collectionCountIndex).toInt(),
                                if (statement.isNull(needReportingIndex)) null else statement.getLong(needReportingIndex).toInt(),
                                statement.getLong(pushTypeIndex).toInt(),
                                statement.getText(eventIdIndex),
                                statement.getText(recommendTypeIndex),
                                statement.getText(stateNameIndex),
                                statement.getText(cityNameIndex),
                                statement.getText(isoIndex),
                                statement.getLong(isInterestIndex).toInt(),
                                statement.getText(isHistoryIndex),
                                statement.getText(batchIdIndex),
                                statement.getLong(copyrightedIndex).toInt(),
                                statement.getText(endTextIndex),
                                statement.getLong(clickReportIndex).toInt(),
                                statement.getLong(angryCountIndex).toInt(),
                                statement.getLong(interestedCountIndex).toInt(),
                                statement.getLong(notInterestedCountIndex).toInt(),
                                statement.getLong(surprisedCountIndex).toInt(),
                                statement.getLong(isFakeIndex).toInt(),
                                statement.getLong(mediaTypeIndex).toInt()
                            )
                            // id and requestId are not among the constructor arguments, so they
                            // are copied onto the built object before it is added.
                            news.id = statement.getLong(idIndex)
                            news.requestId = statement.getText(requestIdIndex)
                            list.add(news)
                        }
                        // The list is the value of the try block and therefore of the whole kind 1
                        // branch.
                        list
                    } finally {
                        // Closing in finally releases the prepared statement even when a column
                        // lookup or row read throws; the exception still propagates to the caller.
                        statement.close()
                    }
                }
            }

            // The UGC endpoint takes a string map, so newsId 42 is sent as news_id "42". The other
            // branch wraps newsId in FullNewsReq instead.
            0 -> (api as NewsApiService).fetchUgcDetail(hashMapOf("news_id" to newsId.toString()))
            else -> (api as NewsApiService).fetchShortVideoDetail(FullNewsReq(newsId))
        }

    }

}
