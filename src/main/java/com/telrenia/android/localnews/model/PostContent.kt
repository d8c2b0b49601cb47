package com.telrenia.android.localnews.model

import android.content.Context
import app.dimen.CountFormatter
import com.telrenia.android.localnews.network.rsp.SubjectResp

/**
 * A user post: its text, pictures, subjects and, when it quotes a news item or video, that
 * item (quoteId, quoteType as in ObjTypeEnum, quote). status 1 means published.
 */
data class PostContent(
    var newsId: Long = 0,
    var userId: Long = 0,
    var author: String = "",
    var headUrl: String = "",
    var content: String = "",
    var publishTime: Long = 0,
    var imgList: List<PostContentImage> = emptyList(),
    var subjectIdList: List<SubjectResp> = emptyList(),
    var quoteId: String = "",
    var quoteType: Int = 0,
    var quote: News? = null,
    var cityName: String = "",
    var stateName: String = "",
    var status: Int = 0,
    var shareCount: Int = 0
) {
    /** Where the post was written: its city, else its state. */
    val displayArea: String
        get() = cityName.ifEmpty { stateName }

    fun getPublish(context: Context): String = CountFormatter.formatTime(context, publishTime)

    fun quoteNews(): News = quote ?: News(objType = ObjTypeEnum.New.type)

    fun quoteVideo(): News = quote ?: News(objType = ObjTypeEnum.Video.type)
}
