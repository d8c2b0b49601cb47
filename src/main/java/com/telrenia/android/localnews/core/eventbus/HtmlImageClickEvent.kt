package com.telrenia.android.localnews.core.eventbus

/** A picture (index of imageUrls) in an article was tapped. */
class HtmlImageClickEvent(val newsId: Long, val imageUrls: List<String>, val index: Int)
