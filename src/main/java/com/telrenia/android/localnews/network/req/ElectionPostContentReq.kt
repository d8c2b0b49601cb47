package com.telrenia.android.localnews.network.req

/** A new election discussion: its text, place and the camp it supports (camp code). */
data class ElectionPostContentReq(
    val content: String = "",
    val stateName: String = "",
    val cityName: String = "",
    val cityId: String = "",
    val camp: Int = 0,
    val lat: String = "",
    val lon: String = "",
    val requestId: String = ""
)
