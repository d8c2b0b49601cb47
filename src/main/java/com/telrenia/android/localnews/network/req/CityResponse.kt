package com.telrenia.android.localnews.network.req

/** A page of found cities; sourceTag asks for the next, nextPage is the page after it (0 at the end). */
data class CityResponse<T>(
    val list: List<T>? = null,
    val sourceTag: String = "",
    val nextPage: Int = 0
)
