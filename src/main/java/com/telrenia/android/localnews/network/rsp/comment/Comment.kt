package com.telrenia.android.localnews.network.rsp.comment

/** A comment on a news item; showLocation 1 shows the commenter's city; isSelf 1 marks the user's own. */
data class Comment(
    var id: Long = 0,
    var newsId: Long = 0,
    var userId: Long = 0,
    var userName: String = "",
    var avatar: String = "",
    var content: String = "",
    var city: String = "",
    var createTime: Long = 0,
    var likeCount: Int = 0,
    var replyCount: Int = 0,
    var isLike: Boolean = false,
    var isHot: Boolean = false,
    var showLocation: Int = 0,
    var isSelf: Int = 0
) {
    fun hasUserName(): Boolean = userName.isNotEmpty()

    fun hasAvatar(): Boolean = avatar.isNotEmpty()

    /** The first letter of the name, shown when there is no avatar. */
    val nameAsAvatar: String
        get() = if (hasUserName()) userName.substring(0, 1) else ""
}
