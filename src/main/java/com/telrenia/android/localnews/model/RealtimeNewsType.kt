package com.telrenia.android.localnews.model

/** The kinds of trending news the trends page filters by. */
enum class RealtimeNewsType {
    ALL,
    SPORTS,
    SCI,
    HEALTH,
    BUSINESS,
    ENTERTAINMENT,
    STORIES
}
