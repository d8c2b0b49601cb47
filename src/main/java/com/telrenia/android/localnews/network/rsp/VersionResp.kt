package com.telrenia.android.localnews.network.rsp

/** The answer to the update check; info is null when there is no newer version. */
data class VersionResp(
    val info: UpdateVersion? = null
) {
    fun hasNewVersion(): Boolean = info != null
}
