package com.telrenia.android.localnews.core.eventbus

import com.telrenia.android.localnews.model.News

/** A deep link's item finished loading (news null when it failed). */
class LoadDeepLink(val loaded: Boolean, val news: News? = null)
