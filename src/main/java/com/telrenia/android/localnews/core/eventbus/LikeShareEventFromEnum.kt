package com.telrenia.android.localnews.core.eventbus

/** Where a like or share happened. */
enum class LikeShareEventFromEnum {
    FROM_DETAIL_EMOJI,
    FROM_DETAIL_INTERACTION_VIEW_END,
    FROM_DETAIL_INTERACTION_VIEW_BANNER,
    FROM_PUSH,
    FROM_VIDEO,
    FROM_SHARE
}
