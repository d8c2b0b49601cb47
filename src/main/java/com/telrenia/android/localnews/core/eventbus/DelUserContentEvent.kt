package com.telrenia.android.localnews.core.eventbus

/** The user deleted a post or discussion. */
class DelUserContentEvent(val newsId: Long, val objType: Int)
