package com.telrenia.android.localnews.model

import android.content.Context
import app.dimen.CountFormatter
import app.feed.Tag
import com.google.gson.Gson
import com.telrenia.android.localnews.network.rsp.AreaKeyWord
import com.telrenia.android.localnews.network.rsp.comment.Comment
import com.telrenia.android.localnews.network.rsp.comment.Commentator
import com.telrenia.android.localnews.ui.settings.BrowserModeActivity

/**
 * One news item: an article, a video, a user post or an election discussion (objType, see
 * ObjTypeEnum). The constructor follows the column order of the `news` table that app/db/impl
 * reads; id and requestId are set after construction. The *Json columns hold the nested objects
 * as JSON and are parsed on demand.
 */
data class News(
    var newsId: Long = 0,
    var title: String = "",
    var orgImgUrl: String = "",
    var imgUrl: String = "",
    var content: String = "",
    var linkUrl: String = "",
    var author: String = "",
    var type: String = "",
    var newsType: String = "",
    var likeCount: Int = 0,
    var publishTime: Long = 0,
    var videoId: String = "",
    var mediaId: Int = 0,
    var mediaName: String = "",
    var mediaIconUrl: String = "",
    var followed: Int = 0,
    var commentCount: Int = 0,
    var isRead: Int = 0,
    var isShown: Int = 0,
    var mediaHomeUrl: String = "",
    var contentLength: Int = 0,
    var fullContent: String? = null,
    var voiceId: String = "",
    var pushShown: Int = 0,
    var thumbnailUrl: String = "",
    var topicId: String = "",
    var duplicateShow: Int = 0,
    var hotWordFlag: Int = 0,
    var shareCount: Int = 0,
    var isLiked: Int = 0,
    var readCount: Int = 0,
    var createTime: Long = 0,
    var updateTime: Long = 0,
    var tags: String = "",
    var categoryId: Int = 0,
    var areaKeywords: String = "",
    var imageSize: String = "",
    var hotCommentJson: String = "",
    var isWebView: Int = 0,
    var articleTag: String = "",
    var coverListJson: String = "",
    var customInfoJson: String = "",
    var hotTags: String = "",
    var categoryTags: String = "",
    var pushGroup: Int = 0,
    var commentatorListJson: String = "",
    var lastReadTime: Long = 0,
    var showContentType: Int = 0,
    var resId: Int = 0,
    var showFragment: Int = 0,
    var areaListJson: String = "",
    var summary: String = "",
    var objType: Int = ObjTypeEnum.New.type,
    var userContentJson: String = "",
    var electionContentJson: String = "",
    var aiNewsFlag: Int = 0,
    var newsSourceTitle: String = "",
    var dayTime: Long = 0,
    var description: String = "",
    var similarityFlag: Int = 0,
    var collectionCount: Int = 0,
    var needReporting: Int? = null,
    var pushType: Int = 0,
    var eventId: String = "",
    var recommendType: String = "",
    var stateName: String = "",
    var cityName: String = "",
    var iso: String = "",
    var isInterest: Int = 0,
    var isHistory: String = "",
    var batchId: String = "",
    var copyrighted: Int = 0,
    var endText: String = "",
    var clickReport: Int = 0,
    var angryCount: Int = 0,
    var interestedCount: Int = 0,
    var notInterestedCount: Int = 0,
    var surprisedCount: Int = 0,
    var isFake: Int = 0,
    var mediaType: Int = 0
) {
    /** About the bytes this item takes in the news table: its texts and links in UTF-8. */
    fun deduceStorageSize(): Int =
        listOf(title, content, fullContent ?: "", summary, description, author, mediaName, linkUrl, imgUrl, orgImgUrl, thumbnailUrl)
            .sumOf { it.toByteArray(Charsets.UTF_8).size }

    var id: Long = 0
    var requestId: String = ""

    /** 1 when the user favoured this item; sent by the server, not stored in `news`. */
    var isCollection: Int = 0

    /** The post of a user (objType Post) as the server sends it; stored as userContentJson. */
    var userContent: PostContent? = null

    /** The election discussion (objType Discuss) as the server sends it; stored as electionContentJson. */
    var electionContent: ElectionPostContent? = null

    /** Hot comments the server sends with the item. */
    var hotComments: ArrayList<Comment>? = null

    /** True after the user added a reaction, false after one was taken back. */
    @Transient
    var isReAction: Boolean = false

    @Transient
    var coverList: List<String>? = null

    /** Image urls found in the content, filled by analysisContentImages. */
    @Transient
    var imageContents: List<String>? = null

    val realPostContent: PostContent?
        get() = userContent ?: fromJson(userContentJson, PostContentToken().type)

    val realElectionContent: ElectionPostContent?
        get() = electionContent ?: fromJson(electionContentJson, ElectionPostContentToken().type)

    val customInfo: CustomInfo?
        get() = fromJson(customInfoJson, CustomInfoToken().type)

    val coverListFromJson: ArrayList<String>?
        get() = fromJson(coverListJson, CoverListToken().type)

    val areaListFromJson: List<AreaKeyWord>?
        get() = fromJson(areaListJson, AreaKeyWordListToken().type)

    val hotCommentFromJson: Comment?
        get() = fromJson(hotCommentJson, HotCommentToken().type)

    /** The commenters shown under the item (up to three in the feed). */
    val commentList: List<Commentator>?
        get() = fromJson(commentatorListJson, CommentatorListToken().type)

    /** The item's search tags, from the comma separated tags column. */
    val newsTags: List<String>
        get() = tags.split(",").map { it.trim() }.filter { it.isNotEmpty() }

    val reportKeyword: String
        get() = newsTags.firstOrNull() ?: ""

    val isNews: Boolean get() = objType == ObjTypeEnum.New.type
    val isShortVideo: Boolean get() = objType == ObjTypeEnum.Video.type
    val isNewsPostDiscuss: Boolean
        get() = objType == ObjTypeEnum.Post.type || objType == ObjTypeEnum.Discuss.type

    fun isNewsDiscuss(): Boolean = objType == ObjTypeEnum.Discuss.type

    val isHistoryNews: Boolean get() = type == TYPE_HISTORY_TODAY
    val isVideoNews: Boolean get() = videoId.isNotEmpty()
    val isVoiceNews: Boolean get() = voiceId.isNotEmpty()
    val isTextNews: Boolean get() = !hasCover()
    val isMediaNews: Boolean get() = mediaId != 0
    val isCopyrighted: Boolean get() = copyrighted == 1
    val isContentHtml: Boolean get() = showContentType == CONTENT_HTML
    val isWebStyle: Boolean get() = showContentType == CONTENT_WEB || isWebView == 1
    val isShowFullContent: Boolean get() = showFragment == 1
    val isShowMediaAvatar: Boolean get() = showMediaUrl.isNotEmpty()

    fun isAiNews(): Boolean = aiNewsFlag == 1
    fun hasSimilarityNews(): Boolean = similarityFlag == 1
    fun linkUrlEmpty(): Boolean = linkUrl.isEmpty()
    fun linkUrlContainYoutube(): Boolean = linkUrl.contains("youtube", true) || linkUrl.contains("youtu.be", true)

    /** Only an election discussion may be closed for sharing; every other item can be shared. */
    fun canShare(): Boolean =
        if (objType == ObjTypeEnum.Discuss.type) realElectionContent?.electionPostCanShare() ?: false else true

    /** The publish time as the feed shows it ("5 min ago", a date, …). */
    fun getPublish(context: Context): String = CountFormatter.formatTime(context, publishTime)

    val formatCollection: String get() = CountFormatter.formatCount(collectionCount)
    val formatShare: String get() = CountFormatter.formatCount(shareCount)
    val formatRead: String get() = CountFormatter.formatCount(readCount)

    /**
     * The tags under the article: its search tags, its place tags (areaListJson) and, for a post,
     * its subjects.
     */
    fun getTagBeans(): List<Tag> {
        val beans = ArrayList<Tag>()
        newsTags.forEach { beans.add(Tag.NormalTag(it)) }
        areaListFromJson?.forEach { beans.add(Tag.AreaTag(it)) }
        if (objType == ObjTypeEnum.Post.type) realPostContent?.subjectIdList?.forEach { beans.add(Tag.SubjectTag(it)) }
        return beans
    }

    /** A post or discussion shows its text as the title. */
    val showTitle: String
        get() = when (objType) {
            ObjTypeEnum.Post.type -> realPostContent?.content ?: title
            ObjTypeEnum.Discuss.type -> realElectionContent?.content ?: title
            else -> title
        }

    /** A post or discussion shows its author where news shows its media. */
    val showMediaName: String
        get() = when (objType) {
            ObjTypeEnum.Post.type -> realPostContent?.author ?: author
            ObjTypeEnum.Discuss.type -> realElectionContent?.author ?: author
            else -> mediaName.ifEmpty { author }
        }

    val showMediaUrl: String
        get() = when (objType) {
            ObjTypeEnum.Post.type -> realPostContent?.headUrl ?: ""
            ObjTypeEnum.Discuss.type -> realElectionContent?.headUrl ?: ""
            else -> mediaIconUrl
        }

    val newsMedia: NewsMedia
        get() = NewsMedia(mediaId, mediaName, mediaIconUrl, mediaHomeUrl, followed)

    /** The first cover: the first of the cover list, else the image. */
    val cover: String
        get() = (coverList ?: coverListFromJson)?.firstOrNull { it.isNotEmpty() }
            ?: imgUrl.ifEmpty { orgImgUrl }

    /** A post's first picture; other items give their cover. */
    val firstImg: String
        get() = if (objType == ObjTypeEnum.Post.type) {
            realPostContent?.imgList?.firstOrNull()?.bigUrl ?: cover
        } else cover

    fun hasCover(): Boolean = cover.isNotEmpty()

    /** Whether the reader is in no-picture mode while the story has a cover. */
    fun noPicModeHasCover(): Boolean = BrowserModeActivity.mode == BrowserModeActivity.AUTOSAVE_MODE_NO && hasCover()

    fun getCoverByIndex(index: Int): String =
        (coverList ?: coverListFromJson)?.getOrNull(index) ?: ""

    /** The place shown beside the time: the item's city, else its state. */
    fun getDisplayArea(province: String, city: String): String = when {
        cityName.isNotEmpty() && cityName != city -> cityName
        stateName.isNotEmpty() && stateName != province -> stateName
        else -> ""
    }

    fun commentCountAdd(count: Int) {
        commentCount = (commentCount + count).coerceAtLeast(0)
    }

    /** All reactions together. */
    val showReactionCount: Int
        get() = DockEmojiEnum.values().sumOf { getShowReactionCountByEnum(it) }

    fun getShowReactionCountByEnum(emoji: DockEmojiEnum): Int = when (emoji) {
        DockEmojiEnum.THUMBS -> likeCount
        DockEmojiEnum.ANGRY -> angryCount
        DockEmojiEnum.HAPPY -> interestedCount
        DockEmojiEnum.SWEAT -> notInterestedCount
        DockEmojiEnum.SURPRISED -> surprisedCount
    }.coerceAtLeast(0)

    /**
     * Adds count to the emoji's reaction. Adding makes it the user's reaction (isLiked); taking
     * one back clears it.
     */
    fun reactionCountAdd(count: Int, emoji: DockEmojiEnum?) {
        when (emoji) {
            DockEmojiEnum.THUMBS -> likeCount += count
            DockEmojiEnum.ANGRY -> angryCount += count
            DockEmojiEnum.HAPPY -> interestedCount += count
            DockEmojiEnum.SWEAT -> notInterestedCount += count
            DockEmojiEnum.SURPRISED -> surprisedCount += count
            null -> return
        }
        if (count > 0) {
            isLiked = emoji.type
            isReAction = true
        } else {
            isLiked = 0
            isReAction = false
        }
    }

    /** The user's reaction, or null when there is none. */
    fun reactionEmojiEnum(): DockEmojiEnum? = DockEmojiEnum.values().firstOrNull { it.type == isLiked }

    /** Takes over the reaction, share and comment state of the same item from another screen. */
    fun updateReactionInfo(other: News) {
        isLiked = other.isLiked
        isReAction = other.isReAction
        likeCount = other.likeCount
        angryCount = other.angryCount
        interestedCount = other.interestedCount
        notInterestedCount = other.notInterestedCount
        surprisedCount = other.surprisedCount
        shareCount = other.shareCount
        commentCount = other.commentCount
    }

    /** Keeps what the detail page loaded (full content, counts, follow state) from an earlier copy. */
    fun copyDetailInfo(other: News) {
        if (fullContent.isNullOrEmpty()) fullContent = other.fullContent
        if (contentLength == 0) contentLength = other.contentLength
        followed = other.followed
        isCollection = other.isCollection
        updateReactionInfo(other)
    }

    /** A post or discussion listed under a wrapper id takes the id of its own content. */
    fun resetNewsId() {
        when (objType) {
            ObjTypeEnum.Post.type -> realPostContent?.let { if (it.newsId != 0L) newsId = it.newsId }
            ObjTypeEnum.Discuss.type -> realElectionContent?.let { if (it.newsId != 0L) newsId = it.newsId }
        }
    }

    /** Completes a detail page's item as loaded: its full content and that content's length. */
    fun detailNewsSetContent() {
        if (fullContent.isNullOrEmpty()) fullContent = content
        contentLength = fullContent?.length ?: 0
    }

    /** The full content is required but has not been loaded. */
    fun forceLoadFull(): Boolean = isShowFullContent && fullContent.isNullOrEmpty()

    fun cardNewsEmpty(): Boolean = content.isEmpty() && fullContent.isNullOrEmpty()

    /** Collects the image urls of the content into imageContents. */
    fun analysisContentImages() {
        imageContents = IMG_SRC.findAll(fullContent ?: content).map { it.groupValues[1] }.toList()
    }

    fun loadImages(): List<String> {
        if (imageContents == null) analysisContentImages()
        return imageContents ?: emptyList()
    }

    /** What the story carries: 1 text only; 2, 3 and 5 with a cover; 4 a video; 6 audio (the top-news rows show it). */
    var contentType: Int = 0

    /** 1 when the article has pictures in its content, else 0. */
    val newsImageContentType: Int
        get() = if (loadImages().isNotEmpty()) 1 else 0

    fun onlyIdTitle(): String = "$newsId:$title"

    fun shortToString(): String = "News(id=$id, newsId=$newsId, objType=$objType, title=$title)"

    private fun <T> fromJson(json: String, type: java.lang.reflect.Type): T? =
        if (json.isEmpty()) null else try {
            gson.fromJson<T>(json, type)
        } catch (e: Exception) {
            null
        }

    companion object {
        const val TYPE_HISTORY_TODAY = "historyToday"
        const val CONTENT_HTML = 1
        const val CONTENT_WEB = 2
        private val gson = Gson()
        private val IMG_SRC = Regex("<img[^>]+src\\s*=\\s*['\"]([^'\"]+)['\"]", RegexOption.IGNORE_CASE)
    }
}
