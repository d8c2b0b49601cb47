package com.telrenia.android.localnews.core.eventbus

import com.telrenia.android.localnews.model.News

/** The user published an election discussion (posted false: it failed). */
class PostElectionContentEvent(val news: News, val posted: Boolean = true)
