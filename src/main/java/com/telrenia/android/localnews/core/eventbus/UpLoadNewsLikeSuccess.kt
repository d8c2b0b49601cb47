package com.telrenia.android.localnews.core.eventbus

/** An item's reaction reached the server. */
class UpLoadNewsLikeSuccess(val newsId: Long)
