package com.telrenia.android.localnews.model

/** The reactions of the detail page's emoji dock; type is what News.isLiked holds (0: none). */
enum class DockEmojiEnum(val type: Int) {
    THUMBS(1),
    ANGRY(2),
    HAPPY(3),
    SWEAT(4),
    SURPRISED(5)
}

/** The name a reaction is reported under. */
fun DockEmojiEnum.getEmojiEventName(): String = when (this) {
    DockEmojiEnum.THUMBS -> "Like"
    DockEmojiEnum.ANGRY -> "Angry"
    DockEmojiEnum.HAPPY -> "Interested"
    DockEmojiEnum.SWEAT -> "NotInterested"
    DockEmojiEnum.SURPRISED -> "Surprised"
}
