package com.telrenia.android.localnews.network.req

/** "This day in history" news. */
class HistoryTodayNewsResponse
