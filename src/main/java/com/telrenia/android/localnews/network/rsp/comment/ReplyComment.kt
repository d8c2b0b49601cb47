package com.telrenia.android.localnews.network.rsp.comment

/**
 * A reply to a comment (commentId). A reply to another reply names that reply's author and text
 * (referUserId, referUserName, referContent). isSelf 1 marks the user's own reply.
 */
data class ReplyComment(
    var id: Long = 0,
    var commentId: Long = 0,
    var newsId: Long = 0,
    var userId: Long = 0,
    var userName: String = "",
    var avatar: String = "",
    var content: String = "",
    var city: String = "",
    var createTime: Long = 0,
    var likeCount: Int = 0,
    var isLike: Boolean = false,
    var isSelf: Int = 0,
    var showLocation: Int = 0,
    var referUserId: Long = 0,
    var referUserName: String = "",
    var referContent: String = ""
) {
    fun hasUserName(): Boolean = userName.isNotEmpty()

    fun hasAvatar(): Boolean = avatar.isNotEmpty()

    val nameAsAvatar: String
        get() = if (hasUserName()) userName.substring(0, 1) else ""
}
