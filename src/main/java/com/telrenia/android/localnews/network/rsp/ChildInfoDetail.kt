package com.telrenia.android.localnews.network.rsp

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** A missing child: who, how old, where they went missing and when it was published (seconds). */
data class ChildInfoDetail(
    val id: Long = 0,
    val userName: String = "",
    val age: String = "",
    val location: String = "",
    val publishTime: Long = 0,
    val photo: String = "",
    /** The original notice's page. */
    val linkUrl: String = ""
) {
    fun showPublishTime(): String = SimpleDateFormat("MM/dd/yyyy", Locale.US).format(Date(publishTime * 1000))

    /** Where the child went missing. */
    fun lostLocation(): String = location
}
