package com.telrenia.android.localnews.core.eventbus

/** A link of an article was tapped. */
class HtmlLinkClickEvent(val url: String, val newsId: Long, val linkType: HtmlLinkEnum)
