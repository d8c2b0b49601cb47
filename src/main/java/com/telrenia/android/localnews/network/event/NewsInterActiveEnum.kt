package com.telrenia.android.localnews.network.event

/** The ways a user acts on a news item that are reported. */
enum class NewsInterActiveEnum {
    ActionFavorites,
    ActionNotFavorites,
    ActionShare,
    ActionNotComment,
    ActionNotInterested,
    ActionReport
}
