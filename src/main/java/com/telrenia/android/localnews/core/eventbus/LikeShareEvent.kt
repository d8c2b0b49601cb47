package com.telrenia.android.localnews.core.eventbus

import com.telrenia.android.localnews.model.News

/** An item's reaction or share changed (from: where). */
class LikeShareEvent(val news: News, val from: LikeShareEventFromEnum)
