package com.telrenia.android.localnews.core.eventbus

/** The pictures of an article finished loading. */
class HtmlImageLoadEvent
