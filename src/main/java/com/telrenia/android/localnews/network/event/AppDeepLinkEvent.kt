package com.telrenia.android.localnews.network.event

/** Analysis event: the app was opened by a deep link. */
data class AppDeepLinkEvent(val deepLink: String)
