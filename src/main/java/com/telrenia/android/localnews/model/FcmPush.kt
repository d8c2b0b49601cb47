package com.telrenia.android.localnews.model

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.telrenia.android.localnews.network.rsp.comment.Commentator

/**
 * A push message (table fcm_push): its kind (noticeType, group), the item it is about and what the
 * notification shows. The commenters and a safety warning come as JSON (commentatorList, content).
 */
data class FcmPush(
    var noticeType: String = "",
    var jumpPape: String = "",
    var newsId: String = "",
    var title: String = "",
    var content: String = "",
    var imgUrl: String = "",
    var commentCount: Int = 0,
    var newsType: Int = 0,
    var objType: String = "",
    var group: String = "0",
    var pushId: String = "",
    var pushConf: String = "",
    var commentatorList: String = "",
    var hotComment: String = "",
    var resId: String = "0",
    var timestamp: Long = 0
) {
    var id: Long = 0
    var userId: Long = 0

    /** The media of the pushed news (0 when none). */
    var mediaId: Int = 0
    var mediaIcon: String = ""
    var tsfImgUrl: String = ""
    var newsEvent: String = ""
    var level: Int = 0
    var isMessageStyle: Boolean = false

    /** The id the notification is posted under. */
    var noticeId: Int = 0

    /** The id the notification was posted under, once shown. */
    var mNoticeId: Int = 0

    val commentorListFromJson: List<Commentator>?
        get() = if (commentatorList.isEmpty()) null else try {
            gson.fromJson<List<Commentator>>(commentatorList, object : TypeToken<List<Commentator>>() {}.type)
        } catch (e: Exception) {
            null
        }

    /** A safety-warning push carries its warning as JSON in content. */
    fun getSafetyWarningMsgFromJson(): SafetyWarningMessage? = try {
        gson.fromJson(content, SafetyWarningMessage::class.java)
    } catch (e: Exception) {
        null
    }

    companion object {
        private val gson = Gson()
    }
}
