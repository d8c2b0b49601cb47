package com.telrenia.android.localnews.network.rsp

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** A wanted or missing person: who, what happened (subject), the description and the reward. publishTime in seconds. */
data class PersonInfoDetail(
    val id: Long = 0,
    val userName: String = "",
    val subject: String = "",
    val publishTime: Long = 0,
    val age: String = "",
    val hair: String = "",
    val eyes: String = "",
    val race: String = "",
    val height: String = "",
    val weight: String = "",
    val details: String = "",
    val rewardText: String = "",
    val linkUrl: String = "",
    val photo: String = "",
    val photoList: List<String> = emptyList()
) {
    fun showSubject(): String = subject

    /** What the person is sought for, as the feed lists it (none when there is no subject). */
    val subjects: List<String> get() = listOf(subject).filter { it.isNotEmpty() }

    fun showPublishTime(): String = SimpleDateFormat("MM/dd/yyyy", Locale.US).format(Date(publishTime * 1000))
}
