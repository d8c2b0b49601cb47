package com.telrenia.android.localnews.network.req

/** A page of found cities; sourceTag asks for the next. */
data class CityResponse<T>(
    val list: List<T>? = null,
    val sourceTag: String = ""
)
