package com.telrenia.android.localnews.model

/**
 * A notice of the notices tab (table notice): someone replied to, mentioned or liked the user's
 * content (type, noticeType), on item newsId of objType.
 */
data class Notice(
    var id: Long = 0,
    var newsId: Long = 0,
    var commentId: Long = 0,
    var replyId: Long = 0,
    var newsImg: String? = null,
    var newsTitle: String = "",
    var fromUserName: String = "",
    var fromUserHeaderUrl: String = "",
    var fromUserAccountType: Int = 0,
    var type: Int = 0,
    var objType: Int = 0,
    var createTime: Long = 0,
    var noticeFlag: Int = 0,
    var isRead: Int = 0,
    var noticeType: Int = 0
) {
    /** Whether the user lets notices of this kind notify them. */
    var isOpenNotify: Boolean = true

    fun changeOpenNotify() {
        isOpenNotify = !isOpenNotify
    }

    fun alreadyRead(): Boolean = isRead == 1

    fun markRead() {
        isRead = 1
    }
}
