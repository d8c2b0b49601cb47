package com.telrenia.android.localnews.network.rsp

/** What is new in the version the user just upgraded to. */
data class UpgradeNotice(
    val appVersion: String? = null,
    val clientVersion: String? = null,
    val content: String? = null
)
