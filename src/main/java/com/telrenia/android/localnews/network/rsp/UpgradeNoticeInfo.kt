package com.telrenia.android.localnews.network.rsp

/** The upgrade notice to show, if any. */
data class UpgradeNoticeInfo(
    val info: UpgradeNotice? = null
)
