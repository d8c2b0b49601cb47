package com.telrenia.android.localnews.network.event

/** Analysis event: a deep link from a source ("GG": Google) was followed. */
data class DeepLinkEvent(val source: String, val deepLink: String)
