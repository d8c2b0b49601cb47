package com.telrenia.android.localnews.network.rsp

/** A newer app version: its name, what changed, and whether the update is forced. */
data class UpdateVersion(
    val version: String = "",
    val versionName: String = "",
    val content: String = "",
    val isFullForce: Boolean = false,
    val eventStyle: String = "",
    val eventType: String = ""
)
